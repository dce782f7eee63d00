/*
 * LogoutController calls one of these for each logout reply, passing the error code on failure.
 */
package com.evdezo.identity_module.controllers.logout;

/**
 * Receives the outcome of a logout request.
 */
public interface ILogout {
    void onLogoutSuccess();

    void onLogoutFail(int errorCode);
}
