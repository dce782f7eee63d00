package com.evdezo.testing;

import static com.evdezo.testing.Backend.await;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.login.ILoginModule;
import com.evdezo.identity_module.model.LoginRequestModel;
import com.evdezo.identity_module.model.User;
import com.evdezo.static_module.StaticModuleController;
import com.evdezo.static_module.controllers.StaticMethodsViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Signs a seed account in to an app as the apps do: login through IdentityModuleController, the
 * user kept in the app's preferences, then the lookup lists loaded (the parse helpers resolve
 * cities, vehicles and commodities against them).
 */
public final class SignIn {

    public static final String GO_OPS = "01000000001", SHIPPER = "01000000003", CARRIER = "01000000004",
            PARTNER = "01000000005";
    private static final String[][] SEED = {{GO_OPS, "GoOps@123", "rl18463"}, {SHIPPER, "Shipper@123", "rl29823"},
            {CARRIER, "Carrier@123", "rl35710"}, {PARTNER, "Partner@123", "rl47126"}};

    private SignIn() {
    }

    /** Signs the seed account with this mobile number in to the app; returns the user. */
    public static User as(FragmentActivity activity, EnumAppName app, String mobile) {
        String[] account = null;
        for (String[] a : SEED) if (a[0].equals(mobile)) account = a;
        LoginRequestModel request = new LoginRequestModel();
        request.setMobile(mobile);
        request.setPassword(account[1]);
        AtomicReference<Object> result = new AtomicReference<>();
        IdentityModuleController.getInstance(activity, app.name()).makeLoginRequest(request,
                new ArrayList<>(Collections.singletonList(account[2])), app, new ILoginModule() {
                    @Override
                    public void onLoginSuccess(User user, Boolean isWRMSRole) {
                        result.set(user);
                    }

                    @Override
                    public void onLoginFail(int errorCode) {
                        result.set(errorCode);
                    }

                    @Override
                    public void onDifferentRole(User user) {
                        result.set("different role");
                    }

                    @Override
                    public void goToNextActivity(boolean isWRMSRole) {
                    }
                });
        await(() -> result.get() != null);
        if (!(result.get() instanceof User))
            throw new AssertionError("login " + mobile + ": " + result.get());
        new BaseModelPreferenceHelper(activity, app.name()).putCarrierUser(new Gson().toJson(result.get()));

        StaticMethodsViewModel statics = new ViewModelProvider(activity).get(StaticMethodsViewModel.class);
        statics.getSuccessResponseLiveData().setValue(null);
        StaticModuleController controller = StaticModuleController.getInstance(activity, app.name());
        new Thread(controller::getStatics).start();
        await(() -> statics.getSuccessResponseLiveData().getValue() != null);
        return (User) result.get();
    }
}
