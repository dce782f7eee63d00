/*
 * Sends a login request through IdentityModuleController and turns its callbacks into live data
 * for ActivityLogin: the user on success, and an error code on failure or wrong role. It builds
 * the request from the typed credentials plus app version, OS data and the stored device token. It
 * also starts the entity request once login has succeeded.
 */
package com.evdezo.go.ui.activities.login;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.go.GoApplication;
import com.evdezo.go.analytics.UserProperties;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.go.utilities.helper.PreferenceHelper;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.login.ILoginModule;
import com.evdezo.identity_module.model.LoginRequestModel;
import com.evdezo.identity_module.model.User;

import java.util.ArrayList;

public class LoginViewModel extends GoBaseViewModel {

    /**
     * postValue lets callbacks deliver from any thread. Observers receive the value on the main
     * thread, and if several posts come before delivery, only the last is seen.
     */
    private MutableLiveData<User> userLiveData = new MutableLiveData<>();

    public MutableLiveData<User> getUserLiveData() {
        return userLiveData;
    }

    private void setUserLiveData(User user) {
        this.userLiveData.postValue(user);
    }


    void requestLogin(Activity activity, String mobile, String password) {
        LoginRequestModel loginRequest = getLoginRequest(activity, mobile, password);
        IdentityModuleController controller = IdentityModuleController.getInstance(activity, "GO");
        controller.makeLoginRequest(loginRequest, getAcceptedRolesList(), EnumAppName.GO, new ILoginModule() {
            @Override
            public void onLoginSuccess(User user, Boolean isWRMSRole) {
                // Posting the user starts ActivityLogin's success chain; analytics then records
                // the user's name, mobile and country.
                setUserLiveData(user);
                UserProperties.identifyUser(mixpanelAPI, user.getFullName(), user.getMobileNumber(),
                        preferenceHelper.getCountry());
            }

            @Override
            public void onLoginFail(int errorCode) {
                // The controller's code is passed on unchanged; for example, ActivityLogin treats
                // 401 as wrong credentials.
                setFailResponseLiveData(errorCode);
            }

            @Override
            public void onDifferentRole(User user) {
                // sub-code reported for a role this app does not accept
                setFailResponseLiveData(50001);
            }

            @Override
            public void goToNextActivity(boolean isWRMSRole) {

            }
        });
    }

    /**
     * Builds a new two-item list on each call; these role ids are what the login request treats as
     * accepted.
     */
    private ArrayList<String> getAcceptedRolesList() {
        ArrayList<String> roles = new ArrayList<>();
        roles.add("rl18463");
        roles.add("rl23890");
        return roles;
    }

    private LoginRequestModel getLoginRequest(Activity activity, String mobile, String password) {
        // A new PreferenceHelper built from the activity supplies the stored device token.
        PreferenceHelper preferenceHelper = new PreferenceHelper(activity);
        LoginRequestModel loginRequest = new LoginRequestModel();
        loginRequest.setMobile(mobile);
        loginRequest.setPassword(password);
        loginRequest.setAppVersion(GoApplication.Application.VERSION_NAME);
        loginRequest.setPlatform(GoApplication.Device.OS.TYPE);
        loginRequest.setPlatformVersion(GoApplication.Device.OS.VERSION);
        loginRequest.setDeviceToken(preferenceHelper.getDeviceToken());
        return loginRequest;
    }


    void getGOSEntities(Activity activity) {
        IdentityModuleController controller = IdentityModuleController.getInstance(activity, "GO");
        // Nothing is returned here; ActivityLogin observes GetGOSEntitiesViewModel for the
        // entities.
        controller.makeGOSEntitiesRequest();
    }

}
