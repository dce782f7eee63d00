/*
 * Both public methods fetch the locations for a batch of account keys in one call and build a
 * key-to-location map. They attach each carrier's location through CarrierLocationMapper, then
 * drop the carriers the filter rejects. getCarriersLocation builds new Carriers from raw info and
 * vehicle types; trackCarriersLocation refreshes the locations of existing ones.
 */
package com.evdezo.carrierlist.repositories

import com.evdezo.base_module.model.BaseModel
import com.evdezo.carrierlist.apis.GetCarriersLocationApi
import com.evdezo.carrierlist.factories.CarriersListFilterType
import com.evdezo.carrierlist.mappers.BasicCarrierInfoMapper
import com.evdezo.carrierlist.mappers.CarrierLocationMapper
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.models.RemoteBasicCarrierInfo
import com.evdezo.carrierlist.models.RemoteCarrierLocation
import com.evdezo.carrierlist.network.GetCarriersRequest
import com.evdezo.carrierlist.network.GetLocationRequest

/**
 * Joins carriers with their last tracked location. The request's filter type goes to the tracking
 * service as trackingStatus, and a filtered request keeps only the carriers the service tracked in
 * that status; unfiltered, a carrier it has no location for shows as inactive.
 */
class TrackCarriersLocationRepositories(private val getCarriersLocationApi: GetCarriersLocationApi) {

    private val basicCarrierInfoMapper = BasicCarrierInfoMapper()
    private val carrierLocationMapper = CarrierLocationMapper()

    suspend fun getCarriersLocation(
        carriers: List<RemoteBasicCarrierInfo>,
        getCarriersRequest: GetCarriersRequest,
        vehicles: List<BaseModel>
    ): List<Carrier> {
        // An empty input returns an empty list at once, with no tracking call at all.
        if (carriers.isEmpty()) return emptyList()
        // Carriers with a null key are not asked for.
        val locations = getLocations(carriers.mapNotNull { it.key }, getCarriersRequest)
        return carriers.map { remote ->
            val basicCarrierInfo = basicCarrierInfoMapper.convert(remote)
            // The host app's vehicle types carry the names and icons; the carrier names its type by key.
            vehicles.firstOrNull { it.key == basicCarrierInfo.vehicleType.key }?.let {
                basicCarrierInfo.vehicleType = it
            }
            // The map lookup gives null for a carrier the service did not return, and the mapper
            // receives that null.
            Carrier(basicCarrierInfo, carrierLocationMapper.convert(locations[basicCarrierInfo.key]), false, false)
        }.filter { matches(it, getCarriersRequest.filterType, locations) }
    }

    suspend fun trackCarriersLocation(
        carriers: List<Carrier>,
        getCarriersRequest: GetCarriersRequest
    ): List<Carrier> {
        if (carriers.isEmpty()) return emptyList()
        val locations = getLocations(carriers.map { it.basicCarrierInfo.key }, getCarriersRequest)
        return carriers.map {
            // copy keeps every other field of the existing Carrier and replaces only its location.
            it.copy(carrierLocation = carrierLocationMapper.convert(locations[it.basicCarrierInfo.key]))
        }.filter { matches(it, getCarriersRequest.filterType, locations) }
    }

    private suspend fun getLocations(
        accountKeys: List<String>,
        getCarriersRequest: GetCarriersRequest
    ): Map<String, RemoteCarrierLocation> {
        val filterType = getCarriersRequest.filterType
        // The All filter sends null, so the service is not filtered by status; any other type
        // sends its key.
        val request = GetLocationRequest(
            AccountKeys = accountKeys,
            filterType = if (filterType is CarriersListFilterType.All) null else filterType.key
        )
        // Entries without a key are dropped; if two share a key, associateBy keeps the last one.
        return getCarriersLocationApi.getCarriersLocation(request)
            .filter { it.key != null }
            .associateBy { it.key!! }
    }

    /**
     * Example: asked for A, B and C under a non-All filter with locations back only for A and C,
     * just A and C stay; under All, all three stay.
     */
    private fun matches(carrier: Carrier, filterType: CarriersListFilterType, locations: Map<String, RemoteCarrierLocation>) =
        filterType is CarriersListFilterType.All || locations.containsKey(carrier.basicCarrierInfo.key)
}
