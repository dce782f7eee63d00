/*
 * Maps each document to its server key and to an image-picker request code of 700 plus its
 * ordinal, so inserting or reordering constants changes the codes.
 */
package com.evdezo.addcarrier.uploaddocuments

import com.evdezo.base_module.utilities.enums.EnumCountry

/**
 * The carrier's documents, each sent and read back under its document type key (value). A
 * Pakistani CNIC is the national id card, so the CNIC sides share the id card sides' keys and the
 * country tells them apart.
 */
enum class EnumCarrierDocumentType(val value: String) {
    carrierLicence("DrivingLicense"),
    vehicleLicenceFront("VehicleLicenseFront"),
    vehicleLicenceBack("VehicleLicenseBack"),
    idCardFront("NationalIdFront"),
    idCardBack("NationalIdBack"),
    passport("Passport"),
    residencyCard("ResidencyCard"),
    truckRegistration("TruckRegistration"),
    ministryOfTransportMembershipCard("TransportMinistryMembership"),
    certificateOfTruckEvaluation("TruckEvaluationCertificate"),
    insuranceOfTruck("TruckInsurance"),
    cnicFront("NationalIdFront"),
    cnicBack("NationalIdBack");

    companion object {
        /**
         * Base of the request codes, so the thirteen constants use 700 to 712.
         */
        private const val FIRST_REQUEST_CODE = 700

        /** Throws for a key that names no document. */
        @JvmStatic
        fun findByValue(type: String, country: EnumCountry?): EnumCarrierDocumentType {
            // Case-insensitive, so "NationalIdFront" matches both idCardFront and cnicFront.
            val matches = values().filter { it.value.equals(type, true) }
            val isCnic = country == EnumCountry.Pakistan
            // Pakistan picks the CNIC match, and any other or null country picks the id card one.
            // A key with a single match returns that match whatever the country is.
            return matches.firstOrNull { (it == cnicFront || it == cnicBack) == isCnic } ?: matches.first()
        }

        /** The image picker's request code for the document (well below 65536). */
        @JvmStatic
        fun getRequestCode(type: EnumCarrierDocumentType): Int = FIRST_REQUEST_CODE + type.ordinal

        /**
         * Reverses getRequestCode: 700 gives carrierLicence and 711 gives cnicFront, and codes
         * outside 700 to 712 throw.
         */
        @JvmStatic
        fun getEnumCarrierDocumentTypeFromRequestCode(requestCode: Int): EnumCarrierDocumentType =
            values()[requestCode - FIRST_REQUEST_CODE]
    }
}
