/*
 * Reads the OTP status and the sign-in type from a Gson JsonObject.
 */
package com.evdezo.identity_module.controllers.validate_otp

import com.google.gson.JsonObject
import com.evdezo.base_module.model.EnumAuthTypes
import com.evdezo.base_module.model.EnumOTPStatus
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper

class ValidateOTPParseHelper : BaseModelParseHelper() {


    fun parseOTPStatus(jsonObject: JsonObject): EnumOTPStatus {
        // The status field has to be present as a string, or this call throws.
        return EnumOTPStatus.findByValue(jsonObject["status"].asString)
    }

    fun parseAuthType(jsonObject: JsonObject): EnumAuthTypes {
        // A missing or JSON-null authType defaults to SignUp.
        return if (jsonObject.has("authType") && !jsonObject["authType"].isJsonNull) {
            EnumAuthTypes.findByKey(jsonObject["authType"].asString)
        } else {
            EnumAuthTypes.SignUp
        }
    }

}
