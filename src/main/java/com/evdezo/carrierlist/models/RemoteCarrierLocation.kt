/*
 * Carries one carrier location report as exchanged in JSON; every field is nullable, so any key
 * absent from the input comes back as null.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evdezo.carrierlist.utilities.enums.GPSProvider
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

/**
 * remoteTransaction is kept out of JSON: RemoteCarrierLocationJsonAdapter neither reads nor writes
 * it, so parsed objects always get the default null.
 */
@JsonClass(generateAdapter = true)
data class RemoteCarrierLocation(
    @Json(name = "status") var status: EnumCarrierStatus?,
    @Json(name = "key") var key: String?,
    @Json(name = "transactionKey") var transactionKey: String?,
    @Json(name = "provider") var provider: GPSProvider?,
    @Json(name = "bearing") var bearing: Float?,
    @Json(name = "speed") var speed: Float?,
    @Json(name = "createdOn") var createdOn: String?,
    @Json(name = "location") var remoteLocation: RemoteLocation?,
    @Transient var remoteTransaction: RemoteTransaction? = null
)
