/*
 * Maps each seed mobile number to its password and role key and signs that account in. as finds
 * the number in SEED and signs in through FleetSession.signIn with that single role. It then loads
 * the lookup lists with Apps.loadStatics before returning the user.
 */
package com.evdezo.testing;

import androidx.fragment.app.FragmentActivity;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.identity_module.model.User;

/**
 * Signs a seed account in to an app as the apps do: login through IdentityModuleController, the
 * user kept in the app's preferences, then the lookup lists loaded (the parse helpers resolve
 * cities, vehicles and commodities against them).
 */
public final class SignIn {

    public static final String GO_OPS = "01000000001", SHIPPER = "01000000003", CARRIER = "01000000004",
            PARTNER = "01000000005";
    /**
     * Each row holds the mobile number, the password and the role key, in that order.
     */
    private static final String[][] SEED = {{GO_OPS, "GoOps@123", "rl18463"}, {SHIPPER, "Shipper@123", "rl29823"},
            {CARRIER, "Carrier@123", "rl35710"}, {PARTNER, "Partner@123", "rl47126"}};

    private SignIn() {
    }

    /** Signs the seed account with this mobile number in to the app; returns the user. */
    public static User as(FragmentActivity activity, EnumAppName app, String mobile) {
        String[] account = null;
        // The last matching row wins; the mobile must be one of the four numbers above, since
        // account stays null otherwise and the next line throws.
        for (String[] a : SEED) if (a[0].equals(mobile)) account = a;
        User user = FleetSession.signIn(activity, app, mobile, account[1], account[2]);
        // Reached only after a successful sign-in, because a refused login has already thrown.
        Apps.loadStatics(activity, app);
        return user;
    }
}
