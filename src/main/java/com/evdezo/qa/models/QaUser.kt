/*
 * Plain data holder for a user record. Every property is nullable and defaults to null, so any
 * subset can be set.
 */
package com.evdezo.qa.models

/**
 * Equality, hashing and copy() cover all fifteen constructor properties.
 */
data class QaUser(
    var area: String? = null,
    var city: String? = null,
    var country: String? = null,
    var mobile: String? = null,
    var mobileNumber: String? = null,
    var name: String? = null,
    var password: String? = null,
    var nationalId: Any? = null,
    var nationalities: List<String?>? = null,
    var partnerMobileNumber: String? = null,
    var partnerName: String? = null,
    var source: Any? = null,
    var spokenLanguages: List<Any?>? = null,
    var vehiclePlate: String? = null,
    var vehicleType: String? = null
)
