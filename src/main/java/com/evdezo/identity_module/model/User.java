/*
 * Plain data holder for the account, with each getter and setter reading or writing its field
 * directly and with no checks. Gson writes and reads the whole object by field name. Renaming any
 * field changes its JSON key, so a User saved earlier reads back with that field null.
 */
package com.evdezo.identity_module.model;

import com.evdezo.identity_module.enums.EnumAccountStates;

import java.util.ArrayList;

/**
 * The signed-in (or newly signed-up) account. Stored as Gson JSON under the preferences key
 * "user", which BaseModelPreferenceHelper.getBaseAuthorization reads back, so accountKey, token
 * and secret keep those field names.
 */
public class User {
    private String accountKey;
    private String token;
    private String mobileNumber;
    private String fullName;
    /**
     * Kept in the same stored JSON as every other field when the User is saved.
     */
    private String password;
    private String photo;
    private String secret;
    /**
     * The getter and setter pass this same list object, so changing the returned list changes this
     * User. It stays null until set, or when the stored JSON has no such field.
     */
    private ArrayList<UserRolesModel> rolesArrayList;
    private EnumAccountStates enumAccountStates;

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public ArrayList<UserRolesModel> getRolesArrayList() {
        return rolesArrayList;
    }

    public void setRolesArrayList(ArrayList<UserRolesModel> rolesArrayList) {
        this.rolesArrayList = rolesArrayList;
    }

    public EnumAccountStates getEnumAccountStates() {
        return enumAccountStates;
    }

    public void setEnumAccountStates(EnumAccountStates enumAccountStates) {
        this.enumAccountStates = enumAccountStates;
    }
}
