/*
 * Holds the load lifecycle as an ordered enum, with the lookups the screens use on it: converting
 * server keys, listing statuses for filters, working out which address comes next, and resolving a
 * status to its wording, colour and badge. Each resource is fixed per constant and read only
 * through the companion functions, which map a null status to an empty wording or to NEW's colour
 * and badge. getOnGoingStatuses depends on the declaration order, so inserting or moving a
 * constant changes which statuses count as under way.
 */
package com.evdezo.base_module.utilities.enums

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.evdezo.base_module.R
import kotlinx.android.parcel.Parcelize

/**
 * The steps of a load, in the order a load goes through them; value is the status key on the
 * server. Each status has a customer wording (carrier, shipper and partner apps), an operations
 * wording (GO and Ops), a colour and a badge background.
 */
@Parcelize
enum class EnumShipmentStatus(
    @JvmField val value: String,
    @StringRes private val text: Int,
    @StringRes private val opsText: Int,
    @ColorRes private val colorRes: Int,
    @DrawableRes private val drawableRes: Int
) : Parcelable {
    /**
     * The first three statuses share blue, the five travelling statuses orange, the two finished
     * ones green, and a cancelled load grey.
     */
    NEW("ss10127", R.string.status_new, R.string.ops_status_new, R.color.blue, R.drawable.rounded_blue),
    ASSIGNED_TO_PARTNER("ss20238", R.string.status_assigned_to_partner, R.string.ops_status_assigned_to_partner, R.color.blue, R.drawable.rounded_blue),
    ASSIGNED_TO_CARRIER("ss30349", R.string.status_assigned_to_carrier, R.string.ops_status_assigned_to_carrier, R.color.blue, R.drawable.rounded_blue),
    ON_THE_WAY_TO_PICKUP("ss40450", R.string.status_on_the_way_to_pickup, R.string.ops_status_on_the_way_to_pickup, R.color.orange, R.drawable.rounded_orange),
    ARRIVED_AT_PICKUP("ss50561", R.string.status_arrived_at_pickup, R.string.ops_status_arrived_at_pickup, R.color.orange, R.drawable.rounded_orange),
    LOADED("ss60672", R.string.status_loaded, R.string.ops_status_loaded, R.color.orange, R.drawable.rounded_orange),
    ON_THE_WAY_TO_DROP_OFF("ss70783", R.string.status_on_the_way_to_drop_off, R.string.ops_status_on_the_way_to_drop_off, R.color.orange, R.drawable.rounded_orange),
    ARRIVED_AT_DROP_OFF("ss80894", R.string.status_arrived_at_drop_off, R.string.ops_status_arrived_at_drop_off, R.color.orange, R.drawable.rounded_orange),
    DELIVERED("ss90905", R.string.status_delivered, R.string.ops_status_delivered, R.color.green, R.drawable.rounded_green),
    CONTAINER_RETURNED("ss11016", R.string.status_container_returned, R.string.ops_status_container_returned, R.color.green, R.drawable.rounded_green),
    CANCELLED("ss12127", R.string.status_cancelled_load, R.string.ops_status_cancelled, R.color.grey_5a, R.drawable.rounded_grey_d);

    /**
     * getOnGoingStatuses compares ordinals, so with the current order it spans ordinals 2 to 7 and
     * yields six statuses, from ASSIGNED_TO_CARRIER to ARRIVED_AT_DROP_OFF.
     */
    companion object {
        /**
         * Case-insensitive; an unknown or null key gives NEW.
         */
        @JvmStatic
        fun findByValue(value: String?): EnumShipmentStatus = values().find { it.value.equals(value, true) } ?: NEW

        /**
         * Builds a fresh list on every call, so a caller may add to it or remove from it without
         * touching another caller's list.
         */
        @JvmStatic
        fun getAllStatuses(): ArrayList<EnumShipmentStatus> = values().toCollection(ArrayList())

        /**
         * The keys of all eleven statuses in declaration order, NEW's first and CANCELLED's last.
         */
        @JvmStatic
        fun getAllStatusesKeys(): ArrayList<String> = getStatusesKeys(getAllStatuses())

        /**
         * Keeps the order and any duplicates of the given list; an empty list gives an empty key
         * list.
         */
        @JvmStatic
        fun getStatusesKeys(statuses: List<EnumShipmentStatus>): ArrayList<String> = statuses.mapTo(ArrayList()) { it.value }

        /**
         * The statuses of a load under way: from a carrier being assigned until the drop-off.
         */
        @JvmStatic
        fun getOnGoingStatuses(): ArrayList<EnumShipmentStatus> =
            values().filter { it.ordinal in ASSIGNED_TO_CARRIER.ordinal..ARRIVED_AT_DROP_OFF.ordinal }.toCollection(ArrayList())

        /**
         * The statuses a load of this type can be set to, in order; the empty-container return
         * applies to import and export loads only. No type gives every status.
         */
        @JvmStatic
        @JvmOverloads
        fun getStatusesArrayList(type: EnumTransactionType? = null): ArrayList<EnumShipmentStatus> =
            values().filter {
                // A status stays unless it is CONTAINER_RETURNED, which stays only with no type,
                // Import or Export; Domestic and CrossBorder give the ten others, Import gives all
                // eleven.
                it != CONTAINER_RETURNED || type == null || type == EnumTransactionType.Import || type == EnumTransactionType.Export
            }.toCollection(ArrayList())

        /**
         * The index of the address the carrier heads to next: the current one while on the way
         * to it, the one after it once the carrier has reached or loaded at it.
         */
        @JvmStatic
        fun getNextAddressOrder(status: EnumShipmentStatus?, currentAddressIndex: Int): Int = when (status) {
            // For example, at address 2 with LOADED the next address is 3, while
            // ON_THE_WAY_TO_DROP_OFF keeps 2; every other status, and null, keeps the current
            // index.
            ARRIVED_AT_PICKUP, LOADED, ARRIVED_AT_DROP_OFF -> currentAddressIndex + 1
            else -> currentAddressIndex
        }

        /**
         * The customer wording; empty for no status.
         */
        @JvmStatic
        fun getStatusValue(context: Context, status: EnumShipmentStatus?): String =
            status?.let { context.getString(it.text) } ?: ""

        /**
         * The operations wording; empty for no status.
         */
        @JvmStatic
        fun getOpsStatusValue(context: Context, status: EnumShipmentStatus?): String =
            status?.let { context.getString(it.opsText) } ?: ""

        /**
         * The badge background; no status gets the NEW badge.
         */
        @JvmStatic
        fun getStatusDrawable(context: Context, status: EnumShipmentStatus?): Drawable? =
            ContextCompat.getDrawable(context, (status ?: NEW).drawableRes)

        /**
         * Returns a colour resource id, not a colour; pass it to ContextCompat.getColor before
         * painting.
         */
        @JvmStatic
        @ColorRes
        fun getStatusColorRes(status: EnumShipmentStatus?): Int = (status ?: NEW).colorRes

        /**
         * Only CANCELLED gives true; null gives false.
         */
        @JvmStatic
        fun isCancelledTransaction(status: EnumShipmentStatus?): Boolean = status == CANCELLED
    }
}
