package com.evdezo.transactions_api_module.ui.paymentmethods

import com.squareup.moshi.Json

/**
 * Every field has a default, so Moshi can build one when JSON keys are absent.
 */
data class StaticModel(
    @Json(name = "name") val name: String? = "",
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "key") val key: String = ""
) {
    /** The name, as the bank drop-down of the payment form lists it (its toString mapper). */
    override fun toString() = name.orEmpty()
}
