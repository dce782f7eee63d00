/*
 * Card payment method request whose properties map to the exact JSON keys shown, serialised by
 * PaymentMethodCardRequestJsonAdapter.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent JSON keys take these defaults; an explicit null EntityPaymentMethodKey stays null instead
 * of becoming empty.
 */
@JsonClass(generateAdapter = true)
 data class PaymentMethodCardRequest(
    @Json(name = "EntityType")
    var entityType: Int = -1,
    @Json(name = "EntityKey")
    var entityKey: String = "",
    @Json(name = "PaymentMethodDataFields")
    val paymentMethodDataFields: PaymentMethodCardDataFields = PaymentMethodCardDataFields(),
    @Json(name = "paymentMethodKey")
    var paymentMethodKey: String = "",
    @Json(name = "EntityPaymentMethodKey")
    var entityPaymentMethodKey: String? = "",
    @Json(name = "isDefault")
    var isDefault: Boolean? = null,
): BasePaymentMethod()
