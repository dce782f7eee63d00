/*
 * Builds the full carrier list in two steps. Basic carrier info is fetched through CarriersApi,
 * then passed with the same request and the constructor's vehicles to getCarriersLocation, which
 * returns the Carrier objects.
 */
package com.evdezo.carrierlist.repositories

import com.evdezo.base_module.model.BaseModel
import com.evdezo.carrierlist.apis.CarriersApi
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.models.RemoteBasicCarrierInfo
import com.evdezo.carrierlist.network.GetCarriersRequest

class CarriersListRepository(
    private val trackCarriersLocationRepositories: TrackCarriersLocationRepositories,
    private val carriersApi: CarriersApi,
    private val vehicles: List<BaseModel>,
) {
    /**
     * Nothing is caught here, so a failure in either call reaches the caller.
     */
    suspend fun getCarriersList(
        getCarriersRequest: GetCarriersRequest,
    ): List<Carrier> {
        val carriers = getCarriers(getCarriersRequest)
        return trackCarriersLocationRepositories.getCarriersLocation(
            carriers, getCarriersRequest, vehicles
        )
    }

    internal suspend fun getCarriers(
        getCarriersRequest: GetCarriersRequest
    ): List<RemoteBasicCarrierInfo> {
        return carriersApi.getCarriers(getCarriersRequest)
    }
}
