/*
 * Posts the mobile number and token as a form. On success it stores the raw reply body through the
 * preference helper and then notifies the IValidateToken callback. The callback stays in a field
 * until the reply, so a newer request sends an older reply to its own callback.
 */
package com.evdezo.identity_module.controllers.validate_token;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.HashMap;

/**
 * Checks the reset token the server sent to this mobile number after a forget-password request.
 * A valid token signs the user in, so UpdatePasswordController can then set the new password.
 */
public class ValidateTokenController extends BaseController implements ViewAPIHelper {
    /**
     * Null until makeValidateTokenRequest runs, and both reply handlers call it.
     */
    private IValidateToken validateTokenCallback;

    public ValidateTokenController(Activity activity, String TAG) {
        super(activity, TAG);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_VALIDATE_TOKEN:
                // The reply is a session (accountKey, token, secret), kept as the stored
                // authorization so a signed-out user can then set the new password.
                preferenceHelper.putCarrierUser(responseBodyString);
                // The callback runs after the body is stored, so code reacting to it already finds
                // the stored session.
                validateTokenCallback.onValidateTokenSuccess();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_VALIDATE_TOKEN:
                // Nothing is stored on failure, so any session stored earlier stays as it was.
                validateTokenCallback.onValidateTokenFail(errorCode);
                break;
        }
    }

    public void makeValidateTokenRequest(String userName, String token, IValidateToken validateTokenCallback) {
        // Set before the post, because the reply handlers use it.
        this.validateTokenCallback = validateTokenCallback;
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        // userName is sent as the MobileNumber form field.
        bodyHashMap.put("MobileNumber", userName);
        bodyHashMap.put("Token", token);
        apiHelper.postFormData(bodyHashMap, ConstantServiceURLsIdentityModule.ACCOUNTS_VALIDATE_TOKEN,
                ConstantServiceCodesIdentityModule.ACCOUNTS_VALIDATE_TOKEN, this);
    }
}
