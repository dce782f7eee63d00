/*
 * Posts the login form. On success it builds a User from the JSON reply, adds the credentials and
 * account states, stores the country and then chooses a callback by role. The request model, the
 * accepted role keys and the callback stay in fields from loginRequest until the reply. So
 * loginRequest must run first, and a newer request replaces what an older reply will read.
 */
package com.evdezo.identity_module.controllers.login;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;
import com.evdezo.identity_module.helpers.IdentityModuleLogHelper;
import com.evdezo.identity_module.helpers.parse_helpers.AccountStatesParseHelper;
import com.evdezo.identity_module.model.LoginRequestModel;
import com.evdezo.identity_module.model.User;
import com.evdezo.identity_module.model.UserRolesModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Logs in with mobile number and password, stores the account's country and tells the callback
 * whether the user holds one of the role keys the app accepts.
 */
public class LoginController extends BaseController implements ViewAPIHelper {
    /**
     * Kept for the reply, which copies the mobile number and password from it into the User.
     */
    private LoginRequestModel loginRequestModel;
    /**
     * Must not be null, because hasAcceptedRole calls contains on it.
     */
    private ArrayList<String> acceptedRoleKeys;
    private ILoginModule loginCallback;

    public LoginController(Activity activity, String TAG) {
        super(activity, TAG);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_LOGIN:
                LoginParseHelper loginParseHelper = new LoginParseHelper();
                // The body is parsed only once, and the same JsonObject feeds the user,
                // account-state and country parsers.
                JsonObject jsonObject = loginParseHelper.parseJsonObject(responseBodyString);
                User user = loginParseHelper.parseLogin(jsonObject);
                // As for sign-up, mobile number and password come from the request.
                user.setMobileNumber(loginRequestModel.getMobile());
                user.setPassword(loginRequestModel.getPassword());
                user.setEnumAccountStates(new AccountStatesParseHelper().parseAccountStatues(jsonObject));
                // The country is stored before either callback runs, so callback code can already
                // read it.
                preferenceHelper.putCountry(loginParseHelper.parseCountry(jsonObject));
                IdentityModuleLogHelper.logUser(user);
                // Example: accepted keys [R1, R2] and a user whose roles have key lists [R3] and
                // [R2] finds R2, so it takes the success branch. A user with no roles, or with
                // none of these keys, goes to onDifferentRole.
                if (hasAcceptedRole(user)) {
                    // No WRMS role key is known to this module, so the flag is always false.
                    loginCallback.onLoginSuccess(user, false);
                } else {
                    loginCallback.onDifferentRole(user);
                }
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_LOGIN:
                loginCallback.onLoginFail(errorCode);
                break;
        }
    }

    /**
     * mobileRegisteredApps holds the role keys the calling app accepts.
     */
    public void loginRequest(LoginRequestModel loginRequestModel, ArrayList<String> mobileRegisteredApps,
                             EnumAppName enumAppName, ILoginModule logInCallback) {
        // All three fields are set before the post, because the reply handlers read them.
        this.loginRequestModel = loginRequestModel;
        this.acceptedRoleKeys = mobileRegisteredApps;
        this.loginCallback = logInCallback;
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("MobileNumber", loginRequestModel.getMobile());
        bodyHashMap.put("Password", loginRequestModel.getPassword());
        bodyHashMap.put("AppVersion", loginRequestModel.getAppVersion());
        bodyHashMap.put("Platform", loginRequestModel.getPlatform());
        bodyHashMap.put("PlatformVersion", loginRequestModel.getPlatformVersion());
        bodyHashMap.put("DeviceToken", loginRequestModel.getDeviceToken());
        // enumAppName is used only here, turned into its app key, and is not kept for the reply.
        bodyHashMap.put("App", EnumAppName.getAppKey(enumAppName));
        apiHelper.postFormData(bodyHashMap, ConstantServiceURLsIdentityModule.ACCOUNTS_LOGIN,
                ConstantServiceCodesIdentityModule.ACCOUNTS_LOGIN, this);
    }

    private boolean hasAcceptedRole(User user) {
        // Returns at the first match, so a user with several roles passes if any one of them holds
        // an accepted key.
        for (UserRolesModel userRolesModel : user.getRolesArrayList()) {
            for (String roleKey : userRolesModel.getRoleKeysArrayList()) {
                if (acceptedRoleKeys.contains(roleKey))
                    return true;
            }
        }
        return false;
    }
}
