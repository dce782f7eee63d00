/*
 * Requests logout through the identity module as app GO and reports the outcome on inherited
 * LiveData.
 */
package com.evdezo.go.view_models;

import android.app.Activity;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.logout.ILogout;

public class LogoutViewModel extends BaseViewModel {

    public void logoutAction(Activity activity) {
        IdentityModuleController.getInstance(activity, "GO").makeLogoutRequest(new ILogout() {
            @Override
            public void onLogoutSuccess() {
                setSuccessResponseLiveData(103);
            }

            @Override
            public void onLogoutFail(int errorCode) {
                // Both outcomes use code 103, so observers tell them apart by which LiveData
                // fires; errorCode is not passed on.
                setFailResponseLiveData(103);
            }
        });
    }

}
