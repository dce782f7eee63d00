/*
 * ForgetPasswordController calls one of these for each reply, and a failure carries the server's
 * error code.
 */
package com.evdezo.identity_module.controllers.forget_password;

/**
 * Receives the outcome of a forget-password request.
 */
public interface IForgetPassword {
    void onForgetPasswordSuccess();

    void onForgetPasswordFail(int errorCode);
}
