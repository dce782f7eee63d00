/*
 * Sends the mobile number as a form post and passes the reply on to the IForgetPassword callback
 * given with the request. The callback stays in a field from the request until the reply. If a
 * second request starts before the first reply arrives, both replies go to the newer callback.
 */
package com.evdezo.identity_module.controllers.forget_password;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.HashMap;

/**
 * Asks the server to send a password-reset token to the account with this mobile number; the
 * token is then checked with ValidateTokenController.
 */
public class ForgetPasswordController extends BaseController implements ViewAPIHelper {
    /**
     * Null until forgetPasswordRequest runs, and both reply handlers dereference it.
     */
    private IForgetPassword forgetPasswordCallback;

    public ForgetPasswordController(Activity activity, String TAG) {
        super(activity, TAG);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            // Nothing in the body is read, because success carries no data this code uses.
            case ConstantServiceCodesIdentityModule.ACCOUNTS_FORGET_PASSWORD:
                forgetPasswordCallback.onForgetPasswordSuccess();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_FORGET_PASSWORD:
                forgetPasswordCallback.onForgetPasswordFail(errorCode);
                break;
        }
    }

    public void forgetPasswordRequest(String userName, IForgetPassword forgetPasswordCallback) {
        // Set before posting so the reply handlers can find it.
        this.forgetPasswordCallback = forgetPasswordCallback;
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("MobileNumber", userName);
        apiHelper.postFormData(bodyHashMap, ConstantServiceURLsIdentityModule.ACCOUNTS_FORGET_PASSWORD,
                ConstantServiceCodesIdentityModule.ACCOUNTS_FORGET_PASSWORD, this);
    }
}
