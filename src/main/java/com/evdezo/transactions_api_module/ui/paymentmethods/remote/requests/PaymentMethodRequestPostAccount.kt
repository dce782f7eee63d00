/*
 * Holds a payment-method request for posting an account, read and written by Moshi under the same
 * JSON keys as PaymentMethodRequest, and extends BasePaymentMethod.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key missing from the JSON falls back to it; for example, an
 * absent EntityType becomes -1.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodRequestPostAccount(
    @Json(name = "EntityType")
    var entityType: Int = -1,

    @Json(name = "EntityKey")
    var entityKey: String = "",

    @Json(name = "PaymentMethodDataFields")
    val paymentMethodDataFields: PaymentMethodDataFieldsPostAccount = PaymentMethodDataFieldsPostAccount(),

    @Json(name = "paymentMethodKey")
    var paymentMethodKey: String = "",

    @Json(name = "EntityPaymentMethodKey")
    var entityPaymentMethodKey: String? = "",

    @Json(name = "isDefault")
    var isDefault: Boolean? = null
) : BasePaymentMethod()
