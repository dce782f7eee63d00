/*
 * Closed set of payment methods, each an id string with drawable and string resource ids.
 * Selection logic compares methods with ==, and DIFF_UTIL lets list adapters match rows by id.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil

import com.squareup.moshi.Json

sealed class StaticPaymentMethod(@Json(name = "key") val id: String, @DrawableRes val icon: Int, @StringRes val name: Int) : Parcelable {
    /**
     * True only for BankTransfer, MezaCard and Prepaid; every other method gives false.
     */
    fun shouldUseBankField() = this == BankTransfer || this == MezaCard || this == Prepaid

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<StaticPaymentMethod>() {
            // Rows with the same id are the same item, even if icon or name differ.
            override fun areItemsTheSame(oldItem: StaticPaymentMethod, newItem: StaticPaymentMethod) = oldItem.id == newItem.id
            // With no equals override in the shown classes, this is an identity comparison.
            override fun areContentsTheSame(oldItem: StaticPaymentMethod, newItem: StaticPaymentMethod) = oldItem == newItem
        }
    }
}
