/*
 * For each login reply it handles, LoginController calls exactly one of onLoginSuccess,
 * onDifferentRole or onLoginFail.
 */
package com.evdezo.identity_module.controllers.login;

import com.evdezo.identity_module.model.User;

/**
 * Receives the outcome of a login request.
 */
public interface ILoginModule {

    /**
     * The user holds one of the role keys the app accepts.
     */
    void onLoginSuccess(User user, Boolean isWRMSRole);

    /**
     * errorCode is the code the API helper reports for the failed login.
     */
    void onLoginFail(int errorCode);

    /**
     * The credentials were right but the user holds none of the role keys the app accepts.
     */
    void onDifferentRole(User user);

    void goToNextActivity(boolean isWRMSRole);
}
