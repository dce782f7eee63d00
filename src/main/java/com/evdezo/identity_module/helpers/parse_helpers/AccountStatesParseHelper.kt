/*
 * Maps the integer "state" field of a JSON object to an EnumAccountStates value.
 */
package com.evdezo.identity_module.helpers.parse_helpers

import com.google.gson.JsonObject
import com.evdezo.apibasemodule.APIParseHelper
import com.evdezo.identity_module.enums.EnumAccountStates

class AccountStatesParseHelper:APIParseHelper() {
    fun parseAccountStatues(jsonObject:JsonObject):EnumAccountStates{
        // Throws when "state" is absent or no enum value matches it.
        return EnumAccountStates.findByValue(jsonObject.get("state").asInt)!!
    }
}
