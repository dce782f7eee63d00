/*
 * Moshi adapter that writes EnumCountry as its value string and reads JSON strings back into
 * EnumCountry through findByValue.
 */
package com.evdezo.base_module.model.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.evdezo.base_module.utilities.enums.EnumCountry

class EnumCountryAdapter{
    @ToJson
    fun toJson(enum: EnumCountry): String{
        return enum.value
    }

    @Suppress("unused")
    @FromJson
    fun fromJson(code: String): EnumCountry{
        return EnumCountry.findByValue(code)
    }
}
