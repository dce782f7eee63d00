/*
 * Holds one carrier's basic profile as read from JSON: location, vehicle, licence expiries,
 * contact details and languages. Area, city and vehicle type arrive as nested BaseModel objects,
 * and country as an EnumCountry.
 */
package com.evdezo.carrierlist.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.enums.EnumCountry

@JsonClass(generateAdapter = true)
data class RemoteBasicCarrierInfo(
    @Json(name = "area")
    var area: BaseModel?,
    @Json(name = "city")
    var city: BaseModel?,
    @Json(name = "vehiclePlate")
    var vehiclePlate: String?,
    @Json(name = "nationalities")
    var nationalities: List<String>?,
    @Json(name = "spokenLanguages")
    var spokenLanguages: List<String>?,
    @Json(name = "partnerKey")
    var partnerKey: String?,
    @Json(name = "mobile")
    var mobile: String?,
    @Json(name = "vehicleType")
    var vehicleType: BaseModel?,
    @Json(name = "drivingLicenseExpiry")
    var drivingLicenseExpiry: String?,
    @Json(name = "vehicleLicenseExpiry")
    var vehicleLicenseExpiry: String?,
    @Json(name = "nationalId")
    var nationalId: String?,
    @Json(name = "hasSmartPhone")
    var hasSmartPhone: Boolean?,
    @Json(name = "country")
    var country: EnumCountry?,
    @Json(name = "source")
    var source: String?,
    @Json(name = "key")
    var key: String?,
    @Json(name = "name")
    var name: String?
)
