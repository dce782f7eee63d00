/*
 * A plain mutable holder. LoginController.loginRequest copies each getter into one form field, and
 * the reply later copies mobile and password into the User.
 */
package com.evdezo.identity_module.model;

/**
 * What the login request sends: the credentials plus the app and device it comes from.
 */
public class LoginRequestModel {
    /**
     * Every field starts as null, so an unset field is put into the form map as null.
     */
    private String mobile;
    private String password;
    /**
     * Sent as the AppVersion form field. Platform and platformVersion are sent as Platform and
     * PlatformVersion.
     */
    private String appVersion;
    private String platform;
    private String platformVersion;
    /**
     * Sent as the DeviceToken form field at login.
     */
    private String deviceToken;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
