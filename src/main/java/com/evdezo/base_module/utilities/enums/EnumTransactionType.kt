/*
 * Turns a load type's server key, or the number a layout gives for the loadType attribute, into a
 * constant; being Parcelable, it can travel in intents.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The kinds of load; value is the type's key on the server.
 */
@Parcelize
enum class EnumTransactionType(@JvmField val value: String) : Parcelable {
    Export("tt10452"),
    Import("tt20563"),
    Domestic("tt30674"),
    /**
     * Reordering these constants changes what fromXmlEnumValue returns, since it indexes values();
     * a number below 0 or above 3 throws ArrayIndexOutOfBoundsException.
     */
    CrossBorder("tt40785");

    companion object {
        /**
         * Case-insensitive; an unknown or null key gives Domestic.
         */
        @JvmStatic
        fun findByValue(value: String?): EnumTransactionType =
            values().find { it.value.equals(value, true) } ?: Domestic

        /**
         * The loadType XML attribute's enum values follow this declaration order: export 0,
         * import 1, domestic 2, crossBorder 3.
         */
        @JvmStatic
        fun fromXmlEnumValue(value: Int): EnumTransactionType = values()[value]
    }
}
