/*
 * One Retrofit suspend POST of the account keys; TrackCarriersLocationRepositories turns the
 * returned list into a map by key, dropping entries that have no key.
 */
package com.evdezo.carrierlist.apis

import com.evdezo.carrierlist.models.RemoteCarrierLocation
import com.evdezo.carrierlist.network.GetLocationRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The tracking service: the last known location of each account asked for.
 */
interface GetCarriersLocationApi {

    @POST("tracking/GetCarriersLocation")
    suspend fun getCarriersLocation(@Body getLocationRequest: GetLocationRequest): List<RemoteCarrierLocation>
}
