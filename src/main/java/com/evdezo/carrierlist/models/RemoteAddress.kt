/*
 * Moshi model for an address JSON object with keys order and geo; absent keys become null.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAddress (
    @Json(name = "order") var order: Int?,
    @Json(name = "geo") var remoteLocation: RemoteLocation?
    )
