/*
 * String.valueOf turns a null message into the text null, so LogHelper always receives a string.
 */
package com.evdezo.apibasemodule;

import com.evdezo.base_module.utilities.helper.LogHelper;

/**
 * Logs each request and response of APIHelper through LogHelper, so it follows LogHelper's debug
 * switch. No crash-reporting library is in the build, so nothing goes to Firebase.
 */
public class APINetworkLog {

    public static void printFirebaseAndLog(String tag, String message) {
        LogHelper.info(tag, String.valueOf(message));
    }
}
