/*
 * Turns server JSON into the app's carrier models through extension functions on
 * BaseModelParseHelper and BaseModelPreferenceHelper. parseGetProfile is the main path: it reads
 * the profile field by field and resolves key strings against lookup lists held by the preference
 * helper through parseBaseModelList. It also reads a secondary number through
 * parseSecondaryMobileNumber, then writes the resolved vehicle type back into the preference
 * helper. Any field read without an isJsonNull check must be present and non-null, or Gson's
 * accessors throw. The other functions parse partner details, the lists of missing essential
 * fields, and a stored User JSON string.
 */
package com.evdezo.addcarrier.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evdezo.addcarrier.models.AccountMobileNumberModel
import com.evdezo.addcarrier.models.CarrierUser
import com.evdezo.addcarrier.models.EssentialFields
import com.evdezo.addcarrier.models.PartnerModel
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.identity_module.enums.EnumAccountStates
import com.evdezo.identity_module.model.User

fun BaseModelParseHelper.parseGetProfile(
    jsonObject: JsonObject,
    user: User?,
    preferenceHelper: BaseModelPreferenceHelper
): CarrierUser {
    // user must be non-null, because the !! throws NullPointerException before any field is read.
    val model = CarrierUser(user!!)
    model.fullName = jsonObject.get("name").asString
    model.dateOfBirth = UtilitiesDates.convertStringToDefaultDate(jsonObject["dateOfBirth"].asString)
    // The vehicleType key is resolved against the vehicles list held by preferenceHelper instead
    // of being stored as the raw string.
    model.vehicleType = BaseModel.searchInBaseModelByKey(
        jsonObject["vehicleType"].asString,
        preferenceHelper.vehicles
    )
    model.city = jsonObject["city"].asString
    model.area = jsonObject["area"].asString
    model.vehiclePlate = jsonObject["vehiclePlate"].asString
    model.accessories = parseBaseModelList(
        jsonObject.getAsJsonArray("accessories"),
        preferenceHelper.accessories
    )
    // Only the two expiry dates, nationalId and nationalIdIssueDate are guarded against JSON null.
    // For these fields a null leaves the model's existing value untouched.
    if (!jsonObject["drivingLicenseExpiry"].isJsonNull)
        model.driverLicenseExpiryDate =
            UtilitiesDates.convertStringToDefaultDate(jsonObject["drivingLicenseExpiry"].asString)
    if (!jsonObject["vehicleLicenseExpiry"].isJsonNull)
        model.vehicleLicenseExpiryDate =
            UtilitiesDates.convertStringToDefaultDate(jsonObject["vehicleLicenseExpiry"].asString)
    if (!jsonObject["nationalId"].isJsonNull)
        model.nationalId = jsonObject["nationalId"].asString
    if (!jsonObject["nationalIdIssueDate"].isJsonNull) {
        // Keep only the date part of the timestamp
        model.nationalIdIssueDate =
            jsonObject["nationalIdIssueDate"].asString.split("T")[0]
    }
    model.spokenLanguages = parseBaseModelList(
        jsonObject.getAsJsonArray("spokenLanguages"),
        preferenceHelper.spokenLanguages
    )
    model.secondaryMobileNumber = parseSecondaryMobileNumber(jsonObject)
    model.nationalities =
        parseBaseModelList(
            jsonObject.getAsJsonArray("nationalities"),
            preferenceHelper.nationalities
        )
    model.enumAccountStates = EnumAccountStates.findByValue(jsonObject["state"].asInt)
    // This runs after the model is filled, so the preference helper receives the resolved vehicle
    // type, not the raw key.
    preferenceHelper.putVehicleType(model.vehicleType)
    return model
}

fun BaseModelParseHelper.parsePartnerProfile(jsonObject: JsonObject): PartnerModel {
    val partnerModel = PartnerModel()
    partnerModel.entityName = jsonObject["partnerEntityName"].asString
    partnerModel.name = jsonObject["partnerName"].asString
    partnerModel.mobileNumber = jsonObject["partnerMobileNumber"].asString
    return partnerModel
}

/**
 * Each key in jsonArray is looked up in allList and added in array order, so the result has one
 * entry per key, duplicates included. For example, ["a", "a"] yields two lookups of "a". A missing
 * array makes Gson return null, and the cast then throws.
 */
fun BaseModelParseHelper.parseBaseModelList(
    jsonArray: JsonArray?,
    allList: ArrayList<BaseModel>?
): ArrayList<BaseModel> {
    val list = ArrayList<BaseModel>()
    val gson = GsonBuilder().create()
    // The anonymous TypeToken subclass keeps the generic ArrayList<String> type at runtime, so
    // Gson reads the elements as strings.
    val type = object : TypeToken<ArrayList<String>>() {}.type
    val keys = gson.fromJson(jsonArray, type) as ArrayList<String>
    for (key in keys) {
        list.add(BaseModel.searchInBaseModelByKey(key, allList))
    }
    return list
}

fun BaseModelParseHelper.parseSecondaryMobileNumber(jsonObject: JsonObject): AccountMobileNumberModel {
    val model = AccountMobileNumberModel()
    // Only the first entry of secondaryMobileNumbers is read. With an empty array, the model is
    // returned with its default values, but the array itself must exist.
    if (jsonObject.getAsJsonArray("secondaryMobileNumbers")
            .size() > 0
    ) {
        val jsonNumber = jsonObject.getAsJsonArray("secondaryMobileNumbers")
            .get(0).asJsonObject
        model.key = jsonNumber["key"].asString
        model.countryCode = jsonNumber["countryCode"].asString
        model.mobileNumber = jsonNumber["mobileNumber"].asString
    }
    return model
}

/**
 * The three lists are read as strings, as in parseBaseModelList, but are kept as raw strings.
 * missingPaymentMethods is a single boolean, not a list.
 */
fun BaseModelParseHelper.parseCarrierMissingEssentialFields(jsonObject: JsonObject): EssentialFields {
    val gson = GsonBuilder().create()
    val type = object : TypeToken<ArrayList<String>>() {
    }.type
    val missingPersonalInfo =
        gson.fromJson(jsonObject.getAsJsonArray("missingPersonalInfo"), type) as ArrayList<String>
    val missingVehicleAndDrivingInfo =
        gson.fromJson(
            jsonObject.getAsJsonArray("missingVehicleAndDrivingInfo"),
            type
        ) as ArrayList<String>
    val missingDocuments =
        gson.fromJson(jsonObject.getAsJsonArray("missingDocuments"), type) as ArrayList<String>
    val missingPaymentMethods = jsonObject["missingPaymentMethods"].asBoolean

    return EssentialFields(
        missingPersonalInfo,
        missingVehicleAndDrivingInfo,
        missingDocuments,
        missingPaymentMethods
    )
}


/**
 * carrierUser is read as a JSON string, and Gson rebuilds a User from it by matching its keys to
 * the User class fields.
 */
fun BaseModelPreferenceHelper.getCarrierUserModel(): User {
    val json: String =
        carrierUser
    return Gson().fromJson(json, User::class.java)
}
