/*
 * Copies three fields of the JSON object into a new OTPModel, reading numberOfTrails and
 * canRequestAfter as integers and isGenerated as a boolean; an absent key throws.
 */
package com.evdezo.identity_module.controllers.generate_otp

import com.google.gson.JsonObject
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.identity_module.model.OTPModel

class GenerateOTPParseHelper : BaseModelParseHelper() {

    fun parseGeneratedOTP(jsonObject: JsonObject): OTPModel {
        val otpModel = OTPModel()
        otpModel.numberOfTrials = jsonObject["numberOfTrails"].asInt
        otpModel.requestAfter = jsonObject["canRequestAfter"].asInt
        otpModel.isGenerated = jsonObject["isGenerated"].asBoolean
        return otpModel
    }
}
