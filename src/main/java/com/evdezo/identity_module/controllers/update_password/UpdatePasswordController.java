/*
 * Posts the stored account key together with the old and new passwords as a form. It passes the
 * outcome on to the IUpdatePassword callback given with the request. The callback stays in a field
 * until the reply, so only the most recent caller is notified.
 */
package com.evdezo.identity_module.controllers.update_password;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.HashMap;

/**
 * Changes the signed-in account's password, given the current one (or the reset token that
 * ValidateTokenController accepted).
 */
public class UpdatePasswordController extends BaseController implements ViewAPIHelper {
    /**
     * Null until makeUpdatePasswordRequest runs, and both reply handlers call it.
     */
    private IUpdatePassword updatePasswordCallback;

    public UpdatePasswordController(Activity activity, String TAG) {
        super(activity, TAG);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_UPDATE_PASSWORD:
                // Nothing is parsed from the reply, and nothing is stored locally on success.
                updatePasswordCallback.onUpdatePasswordSuccess();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_UPDATE_PASSWORD:
                updatePasswordCallback.onUpdatePasswordFail(errorCode);
                break;
        }
    }

    /**
     * The account key comes from the stored authorization in preferences.
     */
    public void makeUpdatePasswordRequest(String oldPassword, String newPassword, IUpdatePassword updatePasswordCallBack) {
        // Set before posting so the reply handlers can reach it.
        this.updatePasswordCallback = updatePasswordCallBack;
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        // The stored authorization must already exist when this runs, because its account key is
        // read here.
        bodyHashMap.put("AccountKey", preferenceHelper.getBaseAuthorization().getAccountKey());
        bodyHashMap.put("OldPassword", oldPassword);
        bodyHashMap.put("NewPassword", newPassword);
        apiHelper.postFormData(bodyHashMap, ConstantServiceURLsIdentityModule.ACCOUNTS_UPDATE_PASSWORD,
                ConstantServiceCodesIdentityModule.ACCOUNTS_UPDATE_PASSWORD, this);
    }
}
