/*
 * Turns Gson JSON arrays into model lists for cities, vehicles and countries. Each method walks
 * its array in order and treats every element as an object. It reads the shared key and name
 * through the inherited parseBaseModel, then adds the fields specific to that kind of record: a
 * nested list of areas, a map icon, or a country's status, languages and mobile pattern. The
 * methods share no state, and each call builds and returns a new list.
 */
package com.evdezo.static_module.controllers

import com.google.gson.JsonArray
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.model.BaseModelWithList
import com.evdezo.base_module.model.CountryModel
import com.evdezo.base_module.utilities.enums.EnumCountryStatus
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper

class StaticMethodsParseHelper : BaseModelParseHelper() {

    fun parseCities(jsonArray: JsonArray): ArrayList<BaseModelWithList> {

        val list = ArrayList<BaseModelWithList>()
        for (jsonElement in jsonArray) {
            val region = BaseModelWithList()
            val jsonObject = jsonElement.asJsonObject

            val baseModel = super.parseBaseModel(jsonObject)
            region.key = baseModel.key
            region.name = baseModel.name

            val areas = jsonObject["areas"]

            // "areas" is required and must be an array. If the key is missing, the lookup yields
            // null and asJsonArray throws.
            region.baseModelArrayList = super.parseBaseModelArrayList(areas.asJsonArray)

            list.add(region)
        }

        return list
    }

    fun parseVehicles(jsonArray: JsonArray): ArrayList<BaseModel> {

        val list = ArrayList<BaseModel>()
        for (jsonElement in jsonArray) {
            val region = BaseModelWithList()
            val jsonObject = jsonElement.asJsonObject

            val baseModel = super.parseBaseModel(jsonObject)
            region.key = baseModel.key
            region.name = baseModel.name

            val mapIcon = jsonObject["mapIcon"]

            // "mapIcon" is required. A missing key or a JSON null makes this line throw.
            region.icon = mapIcon.asString

            list.add(region)
        }

        return list
    }

    fun parseCountries(jsonArray: JsonArray): ArrayList<CountryModel> {

        val list = ArrayList<CountryModel>()

        for (jsonElement in jsonArray) {

            val jsonObject = jsonElement.asJsonObject

            val countryModel = CountryModel(super.parseBaseModel(jsonObject))

            val status = jsonObject["status"]

            countryModel.enumCountryStatus = EnumCountryStatus.Companion.findByKey(status.asString)

            // "defaultLanguage" is optional. When it is absent or JSON null, the model keeps
            // whatever default CountryModel already holds.
            if (jsonObject.has("defaultLanguage") && !jsonObject["defaultLanguage"].isJsonNull)
                countryModel.defaultLanguage = EnumLocale.findByValue(jsonObject["defaultLanguage"].asString)

            if (jsonObject.has("languages") && !jsonObject["languages"].isJsonNull) {
                val languages = jsonObject.getAsJsonArray("languages")
                for (language in languages) {
                    // Each language is appended without checking for duplicates, so repeated
                    // values can pile up until the distinct step below removes them.
                    countryModel.supportedLanguages += EnumLocale.findByValue(language.asString)
                }
            }

            // distinct keeps the first occurrence of each language and preserves order. For
            // example, "en", "tr", "en" resolves to the two locales for en and tr.
            countryModel.supportedLanguages =
                countryModel.supportedLanguages.distinct().toMutableList()

            val mobileRegex = jsonObject["mobileRegex"]

            countryModel.mobileRegex = mobileRegex.asString

            list.add(countryModel)
        }

        return list
    }


}
