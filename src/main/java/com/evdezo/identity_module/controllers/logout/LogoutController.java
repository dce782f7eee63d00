/*
 * Posts the stored account key to the logout endpoint and passes the outcome on to the ILogout
 * callback given with the request. The callback stays in a field from the request until the reply,
 * so the newest request's callback receives every later reply.
 */
package com.evdezo.identity_module.controllers.logout;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.HashMap;

/**
 * Ends the signed-in account's session on the server. Clearing local data is left to the caller.
 */
public class LogoutController extends BaseController implements ViewAPIHelper {
    /**
     * Null until logoutRequest runs, and both reply handlers call it.
     */
    private ILogout logoutCallback;

    public LogoutController(Activity activity, String TAG) {
        super(activity, TAG);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_LOGOUT:
                // The response body is not read; success only notifies the callback.
                logoutCallback.onLogoutSuccess();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_LOGOUT:
                logoutCallback.onLogoutFail(errorCode);
                break;
        }
    }

    /**
     * The account key comes from the stored authorization in preferences.
     */
    public void logoutRequest(ILogout logOutCallback) {
        this.logoutCallback = logOutCallback;
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        // The stored authorization is read at call time, so it must already exist before
        // logoutRequest is called.
        bodyHashMap.put("AccountKey", preferenceHelper.getBaseAuthorization().getAccountKey());
        apiHelper.postFormData(bodyHashMap, ConstantServiceURLsIdentityModule.ACCOUNTS_LOGOUT,
                ConstantServiceCodesIdentityModule.ACCOUNTS_LOGOUT, this);
    }
}
