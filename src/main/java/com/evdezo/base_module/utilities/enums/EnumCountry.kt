/*
 * Maps the server's country codes to countries, with Egypt as the fallback, and gives each country
 * the regular expression a local mobile number must match.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The countries the apps run in; value is the country code sent to the server.
 */
@Parcelize
enum class EnumCountry(@JvmField val value: String) : Parcelable {
    Egypt("EG"),
    Saudi("SA"),
    Pakistan("PK");

    companion object {
        /**
         * Case-insensitive; an unknown or null code gives the default country.
         */
        @JvmStatic
        fun findByValue(value: String?): EnumCountry =
            values().find { it.value.equals(value, true) } ?: getDefaultCountry()

        @JvmStatic
        fun getDefaultCountry(): EnumCountry = Egypt

        /**
         * The local mobile number format: Egypt 01[0125] + 8 digits, Saudi 05 + 8 digits,
         * Pakistan 03 + 9 digits. Null is taken as the default country.
         */
        @JvmStatic
        fun getMobileRegex(country: EnumCountry?): String = when (country ?: getDefaultCountry()) {
            // Anchored at both ends, so the whole text must match: 11 digits in all for Egypt, 10
            // for Saudi and 11 for Pakistan, with no spaces or international prefix.
            Egypt -> "^01[0125][0-9]{8}$"
            Saudi -> "^05[0-9]{8}$"
            Pakistan -> "^03[0-9]{9}$"
        }
    }
}
