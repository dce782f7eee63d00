/*
 * Holds a wallet's mobile number and account holder name, both defaulting to empty strings, under
 * JSON keys with the same names.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodWalletDataFields(
    @Json(name = "mobileNumber")
    var mobileNumber: String = "",
    @Json(name = "accountHolderName")
    var accountHolderName: String = ""
)
