/*
 * Holds the detail fields of a payment method, mapped from JSON by Moshi and parcelled inside
 * PaymentMethod. Every field defaults to an empty string, and only swiftCode may be null; the
 * account and recipient fields are var, so they can change after construction.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentMethodDataFields(
    @Json(name = "swiftCode")
    val swiftCode: String? = "",
    @Json(name = "bankKey")
    val bankKey: String = "",
    @Json(name = "accountNumber")
    var accountNumber: String = "",
    @Json(name = "accountHolderName")
    var accountHolderName: String = "",
    @Json(name = "recipientNationalId")
    var recipientNationalId: String = "",
    @Json(name = "recipientName")
    var recipientName: String = "",
    @Json(name = "cardNumber")
    val cardNumber: String = "",
    @Json(name = "mobileNumber")
    val mobileNumber: String = "",
    @Json(name = "cardHolderName")
    val cardHolderName: String = ""
) : Parcelable
