package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.JsonClass

/**
 * Common type of every payment method request body; it has no fields of its own, so each body is
 * written by its own class's adapter.
 */
@JsonClass(generateAdapter = true)
open class BasePaymentMethod
