/*
 * Reads the isTermUpdated member as a boolean; if the key is absent, it throws instead of
 * returning null.
 */
package com.evdezo.identity_module.controllers.terms_and_condition

import com.google.gson.JsonObject
import com.evdezo.apibasemodule.APIParseHelper

class TermsAndConditionParseHelper : APIParseHelper() {
    fun parseIsTermAgreed(jsonObject: JsonObject): Boolean? {
        return jsonObject["isTermUpdated"].asBoolean
    }
}
