/*
 * Turns the vehicle-categories JSON array into BaseModelWithList objects in the array's order. An
 * empty array gives an empty list.
 */
package com.evdezo.static_module.controllers.vehicles_categories

import com.google.gson.JsonArray
import com.evdezo.base_module.model.BaseModelWithList
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.static_module.controllers.StaticMethodsParseHelper

class GetVehiclesCategoriesParseHelper : BaseModelParseHelper() {

    /**
     * Each category carries its key, name and a "vehicleTypes" array of vehicles (key, name,
     * mapIcon), read the way StaticMethodsParseHelper.parseVehicles reads vehicles.
     */
    fun parseVehiclesCategories(jsonArray: JsonArray): ArrayList<BaseModelWithList> {
        // One vehicles parser serves every category in this call.
        val vehiclesParseHelper = StaticMethodsParseHelper()
        val list = ArrayList<BaseModelWithList>()
        for (jsonElement in jsonArray) {
            val category = BaseModelWithList()
            // Gson throws IllegalStateException if an element is not a JSON object.
            val jsonObject = jsonElement.asJsonObject

            val baseModel = super.parseBaseModel(jsonObject)
            category.key = baseModel.key
            category.name = baseModel.name
            // If a category has no vehicleTypes member, get returns null and reading asJsonArray
            // on it throws.
            category.baseModelArrayList = vehiclesParseHelper.parseVehicles(jsonObject["vehicleTypes"].asJsonArray)

            list.add(category)
        }
        return list
    }
}
