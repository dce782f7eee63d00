/*
 * Describes a payment-method request body whose six properties map to the JSON keys named in their
 * @Json annotations, with Moshi supplying the adapter.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When a key is missing from the JSON, the property keeps its default here, such as -1 for
 * entityType.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodRequestWithoutSwift(

    @Json(name = "EntityType")
    var entityType: Int = -1,

    @Json(name = "EntityKey")
    var entityKey: String = "",

    @Json(name = "PaymentMethodDataFields")
    val paymentMethodDataFields: PaymentMethodDataFieldsWithoutSwift = PaymentMethodDataFieldsWithoutSwift(),

    @Json(name = "paymentMethodKey")
    var paymentMethodKey: String = "",

    @Json(name = "EntityPaymentMethodKey")
    var entityPaymentMethodKey: String? = "",

    @Json(name = "isDefault")
    var isDefault: Boolean? = null
) : BasePaymentMethod()
