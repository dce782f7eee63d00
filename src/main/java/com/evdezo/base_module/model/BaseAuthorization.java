/*
 * Has only getters; Gson fills the private fields by reflection, so their names must match the
 * JSON keys.
 */
package com.evdezo.base_module.model;

/**
 * The signed-in account's credentials, read with Gson from the user JSON stored at login; APIHelper
 * sends them as the auth headers.
 */
public class BaseAuthorization {

    private String accountKey;
    private String token;
    private String secret;

    public String getAccountKey() {
        return accountKey;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
