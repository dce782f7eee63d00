/*
 * Builds the navigation action from the add screen to the form screen. The static factory checks
 * the payment method type, app name and title and stores them in a map, and getArguments copies
 * them into a Bundle for the form screen to read back. The app name is stored under the key
 * APP_NAME, not under its parameter name APPNAME. The Bundle keys must match the form screen's
 * argument names exactly.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.add;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Safe Args directions of addPaymentMethodsFragment (written as the plugin writes them).
 */
public class AddPaymentMethodsFragmentDirections {
    /**
     * The private constructor leaves the static factory as the only way in.
     */
    private AddPaymentMethodsFragmentDirections() {
    }

    @NonNull
    public static ActionAddPaymentMethodsFragmentToFormPaymentMethodsFragment actionAddPaymentMethodsFragmentToFormPaymentMethodsFragment(
            @NonNull StaticPaymentMethod staticPaymentMethod, @NonNull EnumAppName APPNAME, @NonNull String title) {
        return new ActionAddPaymentMethodsFragmentToFormPaymentMethodsFragment(staticPaymentMethod, APPNAME, title);
    }

    public static class ActionAddPaymentMethodsFragmentToFormPaymentMethodsFragment implements NavDirections {
        /**
         * Raw map from argument name to value. The getters cast back, so each key must hold the
         * type its getter expects.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionAddPaymentMethodsFragmentToFormPaymentMethodsFragment(@NonNull StaticPaymentMethod staticPaymentMethod,
                                                                            @NonNull EnumAppName APPNAME, @NonNull String title) {
            // The checks run at run time because Java callers can ignore @NonNull. Each value is
            // checked just before it is stored, so a null throws before any action reaches the
            // caller.
            if (staticPaymentMethod == null) {
                throw new IllegalArgumentException("Argument \"staticPaymentMethod\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("staticPaymentMethod", staticPaymentMethod);
            if (APPNAME == null) {
                throw new IllegalArgumentException("Argument \"APP_NAME\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("APP_NAME", APPNAME);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
        }

        @NonNull
        public StaticPaymentMethod getStaticPaymentMethod() {
            return (StaticPaymentMethod) arguments.get("staticPaymentMethod");
        }

        @NonNull
        public EnumAppName getAPPNAME() {
            return (EnumAppName) arguments.get("APP_NAME");
        }

        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // putParcelable takes a Parcelable, so StaticPaymentMethod must implement it for this
            // call to compile.
            __result.putParcelable("staticPaymentMethod", getStaticPaymentMethod());
            EnumAppName APPNAME = getAPPNAME();
            // Chooses Parcelable or Serializable by EnumAppName's class at run time. Every enum is
            // Serializable, so the else branch stores it unless the enum implements Parcelable. A
            // null value takes the Parcelable branch, where casting null succeeds.
            if (Parcelable.class.isAssignableFrom(EnumAppName.class) || APPNAME == null) {
                __result.putParcelable("APP_NAME", Parcelable.class.cast(APPNAME));
            } else {
                __result.putSerializable("APP_NAME", Serializable.class.cast(APPNAME));
            }
            __result.putString("title", getTitle());
            return __result;
        }

        @Override
        public int getActionId() {
            // NavController uses this graph action id to find the destination and passes it the
            // Bundle above as arguments.
            return R.id.action_addPaymentMethodsFragment_to_formPaymentMethodsFragment;
        }
    }
}
