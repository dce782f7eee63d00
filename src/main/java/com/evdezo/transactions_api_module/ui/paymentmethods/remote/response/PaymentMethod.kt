/*
 * Models one payment method, read from JSON through Moshi field names and passed between Android
 * components as a Parcelable. The companion's DIFF_UTIL lets a list adapter match entries by
 * entityPaymentMethodKey and rebind them when any property differs. getDiff compares the nested
 * data fields of two methods and reports each change as a "from ... to ..." text.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.response

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize
import java.util.HashMap

@Parcelize
data class PaymentMethod(
    @Json(name = "isDefault")
    val isDefault: Boolean = false,
    @Json(name = "paymentMethodDataFields")
    val paymentMethodDataFields: PaymentMethodDataFields,
    @Json(name = "entityType")
    val entityType: Int = 0,
    @Json(name = "entityKey")
    val entityKey: String = "",
    @Json(name = "entityPaymentMethodKey")
    val entityPaymentMethodKey: String = "",
    @Json(name = "paymentMethodKey")
    val paymentMethodKey: String = ""
) : Parcelable {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<PaymentMethod>() {
            // Rows match on entityPaymentMethodKey, so an edited method keeps its row; keyless
            // methods with the default empty key all match each other.
            override fun areItemsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod): Boolean {
                return oldItem.entityPaymentMethodKey == newItem.entityPaymentMethodKey
            }

            override fun areContentsTheSame(
                oldItem: PaymentMethod,
                newItem: PaymentMethod
            ): Boolean {
                // Data-class equality includes the nested PaymentMethodDataFields, so any field
                // change counts as new contents.
                return oldItem == newItem
            }
        }
    }

    /**
     * Checks only swift code, bank key, account number, account holder, card number and card
     * holder; recipient and mobile fields are skipped. For example, account numbers "111" vs "222"
     * give accountNumber -> "from 111 to 222", and equal fields give an empty map.
     */
    fun getDiff(otherMethod: PaymentMethod): HashMap<String, String> {
        val result = HashMap<String, String>()

        if (paymentMethodDataFields.swiftCode != otherMethod.paymentMethodDataFields.swiftCode) {
            // A null swiftCode appears as the text "null" in the message.
            result["swiftCode"] = "from ${paymentMethodDataFields.swiftCode} to ${otherMethod.paymentMethodDataFields.swiftCode}"
        }
        if (paymentMethodDataFields.bankKey != otherMethod.paymentMethodDataFields.bankKey) {
            // The map key here is "bank", not the property name bankKey.
            result["bank"] = "from ${paymentMethodDataFields.bankKey} to ${otherMethod.paymentMethodDataFields.bankKey}"
        }
        if (paymentMethodDataFields.accountNumber != otherMethod.paymentMethodDataFields.accountNumber) {
            result["accountNumber"] = "from ${paymentMethodDataFields.accountNumber} to ${otherMethod.paymentMethodDataFields.accountNumber}"
        }
        if (paymentMethodDataFields.accountHolderName != otherMethod.paymentMethodDataFields.accountHolderName) {
            result["accountHolderName"] = "from ${paymentMethodDataFields.accountHolderName} to ${otherMethod.paymentMethodDataFields.accountHolderName}"
        }
        if (paymentMethodDataFields.cardNumber != otherMethod.paymentMethodDataFields.cardNumber) {
            result["cardNumber"] = "from ${paymentMethodDataFields.cardNumber} to ${otherMethod.paymentMethodDataFields.cardNumber}"
        }
        if (paymentMethodDataFields.cardHolderName != otherMethod.paymentMethodDataFields.cardHolderName) {
            result["cardHolderName"] = "from ${paymentMethodDataFields.cardHolderName} to ${otherMethod.paymentMethodDataFields.cardHolderName}"
        }
        return result
    }
}
