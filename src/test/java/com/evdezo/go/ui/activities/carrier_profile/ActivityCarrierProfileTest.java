/*
 * Opens a carrier's profile from the GO carriers list and checks the fields and partner details
 * shown. It then edits name, birth date, city, area and accessories through their pickers, saves,
 * and checks both the stored account and what the screen shows after reopening. Opening clicks the
 * list row, builds the started activity and waits for the partner name to appear as the sign the
 * profile has loaded. Spinners report selections only after layout, so reads and selections go
 * through layOut, which runs two measure, layout and idle passes.
 */
package com.evdezo.go.ui.activities.carrier_profile;

import static com.evdezo.go.ui.activities.display_carriers.ActivityDisplayCarriersTest.openCarriers;
import static com.evdezo.go.ui.activities.display_carriers.ActivityDisplayCarriersTest.row;
import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Apps.returnResult;
import static com.evdezo.testing.Apps.startedForResult;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.display_carriers.ActivityDisplayCarriers;
import com.evdezo.testing.Backend;
import com.evdezo.testing.GoApp;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A carrier's profile from the GO carriers list: shown, edited, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCarrierProfileTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheProfileAndItsPartnerSavesTheEditsAndShowsThemOnReopening() throws Exception {
        ActivityDisplayCarriers carriers = openCarriers();
        // The row is found by its visible name.
        ActivityCarrierProfile profile = open(carriers, "Said Ramadan");
        assertEquals("Said Ramadan|1990-07-20|cty-alx|area-alx-port|Chains|Delta Fleet|Youssef Nabil|01000000005",
                shown(profile) + "|" + text(profile, R.id.tv_partner_entity_name) + "|"
                        + text(profile, R.id.tv_partner_name) + "|" + text(profile, R.id.tv_partner_mobile_number));

        ((EditText) profile.findViewById(R.id.et_name)).setText("Said Ramadan Ali");
        GoApp.tap(profile.findViewById(R.id.et_birth_date));
        // The latest dialog is the one the tap on the birth date field just opened.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January, which the reopened check shows as 01.
        date.updateDate(1991, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        select(profile, R.id.sp_cities, "cty-cai");
        select(profile, R.id.sp_areas, "area-cai-maadi");
        GoApp.tap(profile.findViewById(R.id.fl_accessories));
        AlertDialog accessories = (AlertDialog) ShadowDialog.getLatestDialog();
        // Toggles the item at position 3 in the accessories list before confirming. The stored
        // accessories then hold two keys.
        shadowOf(accessories.getListView()).performItemClick(3);
        accessories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GoApp.tap(profile.findViewById(R.id.btn_update_profile));
        // Saving finishes the screen. Its result code must be RESULT_OK.
        await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());

        // acc1006 is the account behind the profile opened above.
        JsonObject stored = backend.server().record("accounts", "acc1006");
        assertEquals("Said Ramadan Ali cty-cai area-cai-maadi [\"acs-chains\",\"acs-gps\"]", stored.get("fullName").getAsString()
                + " " + stored.get("city").getAsString() + " " + stored.get("area").getAsString() + " " + stored.get("accessories"));
        // Hands the profile's result back to the list, which must then show the row under its new
        // name for the reopen to find it.
        returnResult(carriers, profile);
        assertEquals("Said Ramadan Ali|1991-01-05|cty-cai|area-cai-maadi|Chains, GPS tracker",
                shown(open(carriers, "Said Ramadan Ali")));
    }

    /**
     * Clicks the row's view child and builds the activity started for result. It then waits on the
     * partner name, which is filled only after the profile has loaded.
     */
    private static ActivityCarrierProfile open(ActivityDisplayCarriers carriers, String name) {
        row(carriers, name).findViewById(R.id.view).performClick();
        ActivityCarrierProfile profile = startedForResult(carriers, ActivityCarrierProfile.class).get();
        layOut(profile);
        await(() -> text(profile, R.id.tv_partner_name).length() > 0);
        return profile;
    }

    /** Name, birth date, city and area keys, accessories, as the screen shows them. */
    private static String shown(ActivityCarrierProfile profile) {
        // Laid out first, so spinner selections have been reported before they are read.
        layOut(profile);
        LinearLayout accessories = profile.findViewById(R.id.ll_accessories);
        StringBuilder names = new StringBuilder();
        // Joins the accessory names with a comma and space in child order. With no children the
        // tail is empty.
        for (int i = 0; i < accessories.getChildCount(); i++)
            names.append(i == 0 ? "" : ", ").append(((TextView) accessories.getChildAt(i)).getText());
        return text(profile, R.id.et_name) + "|" + text(profile, R.id.et_birth_date) + "|"
                + ((BaseModel) ((Spinner) profile.findViewById(R.id.sp_cities)).getSelectedItem()).getKey() + "|"
                + ((BaseModel) ((Spinner) profile.findViewById(R.id.sp_areas)).getSelectedItem()).getKey() + "|" + names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matches on the model key, not the shown text. Every match is selected, and a missing key
     * leaves the spinner unchanged. layOut then makes the spinner report the choice.
     */
    private static void select(Activity activity, int id, String key) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++)
            if (key.equals(((BaseModel) spinner.getItemAtPosition(i)).getKey()))
                spinner.setSelection(i);
        layOut(activity);
    }

    /** Lays the screen out, as showing it does (a spinner reports a new selection on layout). */
    private static void layOut(Activity activity) {
        // Two passes, so anything the idle work of the first pass changes is laid out and reported
        // in the second.
        for (int pass = 0; pass < 2; pass++) {
            View root = activity.getWindow().getDecorView();
            root.measure(0, 0);
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
