/*
 * Defines each step of the signup and login flow as a sealed hierarchy. Every step carries a brief
 * string resource id and an argument Bundle. The data-carrying steps copy their fields into that
 * Bundle under fixed keys, so whoever receives args can read the values back. The singleton steps
 * build their Bundle once.
 */
package com.evdezo.transactions_api_module.register

import android.os.Bundle
import androidx.core.os.bundleOf
import com.evdezo.base_module.model.AddCarrierRequestModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod

/**
 * brief is -1 when a step gives no resource, as in MobileNumber, OTP and LoginWithPassword. args
 * defaults to an empty Bundle.
 */
sealed class StepsViewState(val brief: Int = -1, val args: Bundle = bundleOf()) {
    object MobileNumber : StepsViewState()

    data class OTP(val mobileNumber: String) : StepsViewState(args = bundleOf("mobile_number" to mobileNumber))

    /**
     * The otp is stored under "OTP" here but under "otpModel" in Registration, so readers must use
     * the key that belongs to each step.
     */
    data class LoginWithPassword(val mobileNumber: String, val otp: String) : StepsViewState(args= bundleOf("mobile_number" to mobileNumber,"OTP" to otp))

    data class Registration (val mobileNumber: String,val otp: String) : StepsViewState(
        R.string.signup_basic_info_brief, bundleOf("mobile_number" to mobileNumber,"otpModel" to otp)
    )

    object CarrierInfo : StepsViewState(R.string.signup_basic_info_brief)

    /**
     * bundleOf accepts the model only if it is Parcelable or Serializable; otherwise building this
     * step throws.
     */
    data class VehicleInfo(val addCarrierRequestModel: AddCarrierRequestModel) : StepsViewState(
        R.string.signup_truck_info_brief,
        bundleOf("ADD_CARRIER_REQUEST_MODEL" to addCarrierRequestModel)
    )

    /**
     * This step reuses the basic-info brief rather than having its own.
     */
    data class UploadDocuments(val carrierKey: String = "") :
        StepsViewState(R.string.signup_basic_info_brief, bundleOf("carrierKey" to carrierKey))

    /**
     * Always tagged with the Carrier app name and Registration true, whichever app creates it.
     */
    object AddPaymentMethod : StepsViewState(
        R.string.signup_payment_methods_brief,
        bundleOf("APP_NAME" to EnumAppName.Carrier, "Registration" to true)
    )

    data class FormPaymentMethodStep(
        val staticPaymentMethod: StaticPaymentMethod,
        val title: String
    ) : StepsViewState(
        R.string.signup_payment_methods_brief,
        bundleOf(
            "staticPaymentMethod" to staticPaymentMethod,
            "title" to title, "APP_NAME" to EnumAppName.Carrier, "Registration" to true
        )
    )

    /**
     * When no carrierKey is given, the default one is what goes into args.
     */
    data class LoadPreferences(val carrierKey: String = ""
    ) : StepsViewState(
        R.string.signup_load_preference_brief,
        bundleOf("carrierKey" to carrierKey)
    )
}
