/*
 * Drives the login screen through GoApp.logIn against the server of the Backend rule, then checks
 * what each outcome leaves behind. On success the test waits for the activity to finish, reads the
 * stored user, shippers, lookup lists and deposit types back through PreferenceHelper, and checks
 * which activity was started next. Bad input must set a field error with no dialog and no stored
 * user. Rejected credentials and a stopped server must each end in a toast.
 */
package com.evdezo.go.ui.activities.login;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evdezo.go.R;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayJobs;
import com.evdezo.go.utilities.helper.PreferenceHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.GoApp;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The GO app's login: the lists it keeps, the jobs screen it opens, and what it says on failure. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.loader.content")
public class ActivityLoginTest {

    /**
     * JUnit builds a new test instance for each test, so each test method gets its own Backend.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void rightCredentialsKeepTheUserShippersListsAndDepositTypesThenOpenTheJobs() {
        ActivityLogin login = GoApp.logIn("01000000001", "GoOps@123");
        // The activity finishing is the sign that login succeeded, and the stored values below are
        // only read after it.
        await(login::isFinishing);

        PreferenceHelper preferences = new PreferenceHelper(login);
        assertEquals("Mona Adel", preferences.getUser().getFullName());
        assertEquals("Nile Foods, Cairo Steel", preferences.getShippers().stream()
                .map(s -> s.getName()).collect(Collectors.joining(", ")));
        assertTrue(preferences.getCities().size() > 0 && preferences.getVehicles().size() > 0
                && preferences.getNationalities().size() > 0);
        // Deposit types are polled for instead of read once, so they may arrive after the activity
        // has finished; the null check covers the moment before the list exists.
        await(() -> preferences.getDeposits() != null && preferences.getDeposits().size() == 4);
        assertEquals("Fuel advance", preferences.getDeposits().get(0).getName());
        assertEquals(ActivityDisplayJobs.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrMalformedMobileOrShortPasswordShowTheFieldErrorAndSendNothing() {
        // Each row holds a mobile, a password, the expected mobile error and the expected password
        // error; null means that field must show no error.
        String[][] cases = {{"", "GoOps@123", "Please enter your mobile number", null},
                {"12345", "GoOps@123", "Wrong mobile number", null},
                {"01000000001", "abc", null, "Password must be 6 to 30 characters"}};
        for (String[] c : cases) {
            ActivityLogin login = GoApp.logIn(c[0], c[1]);
            assertEquals(c[2], text(login.findViewById(R.id.til_mobile)));
            assertEquals(c[3], text(login.findViewById(R.id.til_password)));
            // A null latest dialog means no progress dialog was ever shown, so no request went
            // out.
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(new PreferenceHelper(login).getUser());
        }
    }

    @Test
    public void wrongPasswordOrAnotherAppsRoleSayWrongCredentialsAndAServerFailureSaysSo() {
        for (String[] c : Arrays.asList(new String[]{"01000000001", "Wrong@123"}, new String[]{"01000000003", "Shipper@123"})) {
            ActivityLogin login = GoApp.logIn(c[0], c[1]);
            await(() -> "Wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !login.isFinishing());
            // Clearing the toast record means the next iteration's wait can only match its own
            // toast.
            ShadowToast.reset();
        }
        // With the server stopped, the login call fails in transport, and the generic error string
        // is shown instead of the credentials message.
        backend.server().stop();
        ActivityLogin login = GoApp.logIn("01000000001", "GoOps@123");
        await(() -> login.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(new PreferenceHelper(login).getUser());
    }

    /**
     * Turns the field's error into a String, or null when none is set, so it compares directly
     * with the null cells of the table.
     */
    private static String text(TextInputLayout field) {
        return field.getError() == null ? null : field.getError().toString();
    }
}
