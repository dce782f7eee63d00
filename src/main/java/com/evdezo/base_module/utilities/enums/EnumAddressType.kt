/*
 * Parcelled through @Parcelize, so constants can travel inside Parcelable models such as
 * LocationModel. findByValue maps a server key back to a constant.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Whether a transaction address is picked up from or delivered to; value is the type's key on the
 * server.
 */
@Parcelize
enum class EnumAddressType(@JvmField val value: String) : Parcelable {
    Pickup("at10284"),
    DropOff("at20395");

    companion object {
        /**
         * Case-insensitive; an unknown or null key gives DropOff.
         */
        @JvmStatic
        fun findByValue(value: String?): EnumAddressType =
            values().find { it.value.equals(value, true) } ?: DropOff
    }
}
