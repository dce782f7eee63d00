/*
 * Sends the mobile number as a GET parameter and hands the reply straight to the caller's
 * ViewAPIHelper, keeping no state of its own. This class handles no replies itself, so the
 * caller's onSuccess and onFailure must check for VALIDATE_MOBILE_NUMBER on their own.
 */
package com.evdezo.identity_module.controllers.validate_mobile_number;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.HashMap;

/**
 * Asks whether a mobile number is still free for sign-up. The caller's callback gets the reply
 * directly, tagged with VALIDATE_MOBILE_NUMBER; a number already taken fails with 409.
 */
public class ValidateMobileNumberController extends BaseController {

    public ValidateMobileNumberController(Activity activity, String TAG) {
        super(activity, TAG);
    }

    public void validateMobileNumber(String mobileNumber, ViewAPIHelper validateMobileNumberCallback) {
        HashMap<String, Object> parameters = new HashMap<>();
        // The query key is lower-case mobileNumber, and the second map is passed empty.
        parameters.put("mobileNumber", mobileNumber);
        apiHelper.getData(parameters, new HashMap<String, Object>(),
                ConstantServiceURLsIdentityModule.VALIDATE_MOBILE_NUMBER,
                ConstantServiceCodesIdentityModule.VALIDATE_MOBILE_NUMBER, validateMobileNumberCallback);
    }
}
