/*
 * ValidateTokenController calls one of these for each reply, passing the error code on failure.
 */
package com.evdezo.identity_module.controllers.validate_token;

/**
 * Receives the outcome of a validate-token request.
 */
public interface IValidateToken {
    void onValidateTokenSuccess();

    void onValidateTokenFail(int errorCode);
}
