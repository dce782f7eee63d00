/*
 * Maps server carrier payment keys to display resources. Each constant bundles a label string, a
 * color, and an icon given as a string resource, and findCarrierPaymentStatusByKey resolves a key
 * by scanning the constants in order.
 */
package com.evdezo.transactions_api_module.enums

import android.os.Parcelable
import com.evdezo.transactions_api_module.R
import kotlinx.android.parcel.Parcelize

/**
 * Where the carrier's own payment stands inside the payment cycle; key is the server's carrier
 * payment status key.
 */
@Parcelize
enum class EnumCarrierPaymentStatus(
    val key: String,
    val nameResource: Int,
    val colorResource: Int,
    val iconResource: Int
) : Parcelable {
    Scheduled("cps1001", R.string.carrier_payment_status_scheduled, R.color.blue, R.string.fa_calendar),
    Declined("cps1002", R.string.carrier_payment_status_declined, R.color.red, R.string.fa_times_circle),
    /**
     * Paid uses the general payment_status_paid label rather than a carrier-specific one.
     */
    Paid("cps1003", R.string.payment_status_paid, R.color.green, R.string.fa_check_circle);

    companion object {
        /**
         * Null when the key is unknown.
         */
        @JvmStatic
        fun findCarrierPaymentStatusByKey(key: String): EnumCarrierPaymentStatus? =
            values().firstOrNull { it.key == key }
    }
}
