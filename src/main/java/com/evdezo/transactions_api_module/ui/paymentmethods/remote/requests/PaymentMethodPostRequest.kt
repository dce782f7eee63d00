/*
 * Request body that names an entity by type and key, along with the payment method key and the
 * recipient fields; the JSON keys keep the mixed casing their @Json names give them.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodPostRequest(

        @Json(name = "EntityType")
        var entityType: Int = -1,

        @Json(name = "EntityKey")
        var entityKey: String = "",

        @Json(name = "PaymentMethodDataFields")
        val paymentMethodDataFields: PaymentMethodPostFields = PaymentMethodPostFields(),

        @Json(name = "paymentMethodKey")
        var paymentMethodKey: String = "",

        @Json(name = "EntityPaymentMethodKey")
        var entityPaymentMethodKey: String? = "",

        @Json(name = "isDefault")
        var isDefault: Boolean? = null

) : BasePaymentMethod()
