/*
 * Carries the criteria of a carriers request as a JSON body: filter values, a nested Paging
 * object, and two properties that stay out of the JSON. Its paired adapter reads and writes the
 * fifteen serialized keys and fills any absent one from these defaults.
 */
package com.evdezo.carrierlist.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evdezo.base_module.model.BaseModel
import com.evdezo.carrierlist.factories.CarriersListFilterType
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

@JsonClass(generateAdapter = true)
data class GetCarriersRequest(
    @Json(name = "area") var area: BaseModel? = null,
    @Json(name = "basicInfo") var basicInfo: String? = null,
    @Json(name = "city") var city: BaseModel? = null,
    @Json(name = "createdByApps") var createdByApps: List<String>? = null,
    @Json(name = "paging") var paging: Paging = Paging(),
    @Json(name = "plate") var plate: String? = null,
    @Json(name = "PartnerKeys") var partnerKeys: List<String>? = null,
    @Json(name = "shipperEntities") var shipperEntities: List<BaseModel>? = null,
    @Json(name = "state") var accountStates: EnumCarrierStatus? = null,
    @Json(name = "tags") var tags: List<String>? = null,
    @Json(name = "vehicleType") var vehicleType: BaseModel? = null,
    @Json(name = "accountsKeys") var accountsKeys: List<String>? = null,
    @Json(name = "carrierPhone") var carrierPhone: String? = null,
    @Json(name = "query") var query: String? = null,
    @Json(name = "selectedOrganizationCarriers") var selectedOrganizationCarriers: List<String>? = null,
    @Transient
    var filterType: CarriersListFilterType = CarriersListFilterType.All,
    @Transient
    var realTrackEnabled: Boolean = false,
)
