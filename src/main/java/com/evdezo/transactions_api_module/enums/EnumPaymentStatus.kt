/*
 * Maps server payment status keys to a label, a color and an icon for each stage, with a nullable
 * lookup by key.
 */
package com.evdezo.transactions_api_module.enums

import android.os.Parcelable
import com.evdezo.transactions_api_module.R
import kotlinx.android.parcel.Parcelize

/**
 * A load's payment stage; key is the server's payment status key.
 */
@Parcelize
enum class EnumPaymentStatus(
    val key: String,
    val nameResource: Int,
    val colorResource: Int,
    val iconResource: Int
) : Parcelable {
    /**
     * Both pending POD stages use orange, so color alone cannot tell them apart; their labels and
     * icons differ.
     */
    PENDING_POD_UPLOAD("pst4831", R.string.payment_status_pending_pod_upload, R.color.orange, R.string.fa_file_upload),
    PENDING_POD_SUBMISSION("pst4932", R.string.payment_status_pending_pod_submission, R.color.orange, R.string.fa_file_export),
    PENDING_PAYMENT_CYCLE("pst4935", R.string.payment_status_pending_payment_cycle, R.color.blue, R.string.fa_clock),
    PAID("pst4936", R.string.payment_status_paid, R.color.green, R.string.fa_check_circle);

    companion object {
        /**
         * Null when the key is unknown.
         */
        fun findPaymentStatusByKey(key: String): EnumPaymentStatus? = values().firstOrNull { it.key == key }
    }
}
