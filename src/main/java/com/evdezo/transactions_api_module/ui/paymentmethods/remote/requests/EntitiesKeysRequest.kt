/*
 * Request body that sends a list of entity keys under the name EntitiesKeys.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json

data class EntitiesKeysRequest(@Json(name = "EntitiesKeys") val entityKeys :List<String>)
