/*
 * Maps a RemoteBasicCarrierInfo, which may be null, into a BasicCarrierInfo with no null fields,
 * replacing each missing value with a fixed default.
 */
package com.evdezo.carrierlist.mappers

import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.GeneralModelMapper
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.carrierlist.models.BasicCarrierInfo
import com.evdezo.carrierlist.models.RemoteBasicCarrierInfo

internal class BasicCarrierInfoMapper : GeneralModelMapper<RemoteBasicCarrierInfo, BasicCarrierInfo>() {
    /**
     * Each field falls back on its own. A null model yields empty strings, empty lists,
     * hasSmartPhone false, EnumCountry's default country, and BaseModel's empty model for vehicle
     * type, city and area. toMutableList builds new lists, so edits to the result's nationalities
     * or languages do not change the remote model's lists.
     */
    override fun convert(model: RemoteBasicCarrierInfo?): BasicCarrierInfo = BasicCarrierInfo(
        key = model?.key ?: "",
        name = model?.name ?: "",
        nationalId = model?.nationalId ?: "",
        mobile = model?.mobile ?: "",
        vehiclePlate = model?.vehiclePlate ?: "",
        nationalities = model?.nationalities?.toMutableList() ?: mutableListOf(),
        spokenLanguages = model?.spokenLanguages?.toMutableList() ?: mutableListOf(),
        drivingLicenseExpiry = model?.drivingLicenseExpiry ?: "",
        source = model?.source ?: "",
        vehicleType = model?.vehicleType ?: BaseModel.getEmptyModel(),
        vehicleLicenseExpiry = model?.vehicleLicenseExpiry ?: "",
        hasSmartPhone = model?.hasSmartPhone ?: false,
        country = model?.country ?: EnumCountry.getDefaultCountry(),
        city = model?.city ?: BaseModel.getEmptyModel(),
        area = model?.area ?: BaseModel.getEmptyModel(),
        partnerKey = model?.partnerKey ?: ""
    )
}
