/*
 * Exercises the settings screen of a GO ops user signed in through SignIn. The language row opens
 * ActivityChangeLanguage. Choosing Arabic there must store the locale, reload the lookup lists in
 * Arabic and switch the layout to right-to-left, all without starting another screen. Logout goes
 * through a confirmation dialog and must clear the stored user and the carriers cache, open
 * landing and end the session on the server. A failed logout must leave everything in place. The
 * default Locale is saved per test and restored afterwards, so a language change cannot leak into
 * the next test.
 */
package com.evdezo.go.ui.activities.settings;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.change_locale.ActivityChangeLanguage;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.go.utilities.caching.CachedValues;
import com.evdezo.go.utilities.helper.PreferenceHelper;
import com.evdezo.identity_module.model.User;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;
import com.evdezo.testing.GoApp;
import com.evdezo.testing.SignIn;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The GO app's settings: the version, the language chosen from settings, and logout. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Captured when the test instance is built, before the test body runs, so restoreLocale puts
     * back the default the test started with.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Kept by settings() so the logout test can replay the old session against the server
     * afterwards.
     */
    private User user;

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The settings screen of the signed-in GO operations user, its lists loaded in English. */
    private ActivitySettings settings() {
        user = SignIn.as(Apps.host(), EnumAppName.GO, SignIn.GO_OPS);
        return Robolectric.buildActivity(ActivitySettings.class).setup().get();
    }

    private static void tapRow(ActivitySettings settings, int position) {
        // The list is laid out first so that getChildAt finds the row; in these tests row 0 opens
        // the language screen and row 1 is logout.
        RecyclerView list = Apps.laidOut(settings.findViewById(R.id.recycler_view));
        Apps.click(list.getChildAt(position));
    }

    /** Taps logout and confirms. */
    private static void logOut(ActivitySettings settings) {
        tapRow(settings, 1);
        // The confirmation is the latest AlertDialog; its message is checked before the positive
        // button confirms.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to log out?", shadowOf(confirm).getMessage().toString());
        Apps.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void showsTheVersionAndTheLanguageRowRefetchesTheListsInTheNewLanguageThenAppliesIt() {
        ActivitySettings settings = settings();
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.tv_version_number)).getText().toString());
        assertEquals("Jumbo trailer", new PreferenceHelper(settings).getVehicles().get(0).getName());

        tapRow(settings, 0);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityChangeLanguage.class.getName(), intent.getComponent().getClassName());
        ActivityChangeLanguage change = Robolectric.buildActivity(ActivityChangeLanguage.class, intent).setup().get();
        // The language is picked by its row text, so the test does not depend on the order of the
        // list.
        Apps.click(Apps.row(change.findViewById(R.id.recycler_view), "العربية").findViewById(R.id.rb_language));
        GoApp.tap(change.findViewById(R.id.btn_choose));
        await(change::isFinishing);

        PreferenceHelper preferences = new PreferenceHelper(change);
        assertEquals(EnumLocale.Arabic, preferences.getLocale());
        assertEquals("تريلا جامبو", preferences.getVehicles().get(0).getName());
        assertEquals(View.LAYOUT_DIRECTION_RTL,
                change.getApplicationContext().getResources().getConfiguration().getLayoutDirection());
        // Applying the language finishes the chooser and starts nothing new.
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    @Test
    public void logoutAsksThenEndsTheSessionClearsTheUserAndCacheAndOpensLanding() {
        ActivitySettings settings = settings();
        // Seeds a non-null cache, so the later null check proves that logout cleared it.
        CachedValues.setCarriersArrayList(new ArrayList<>());
        logOut(settings);
        await(settings::isFinishing);

        assertNull(new PreferenceHelper(settings).getUser());
        assertNull(CachedValues.getCarriersArrayList());
        assertEquals(ActivityLanding.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The old user's session is replayed after logout. FleetSession.call fails with an
        // AssertionError whose message carries the status, and 401 shows that the server ended the
        // session.
        AssertionError refused = assertThrows(AssertionError.class,
                () -> FleetSession.call(backend, "GET", "/api/shipper/GetGOSEntities", user, null));
        assertTrue(refused.getMessage(), refused.getMessage().contains("-> 401"));
    }

    @Test
    public void aFailedLogoutSaysSoAndKeepsTheUser() {
        ActivitySettings settings = settings();
        // With the server stopped, the logout request fails, so the screen must report the error
        // and keep the user.
        backend.server().stop();
        logOut(settings);
        await(() -> settings.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(new PreferenceHelper(settings).getUser());
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
