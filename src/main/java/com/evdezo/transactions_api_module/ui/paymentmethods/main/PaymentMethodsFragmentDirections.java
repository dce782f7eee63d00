/*
 * Builds the list screen's two navigation actions. One goes to the add screen with only the app
 * name. The other goes to the form screen with the method type, an optional saved method, the app
 * name and a title. Each action checks its required values when built, keeps them in a map, and
 * turns them into a Bundle only when NavController calls getArguments, using putAppName for the
 * app name in both. setPaymentMethod can change the optional method after construction and returns
 * the action for chaining.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod;
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Safe Args directions of paymentMethodsFragment (written as the plugin writes them).
 */
public class PaymentMethodsFragmentDirections {
    /**
     * The class has no instances; only its static factories are called.
     */
    private PaymentMethodsFragmentDirections() {
    }

    @NonNull
    public static ActionPaymentMethodsFragmentToAddPaymentMethodsFragment actionPaymentMethodsFragmentToAddPaymentMethodsFragment(
            @NonNull EnumAppName APPNAME) {
        return new ActionPaymentMethodsFragmentToAddPaymentMethodsFragment(APPNAME);
    }

    @NonNull
    public static ActionPaymentMethodsFragmentToFormPaymentMethodsFragment actionPaymentMethodsFragmentToFormPaymentMethodsFragment(
            @NonNull StaticPaymentMethod staticPaymentMethod, @Nullable PaymentMethod paymentMethod,
            @NonNull EnumAppName APPNAME, @NonNull String title) {
        // A null paymentMethod is allowed and passed through, and the form screen then receives
        // null for it.
        return new ActionPaymentMethodsFragmentToFormPaymentMethodsFragment(staticPaymentMethod, paymentMethod, APPNAME, title);
    }

    /**
     * Shared by both actions. It stores the app name as a Parcelable when EnumAppName implements
     * Parcelable or the value is null, and as a Serializable otherwise, a cast every enum passes.
     */
    private static void putAppName(Bundle bundle, EnumAppName APPNAME) {
        if (Parcelable.class.isAssignableFrom(EnumAppName.class) || APPNAME == null) {
            bundle.putParcelable("APP_NAME", Parcelable.class.cast(APPNAME));
        } else {
            bundle.putSerializable("APP_NAME", Serializable.class.cast(APPNAME));
        }
    }

    public static class ActionPaymentMethodsFragmentToAddPaymentMethodsFragment implements NavDirections {
        /**
         * Maps argument name to value. The getters cast back, so each key must keep the type its
         * getter expects.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPaymentMethodsFragmentToAddPaymentMethodsFragment(@NonNull EnumAppName APPNAME) {
            // Checked at run time because Java callers can pass null despite @NonNull.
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
            putAppName(__result, getAPPNAME());
            return __result;
        }

        @Override
        public int getActionId() {
            // Graph action id of the route to the add screen.
            return R.id.action_paymentMethodsFragment_to_addPaymentMethodsFragment;
        }
    }

    public static class ActionPaymentMethodsFragmentToFormPaymentMethodsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPaymentMethodsFragmentToFormPaymentMethodsFragment(@NonNull StaticPaymentMethod staticPaymentMethod,
                                                                         @Nullable PaymentMethod paymentMethod,
                                                                         @NonNull EnumAppName APPNAME, @NonNull String title) {
            // Each required value is checked just before it is stored. The optional paymentMethod
            // is stored unchecked, so the map always holds all four keys.
            if (staticPaymentMethod == null) {
                throw new IllegalArgumentException("Argument \"staticPaymentMethod\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("staticPaymentMethod", staticPaymentMethod);
            this.arguments.put("paymentMethod", paymentMethod);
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
        @SuppressWarnings("unchecked")
        public ActionPaymentMethodsFragmentToFormPaymentMethodsFragment setPaymentMethod(@Nullable PaymentMethod paymentMethod) {
            // Overwrites the stored method, or clears it with null. The same instance is returned,
            // so calls can be chained before navigating.
            this.arguments.put("paymentMethod", paymentMethod);
            return this;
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
            // Both payment method values go in as Parcelables. A null method still writes its key,
            // which FormPaymentMethodsFragmentArgs reads back as null.
            __result.putParcelable("staticPaymentMethod", getStaticPaymentMethod());
            __result.putParcelable("paymentMethod", getPaymentMethod());
            putAppName(__result, getAPPNAME());
            __result.putString("title", getTitle());
            return __result;
        }

        @Override
        public int getActionId() {
            // Graph action id of the route to the form screen. NavController uses it together with
            // the Bundle above.
            return R.id.action_paymentMethodsFragment_to_formPaymentMethodsFragment;
        }
    }
}
