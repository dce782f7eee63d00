/*
 * Country operational states, each tied to a string key and Parcelable; findByKey compares keys
 * ignoring letter case, so upper- or lower-case input resolves alike.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class EnumCountryStatus(val key: String) : Parcelable {
    Operational("cs23892"),
    NotOperational("cs29823"),
    PreOperational("cs18463");

    companion object {
        // Unknown keys fall back to NotOperational
        @JvmStatic
        fun findByKey(key: String) = values().find { it.key.equals(key, true) }
            ?: NotOperational
    }
}
