/*
 * Holds a mobile number with its country code and an optional key, and converts them to JSON.
 */
package com.evdezo.addcarrier.models

import org.json.JSONObject

data class AccountMobileNumberModel(
    var key: String? = null,
    var mobileNumber: String = "",
    var countryCode: String = "",
) {
    fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        // org.json drops the name when the value is null, so a null key is left out.
        jsonObject.put("key", key)
        jsonObject.put("mobileNumber", mobileNumber)
        jsonObject.put("countryCode", countryCode)

        return jsonObject
    }
}
