/*
 * Moves the list screen's one required argument, the app name, between a Bundle and a typed
 * getter. fromBundle checks and stores it, and toBundle writes it back out.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.evdezo.base_module.utilities.enums.EnumAppName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Safe Args class of paymentMethodsFragment (written as the plugin writes it): the required
 * argument APP_NAME.
 */
public class PaymentMethodsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private PaymentMethodsFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PaymentMethodsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PaymentMethodsFragmentArgs __result = new PaymentMethodsFragmentArgs();
        // Lets the app name be rebuilt from its Parcelable or Serializable form with this module's
        // classes.
        bundle.setClassLoader(PaymentMethodsFragmentArgs.class.getClassLoader());
        // Throws on a missing key and on a null value alike, so a screen opened without the app
        // name fails at once.
        if (bundle.containsKey("APP_NAME")) {
            EnumAppName APPNAME = (EnumAppName) bundle.get("APP_NAME");
            if (APPNAME == null) {
                throw new IllegalArgumentException("Argument \"APP_NAME\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("APP_NAME", APPNAME);
        } else {
            throw new IllegalArgumentException("Required argument \"APP_NAME\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public EnumAppName getAPPNAME() {
        return (EnumAppName) arguments.get("APP_NAME");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Reads the map directly instead of through the getter, which gives the same value.
        EnumAppName APPNAME = (EnumAppName) arguments.get("APP_NAME");
        if (Parcelable.class.isAssignableFrom(EnumAppName.class) || APPNAME == null) {
            __result.putParcelable("APP_NAME", Parcelable.class.cast(APPNAME));
        } else {
            __result.putSerializable("APP_NAME", Serializable.class.cast(APPNAME));
        }
        return __result;
    }
}
