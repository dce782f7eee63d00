/*
 * Hands a mobile number to the identity module's controller with this view model as the callback,
 * then turns the answer into LiveData: a success posts only the API code and a failure only the
 * error code.
 */
package com.evdezo.addcarrier.carrierinfo

import android.app.Activity
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.base.BaseViewModel
import com.evdezo.base_module.base.SingleLiveEvent
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.identity_module.IdentityModuleController

/**
 * Checks that a new carrier's mobile number is free (accounts/ValidateMobileNumber, code 109):
 * a free number posts 109 on mobileValidtionSingle, a refusal (409 when the number is taken)
 * posts its code on failResponseErrorCode.
 */
class RegisterBasicInformationViewModel(
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val enumAppName: EnumAppName
) : BaseViewModel(), ViewAPIHelper {

    val mobileValidtionSingle = SingleLiveEvent<Int>()

    fun checkValidateMobileNumber(activity: Activity?, mobileNumber: String) {
        // The controller is looked up on every call by activity and app name, and a null activity
        // is passed on as it is.
        IdentityModuleController.getInstance(activity, enumAppName.name)
            .validateMobileNumber(mobileNumber, this)
    }

    override fun onSuccess(response: String, apiCode: Int) {
        // postValue lets this run on any thread, and the response body is dropped.
        mobileValidtionSingle.postValue(apiCode)
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        setFailResponseErrorCode(errorCode)
    }
}
