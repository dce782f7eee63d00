/*
 * Holds one installment of a transaction, mapped from JSON keys whose names differ from its
 * properties, and is Parcelable for passing between Android components. Its DiffUtil callback lets
 * RecyclerView adapters diff installment lists.
 */
package com.evdezo.tcash.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class InstallmentModel(
    @Json(name = "key")
    var key: String = "",

    @Json(name = "referenceKey")
    var transactionKey: String = "",

    @Json(name = "referenceId")
    var installmentNumber: String = "",

    @Json(name = "completionDate")
    var completionDate: Date? = null,

    @Json(name = "amount")
    var installmentValue: Double = 0.0
) : Parcelable {

    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<InstallmentModel> =
            object : DiffUtil.ItemCallback<InstallmentModel>() {
                override fun areItemsTheSame(
                    oldItem: InstallmentModel,
                    newItem: InstallmentModel
                ): Boolean {
                    // Keys are compared ignoring case, so "a1" and "A1" count as the same item,
                    // and any two empty keys match.
                    return oldItem.key.equals(newItem.key, true)
                }

                override fun areContentsTheSame(
                    oldItem: InstallmentModel,
                    newItem: InstallmentModel
                ): Boolean {
                    // Data class equality compares all five constructor properties, including
                    // completionDate and installmentValue.
                    return oldItem == newItem
                }
            }

    }
}
