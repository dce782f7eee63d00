/*
 * Shipper data class with a key and name, read from JSON fields entityKey and entityName.
 */
package com.evdezo.go.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shipper(
    @Json(name = "entityKey")val key: String,
    @Json(name = "entityName") val name: String
)
