/*
 * Logs the carrier app into an active account and then into a deactivated one. Only the
 * deactivated state makes checkForDeactivatedAccount return true and start an activity. The
 * started intent is built into the deactivated-account screen, whose title, info and icon are
 * checked. The screen's logout button runs whatever listener is set on SingletonLogoutHandler, so
 * a listener must be set before the click. Here it makes the carrier app's logout request and
 * records the outcome.
 */
package com.evdezo.identity_module.ui.deactivated_account;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.R;
import com.evdezo.identity_module.controllers.logout.ILogout;
import com.evdezo.identity_module.enums.EnumAccountStates;
import com.evdezo.identity_module.model.User;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The deactivated-account screen as the carrier app opens it after login. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDeactivatedAccountTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void deactivatedCarrierIsShownItsStateAndLogsOut() {
        FragmentActivity app = Apps.host();
        User active = Apps.login(app, EnumAppName.Carrier, "01000000004", "Carrier@123", "rl35710");
        // An active account makes the check return false and start nothing.
        assertFalse(active.getEnumAccountStates().checkForDeactivatedAccount(app, ActivityDeactivatedAccount.Modes.SIGNED_IN));
        assertNull(shadowOf(app).getNextStartedActivity());

        User user = Apps.login(app, EnumAppName.Carrier, "01000000008", "Carrier@123", "rl35710");
        // A second login on the same host replaces the signed-in user with the deactivated
        // account.
        assertEquals(EnumAccountStates.Deactivated, user.getEnumAccountStates());
        // the carrier app's logout, which the screen's button runs
        AtomicReference<Object> loggedOut = new AtomicReference<>();
        // Must be set before the button is clicked; it stores "out" or the error code for the
        // await.
        SingletonLogoutHandler.Companion.getInstance().setClickListener(() -> {
            IdentityModuleController.getInstance(app, EnumAppName.Carrier.name()).makeLogoutRequest(new ILogout() {
                @Override
                public void onLogoutSuccess() {
                    loggedOut.set("out");
                }

                @Override
                public void onLogoutFail(int errorCode) {
                    loggedOut.set(errorCode);
                }
            });
            // The listener is a Kotlin function type, so the Java lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        });

        // Only the deactivated state starts the screen, so the intent taken next is the one this
        // call started.
        assertTrue(user.getEnumAccountStates().checkForDeactivatedAccount(app, ActivityDeactivatedAccount.Modes.SIGNED_IN));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityDeactivatedAccount screen = Robolectric.buildActivity(ActivityDeactivatedAccount.class, started).setup().get();

        assertEquals(app.getString(R.string.deactivated_account_title), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.deactivated_account_info), ((TextView) screen.findViewById(R.id.tv_info)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_icon)).getDrawable());

        Apps.click(screen.findViewById(R.id.btn_logout));
        await(() -> loggedOut.get() != null);
        assertEquals("out", loggedOut.get());
    }
}
