/*
 * Maps language codes to app languages and derives from a language its start-up default, the
 * Locale used for formatting, and whether layouts run right to left.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Locale

/**
 * The app languages; value is the language code sent to the server and used for the device locale.
 */
@Parcelize
enum class EnumLocale(@JvmField val value: String) : Parcelable {
    English("en"),
    Arabic("ar"),
    Urdu("ur");

    /**
     * Every lookup tolerates null, so a preference that was never stored still yields a usable
     * language.
     */
    companion object {
        /**
         * Case-insensitive; an unknown or null code gives English.
         */
        @JvmStatic
        fun findByValue(value: String?): EnumLocale = values().find { it.value.equals(value, true) } ?: English

        /**
         * The Carrier app starts in Arabic, every other app (and no app) in English.
         */
        @JvmStatic
        @JvmOverloads
        fun getDefaultLanguage(appName: EnumAppName? = null): EnumLocale =
            if (appName == EnumAppName.Carrier) Arabic else English

        /**
         * The java.util.Locale for formatting in this language; null gives English.
         */
        @JvmStatic
        fun getSystemLocaleLocale(enumLocale: EnumLocale?): Locale = Locale((enumLocale ?: English).value)

        /**
         * Arabic and Urdu are written right to left; English and null give false.
         */
        @JvmStatic
        fun isRTL(enumLocale: EnumLocale?): Boolean = enumLocale == Arabic || enumLocale == Urdu
    }
}
