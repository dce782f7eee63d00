/*
 * Requests a one-time password for a mobile number and routes the outcome into a
 * GenerateOTPViewModel. A success is parsed into an OTPModel and published, and a failure passes
 * both the error code and the API code. The view model is lateinit, so it must be assigned before
 * any response arrives.
 */
package com.evdezo.identity_module.controllers.generate_otp

import android.app.Activity
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.apibasemodule.base.BaseController
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule

class GenerateOTPController(activity: Activity?, appName: String?) :
    BaseController(activity, appName), ViewAPIHelper {

    lateinit var generateOTPViewModel: GenerateOTPViewModel

    fun generateOTPRequest(mobileNumber: String) {
        val parameters = HashMap<String, Any>()
        parameters["mobileNumber"] = mobileNumber
        // The mobile number goes in the first map and an empty second map is passed. The service
        // code given here is the value both callbacks match on.
        apiHelper.getData(
            parameters,
            HashMap<String, Any>(),
            ConstantServiceURLsIdentityModule.GENERATE_OTP,
            ConstantServiceCodesIdentityModule.GENERATE_OTP,
            this
        )
    }

    override fun onSuccess(response: String?, apiCode: Int) {
        when (apiCode) {

            ConstantServiceCodesIdentityModule.GENERATE_OTP -> {
                val generateOTPParseHelper = GenerateOTPParseHelper()
                val jsonObject = generateOTPParseHelper.parseJsonObject(response)
                val generatedOTP = generateOTPParseHelper.parseGeneratedOTP(jsonObject)
                generateOTPViewModel.setOTPMutableLiveData(generatedOTP)
            }

        }
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        when (apiCode) {

            ConstantServiceCodesIdentityModule.GENERATE_OTP -> {
                generateOTPViewModel.setFailResponseErrorCode(errorCode)
                generateOTPViewModel.setFailResponseLiveData(apiCode)
            }

        }
    }
}
