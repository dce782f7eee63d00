/*
 * Records which form fields are essential, as field-key lists grouped by section plus a payment
 * flag, and answers per-field questions by case-insensitive matching against the matching list.
 */
package com.evdezo.addcarrier.models

/**
 * With every default left in place, all checks return false.
 */
data class EssentialFields(
    val personalInfo: List<String> = emptyList(),
    val vehicleAndDrivingInfo: List<String> = emptyList(),
    val documents: List<String> = emptyList(),
    val paymentMethods: Boolean = false
) {
    fun containsName(): Boolean = personalInfo.any { it.equals("name", ignoreCase = true) }
    fun containsCity(): Boolean = personalInfo.any { it.equals("city", ignoreCase = true) }
    fun containsArea(): Boolean = personalInfo.any { it.equals("area", ignoreCase = true) }
    /**
     * Matches the plural key "nationalities", so an entry "nationality" returns false.
     */
    fun containsNationality(): Boolean = personalInfo.any { it.equals("nationalities", ignoreCase = true) }
    fun containsLanguages(): Boolean = personalInfo.any { it.equals("spokenLanguages", ignoreCase = true) }
    fun containsDateOfBirth(): Boolean = personalInfo.any { it.equals("dateOfBirth", ignoreCase = true) }
    fun containsAlternateMobile(): Boolean = personalInfo.any { it.equals("secondaryMobileNumbers", ignoreCase = true) }

    /**
     * Vehicle checks search only vehicleAndDrivingInfo, so "VehiclePlate" listed under
     * personalInfo returns false.
     */
    fun containsVehiclePlate(): Boolean = vehicleAndDrivingInfo.any { it.equals("VehiclePlate", ignoreCase = true) }
    fun containsVehicleType(): Boolean = vehicleAndDrivingInfo.any { it.equals("VehicleType", ignoreCase = true) }
    fun containsVehicleAccessories(): Boolean = vehicleAndDrivingInfo.any { it.equals("accessories", ignoreCase = true) }
}
