/*
 * Holds the recipient's national ID and name for a request body; both default to empty strings
 * when missing from the JSON.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodPostFields(

        @Json(name = "recipientNationalId")
        var recipientNationalId: String = "",

        @Json(name = "recipientName")
        var recipientName: String = ""
)
