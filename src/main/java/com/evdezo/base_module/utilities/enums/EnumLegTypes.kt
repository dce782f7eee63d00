/*
 * Converts server leg keys into leg constants and back through value; being Parcelable, a constant
 * can be put straight into an intent or bundle.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Which part of a load's route a carrier bids on: the whole trip or one of its two legs; value is
 * the leg's key on the server.
 */
@Parcelize
enum class EnumLegTypes(@JvmField val value: String) : Parcelable {
    FullTrip("lg10396"),
    FirstLeg("lg20417"),
    SecondLeg("lg30528");

    /**
     * Lookup scans all three constants in declaration order and returns the first whose key
     * matches.
     */
    companion object {
        /**
         * Case-insensitive; an unknown or null key gives FullTrip.
         */
        @JvmStatic
        fun findByValue(value: String?): EnumLegTypes =
            values().find { it.value.equals(value, true) } ?: FullTrip
    }
}
