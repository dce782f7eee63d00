/*
 * Holds the fields of a payment-method request that Moshi maps to and from JSON under the @Json
 * key names, whose keys mix capitalized and lower camel case.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each default fills in a key that is missing from the input JSON.
 */
@JsonClass(generateAdapter = true)
data class  PaymentMethodWalletRequest(
    @Json(name = "EntityType")var entityType:Int=-1,
    @Json(name = "EntityKey")var entityKey:String="",
    @Json(name = "PaymentMethodDataFields")val paymentMethodDataFields: PaymentMethodWalletDataFields = PaymentMethodWalletDataFields(),
    @Json(name = "paymentMethodKey")var paymentMethodKey: String="",
    @Json(name = "EntityPaymentMethodKey")var entityPaymentMethodKey:String?="",
    @Json(name = "isDefault")var isDefault:Boolean?=null,

    ): BasePaymentMethod()
