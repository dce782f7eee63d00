/*
 * Request body for loan details: a loan key and start and end dates, each a non-null string under
 * a capitalized JSON name.
 */
package com.evdezo.tcash.ui.loan_details.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoanDetailsRequest(
    @Json(name = "LoanKey")
    val loanKey: String,
    @Json(name = "StartDate")
    val startDate: String,
    @Json(name = "EndDate")
    val endDate: String,
)
