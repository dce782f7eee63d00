/*
 * UpdatePasswordController calls one of these for each reply, passing the error code on failure.
 */
package com.evdezo.identity_module.controllers.update_password;

/**
 * Receives the outcome of an update-password request.
 */
public interface IUpdatePassword {
    void onUpdatePasswordSuccess();

    void onUpdatePasswordFail(int errorCode);
}
