/*
 * Keeps only the latest ValidateOTPModel. If several posts happen before the main thread runs,
 * observers receive only the last one.
 */
package com.evdezo.identity_module.controllers.validate_otp

import androidx.lifecycle.MutableLiveData
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.base_module.model.ValidateOTPModel

/**
 * Holds the result of the last validate-OTP request.
 */
class ValidateOTPViewModel : BaseViewModel() {
    /**
     * Holds no value until the first post.
     */
    val validateOTPLiveData = MutableLiveData<ValidateOTPModel>()

    fun setValidateOTPLiveData(validateOTPModel: ValidateOTPModel) {
        // postValue because the reply arrives on a network thread.
        validateOTPLiveData.postValue(validateOTPModel)
    }
}
