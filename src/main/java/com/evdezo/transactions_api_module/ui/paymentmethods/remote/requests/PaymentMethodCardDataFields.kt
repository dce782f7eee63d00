/*
 * Card details for a payment method, each sent under its own JSON name; every field is mutable and
 * defaults to an empty string.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodCardDataFields(
    @Json(name = "bankKey" )var bankKey: String = "",
    @Json(name = "cardNumber" )var cardNumber: String = "",
    @Json(name = "cardHolderName" )var cardHolderName: String = ""

)
