/*
 * Keeps only the latest OTPModel. If several posts happen before the main thread runs, observers
 * receive only the last one.
 */
package com.evdezo.identity_module.controllers.generate_otp

import androidx.lifecycle.MutableLiveData
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.identity_module.model.OTPModel

/**
 * Holds the result of the last generate-OTP request.
 */
class GenerateOTPViewModel : BaseViewModel() {
    /**
     * Holds no value until the first reply is posted.
     */
    val otpMutableLiveData = MutableLiveData<OTPModel>()

    fun setOTPMutableLiveData(otpModel: OTPModel) {
        // postValue because the reply arrives on a network thread.
        otpMutableLiveData.postValue(otpModel)
    }
}
