/*
 * Request body for a payment method, serialized by Moshi under the @Json key names, which can be
 * filled from a PaymentMethod response and turned into a PaymentMethodRequestWithoutSwift.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod

@JsonClass(generateAdapter = true)
data class PaymentMethodRequest(
        @Json(name = "EntityType")
        var entityType: Int = -1,
        @Json(name = "EntityKey")
        var entityKey: String = "",
        @Json(name = "PaymentMethodDataFields")
        val paymentMethodDataFields: PaymentMethodDataFields = PaymentMethodDataFields(),
        @Json(name = "paymentMethodKey")
        var paymentMethodKey: String = "",
        @Json(name = "EntityPaymentMethodKey")
        var entityPaymentMethodKey: String? = "",
        @Json(name = "isDefault")
        var isDefault: Boolean? = null
) : BasePaymentMethod() {
        /**
         * Mutates this instance and returns it for chaining; paymentMethodDataFields and isDefault
         * keep their current values.
         */
        fun populateFromResponse(paymentMethod: PaymentMethod): PaymentMethodRequest {
                entityType = paymentMethod.entityType
                entityKey = paymentMethod.entityKey
                paymentMethodKey = paymentMethod.paymentMethodKey
                entityPaymentMethodKey = paymentMethod.entityPaymentMethodKey

                return this
        }

        /**
         * Builds a new object with the arguments in the same positional order; only the data
         * fields pass through their own removeSwiftKey().
         */
        fun removeSwiftKey(): PaymentMethodRequestWithoutSwift {
                return PaymentMethodRequestWithoutSwift(entityType,
                        entityKey,
                        paymentMethodDataFields.removeSwiftKey(),
                        paymentMethodKey,
                        entityPaymentMethodKey,
                        isDefault)
        }
}
