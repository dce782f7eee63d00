/*
 * Retrofit suspend endpoints: getCarriers posts the request as the body and returns the decoded
 * page, and deleteCarrier sends the key as a query parameter and returns the Boolean body. A
 * non-2xx reply makes either call throw rather than return.
 */
package com.evdezo.carrierlist.apis

import com.evdezo.carrierlist.models.RemoteBasicCarrierInfo
import com.evdezo.carrierlist.network.GetCarriersRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The accounts service's carriers: a page of the carriers the request filters (by account, phone or
 * name), and the removal of one carrier.
 */
interface CarriersApi {

    @POST("partner/GetCarriers")
    suspend fun getCarriers(@Body getCarriersRequest: GetCarriersRequest): List<RemoteBasicCarrierInfo>

    @DELETE("partner/DeleteCarrier")
    suspend fun deleteCarrier(@Query("carrierKey") carrierKey: String): Boolean
}
