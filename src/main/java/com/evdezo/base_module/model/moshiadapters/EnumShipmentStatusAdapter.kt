/*
 * Moshi adapter that maps EnumShipmentStatus to and from its value string, so the JSON holds that
 * string rather than the constant's name.
 */
package com.evdezo.base_module.model.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus

class EnumShipmentStatusAdapter{
    @ToJson
    fun toJson(anEnum: EnumShipmentStatus): String{
        return anEnum.value
    }

    @Suppress("unused")
    @FromJson
    fun fromJson(key: String): EnumShipmentStatus {
        return EnumShipmentStatus.findByValue(key)
    }
}
