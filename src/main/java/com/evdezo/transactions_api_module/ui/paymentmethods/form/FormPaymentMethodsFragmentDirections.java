/*
 * Builds the one action from the form screen back to the list, which carries only the app name.
 * The name is checked non-null when the action is built and written under APP_NAME when
 * NavController asks for the arguments.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.transactions_api_module.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Safe Args directions of formPaymentMethodsFragment (written as the plugin writes them).
 */
public class FormPaymentMethodsFragmentDirections {
    private FormPaymentMethodsFragmentDirections() {
    }

    @NonNull
    public static ActionFormPaymentMethodsToPaymentMethods actionFormPaymentMethodsToPaymentMethods(@NonNull EnumAppName APPNAME) {
        return new ActionFormPaymentMethodsToPaymentMethods(APPNAME);
    }

    public static class ActionFormPaymentMethodsToPaymentMethods implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFormPaymentMethodsToPaymentMethods(@NonNull EnumAppName APPNAME) {
            // Checked at run time because Java callers can pass null despite @NonNull, so a null
            // fails here rather than when the list screen reads its arguments.
            if (APPNAME == null) {
                throw new IllegalArgumentException("Argument \"APP_NAME\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("APP_NAME", APPNAME);
        }

        @NonNull
        public EnumAppName getAPPNAME() {
            return (EnumAppName) arguments.get("APP_NAME");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            EnumAppName APPNAME = getAPPNAME();
            // EnumAppName goes in as a Parcelable if its class implements Parcelable. Otherwise it
            // goes in as a Serializable, which every enum is.
            if (Parcelable.class.isAssignableFrom(EnumAppName.class) || APPNAME == null) {
                __result.putParcelable("APP_NAME", Parcelable.class.cast(APPNAME));
            } else {
                __result.putSerializable("APP_NAME", Serializable.class.cast(APPNAME));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Graph action id. The destination it leads to is set in the navigation graph.
            return R.id.action_formPaymentMethods_to_paymentMethods;
        }
    }
}
