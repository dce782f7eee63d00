/*
 * Lists the payment groups with label and icon resources, and findPaymentStatusByKey resolves a
 * server key by scanning the constants.
 */
package com.evdezo.transactions_api_module.enums

import android.os.Parcelable
import com.evdezo.transactions_api_module.R
import kotlinx.android.parcel.Parcelize

/**
 * The payment groups the past loads list is split into; every payment status key falls in the
 * group of the same key.
 */
@Parcelize
enum class EnumGroupedPaymentStatus(
    val key: String,
    val nameResource: Int,
    val iconResource: Int
) : Parcelable {
    /**
     * The keys match EnumPaymentStatus one for one, so the same status key resolves in either
     * enum. This enum carries no color.
     */
    PENDING_POD_UPLOAD("pst4831", R.string.payment_status_pending_pod_upload, R.string.fa_file_upload),
    PENDING_POD_SUBMISSION("pst4932", R.string.payment_status_pending_pod_submission, R.string.fa_file_export),
    PENDING_PAYMENT_CYCLE("pst4935", R.string.payment_status_pending_payment_cycle, R.string.fa_clock),
    PAID("pst4936", R.string.payment_status_paid, R.string.fa_check_circle);

    companion object {
        /**
         * Null when the key is unknown.
         */
        fun findPaymentStatusByKey(key: String): EnumGroupedPaymentStatus? = values().firstOrNull { it.key == key }
    }
}
