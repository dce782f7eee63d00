/*
 * Reads the form screen's arguments from the Bundle its navigation action built, and writes them
 * back out. fromBundle checks and copies each entry into a map, the getters cast from that map,
 * and toBundle does the reverse. The keys are the argument names, so they must match what the
 * directions classes put in the Bundle.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod;
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Safe Args class of formPaymentMethodsFragment (written as the plugin writes it): the required
 * APP_NAME and staticPaymentMethod, and paymentMethod, null by default.
 */
public class FormPaymentMethodsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private FormPaymentMethodsFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FormPaymentMethodsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FormPaymentMethodsFragmentArgs __result = new FormPaymentMethodsFragmentArgs();
        // Sets the class loader so the Parcelable and Serializable values can be rebuilt with this
        // module's classes.
        bundle.setClassLoader(FormPaymentMethodsFragmentArgs.class.getClassLoader());
        // A required argument throws both when its key is absent and when it holds null, and the
        // two messages tell these cases apart.
        if (bundle.containsKey("APP_NAME")) {
            // Bundle.get returns whatever was stored. The cast throws ClassCastException if a
            // different type sits under the key.
            EnumAppName APPNAME = (EnumAppName) bundle.get("APP_NAME");
            if (APPNAME == null) {
                throw new IllegalArgumentException("Argument \"APP_NAME\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("APP_NAME", APPNAME);
        } else {
            throw new IllegalArgumentException("Required argument \"APP_NAME\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("staticPaymentMethod")) {
            StaticPaymentMethod staticPaymentMethod = (StaticPaymentMethod) bundle.get("staticPaymentMethod");
            if (staticPaymentMethod == null) {
                throw new IllegalArgumentException("Argument \"staticPaymentMethod\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("staticPaymentMethod", staticPaymentMethod);
        } else {
            throw new IllegalArgumentException("Required argument \"staticPaymentMethod\" is missing and does not have an android:defaultValue");
        }
        // Optional argument: an absent key and a stored null both give null, so the two cases
        // cannot be told apart afterwards.
        if (bundle.containsKey("paymentMethod")) {
            __result.arguments.put("paymentMethod", (PaymentMethod) bundle.get("paymentMethod"));
        } else {
            __result.arguments.put("paymentMethod", null);
        }
        return __result;
    }

    @NonNull
    public EnumAppName getAPPNAME() {
        return (EnumAppName) arguments.get("APP_NAME");
    }

    @NonNull
    public StaticPaymentMethod getStaticPaymentMethod() {
        return (StaticPaymentMethod) arguments.get("staticPaymentMethod");
    }

    @Nullable
    public PaymentMethod getPaymentMethod() {
        return (PaymentMethod) arguments.get("paymentMethod");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        EnumAppName APPNAME = getAPPNAME();
        // Makes the same Parcelable or Serializable choice as the directions, so a round trip
        // through fromBundle reads back the same kind of value.
        if (Parcelable.class.isAssignableFrom(EnumAppName.class) || APPNAME == null) {
            __result.putParcelable("APP_NAME", Parcelable.class.cast(APPNAME));
        } else {
            __result.putSerializable("APP_NAME", Serializable.class.cast(APPNAME));
        }
        __result.putParcelable("staticPaymentMethod", getStaticPaymentMethod());
        // A null payment method is written as a null Parcelable, so the key is still present after
        // a round trip and fromBundle reads it as null.
        __result.putParcelable("paymentMethod", getPaymentMethod());
        return __result;
    }
}
