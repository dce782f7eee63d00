/*
 * Stores the device token and the signed-in user in the SharedPreferences that the superclass
 * opens under the name "GO". The user is saved as a Gson JSON string and rebuilt on read. Each
 * getter returns null when nothing is stored.
 */
package com.evdezo.go.utilities.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.identity_module.model.User;

public class PreferenceHelper extends BaseModelPreferenceHelper {

    private final String USER = "user";
    private final String DEVICE_TOKEN = "device_token";

    public PreferenceHelper(Context context) {
        super(context, "GO");
    }

    @Override
    public void putDeviceToken(String deviceToken) {
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putString(DEVICE_TOKEN, deviceToken);
        // apply updates the in-memory preferences at once and writes to disk later, so
        // getDeviceToken sees the new value straight away.
        preferencesEditor.apply();
    }

    @Override
    public String getDeviceToken() {
        return sharedPreferences.getString(DEVICE_TOKEN, null);
    }

    //region User
    public void putUser(User user) {
        // Serialized with Gson; fields added to User later are left at their defaults when an
        // older stored string is read.
        sharedPreferences.edit().putString(USER, new Gson().toJson(user)).apply();
    }

    public User getUser() {
        String user = sharedPreferences.getString(USER, null);
        // A missing or empty string yields null rather than a parse attempt.
        if (!TextUtils.isEmpty(user))
            return new Gson().fromJson(user, User.class);
        return null;
    }

    public void removeUser() {
        sharedPreferences.edit().remove(USER).apply();
    }
    //endregion
}
