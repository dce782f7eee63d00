/*
 * Moshi request body carrying a list of key strings serialized as BorrowerKeys.
 */
package com.evdezo.tcash.ui.display_loans.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayLoansRequest(
    @Json(name = "BorrowerKeys")
    val referenceKeysList: List<String>
)
