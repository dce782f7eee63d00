/*
 * Holds a latitude and longitude pair from JSON; either coordinate is null when its key is
 * missing.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteLocation(
    @Json(name = "latitude") val lat: Double?,
    @Json(name = "longitude") val long: Double?
)
