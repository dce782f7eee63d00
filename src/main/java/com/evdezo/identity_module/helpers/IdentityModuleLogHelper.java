/*
 * Writes one info line per user with the account key, full name, mobile number and account states.
 */
package com.evdezo.identity_module.helpers;

import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.identity_module.model.User;

/**
 * Debug log of identity results; goes through LogHelper, so it follows LogHelper's debug switch.
 * Credentials (password, token, secret) are never written.
 */
public class IdentityModuleLogHelper {
    private static final String TAG = "IdentityModule";

    public static void logUser(User user) {
        // Example: "user K1 (Full Name, 0000) state" followed by the account states' string form.
        // A null field appears as the text null.
        LogHelper.info(TAG, "user " + user.getAccountKey() + " (" + user.getFullName() + ", "
                + user.getMobileNumber() + ") state " + user.getEnumAccountStates());
    }
}
