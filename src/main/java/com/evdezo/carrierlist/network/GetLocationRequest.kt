/*
 * Moshi request body: key lists default to null, IncludeInActive defaults to true, and filterType
 * is serialized under the JSON name trackingStatus.
 */
package com.evdezo.carrierlist.network

import com.squareup.moshi.Json

data class GetLocationRequest(
    @Json(name = "AccountKeys")
    var AccountKeys: List<String> ? = null,
    @Json(name = "TransactionKeys")
    var TransactionKeys:List<String> ? = null,
    @Json(name = "IncludeInActive")
    var IncludeInActive: Boolean = true,
    @Json(name = "trackingStatus")
    var filterType: Int? = null

)
