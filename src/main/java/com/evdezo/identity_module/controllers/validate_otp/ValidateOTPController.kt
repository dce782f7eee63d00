/*
 * Sends a mobile number and an OTP code to the identity service and hands the parsed outcome to
 * ValidateOTPViewModel. validateOTP builds the parameter map and passes it to apiHelper.getData
 * with an empty header map, a request code and this controller as the callback. onSuccess and
 * onFailure react only to that request code. On success the OTP status and auth type go into a
 * ValidateOTPModel. On failure the request code and error code are forwarded. validateOTPViewModel
 * must be assigned before any callback arrives.
 */
package com.evdezo.identity_module.controllers.validate_otp

import android.app.Activity

import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.apibasemodule.base.BaseController
import com.evdezo.base_module.model.ValidateOTPModel
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule

import java.util.HashMap

/**
 * Client calls this API after receiving the OTP number to validate it
 * for the given mobile number.
 */
class ValidateOTPController(activity: Activity, appName: String) : BaseController(activity, appName),
    ViewAPIHelper {
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, which would happen inside either callback.
     */
    lateinit var validateOTPViewModel: ValidateOTPViewModel


    fun validateOTP(mobileNumber: String, otpNumber: String) {

        val params: HashMap<String, Any?> = HashMap()

        params[KEY_MOBILE_NUMBER] = mobileNumber
        params[KEY_OTP] = otpNumber


        val headers: HashMap<String, Any?> = HashMap()
        apiHelper.getData(
            params,
            headers,
            ConstantServiceURLsIdentityModule.VALIDATE_OTP,
            GET_API_VALIDATE_OTP,
            this
        )
    }

    override fun onSuccess(response: String, apiCode: Int) {
        when (apiCode) {
            GET_API_VALIDATE_OTP -> {
                // The status and the auth type are both read from the same response text, each
                // from its own parsed JsonObject.
                val validateOTPParseHelper = ValidateOTPParseHelper()
                val validateOTPModel = ValidateOTPModel()
                validateOTPModel.enumOTPStatus =
                    validateOTPParseHelper.parseOTPStatus(validateOTPParseHelper.parseJsonObject(response))
                validateOTPModel.enumAuthTypes =
                    validateOTPParseHelper.parseAuthType(validateOTPParseHelper.parseJsonObject(response))
                validateOTPViewModel.setValidateOTPLiveData(validateOTPModel)
            }
        }
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        when (apiCode) {
            GET_API_VALIDATE_OTP -> {
                // The request code and the error code go to two separate view model setters.
                validateOTPViewModel.setFailResponseLiveData(apiCode)
                validateOTPViewModel.setFailResponseErrorCode(errorCode)
            }
        }
    }

    companion object {
        /**
         * The request code given to getData and matched again in both callbacks.
         */
        private const val GET_API_VALIDATE_OTP = 112
        private const val KEY_MOBILE_NUMBER = "mobileNumber"
        private const val KEY_OTP = "otp"

    }

}
