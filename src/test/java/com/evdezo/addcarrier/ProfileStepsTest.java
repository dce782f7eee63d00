/*
 * Drives the carrier's profile steps inside a ProfileHost activity under Robolectric, against the
 * server the Backend rule runs. setUp signs a carrier in and loads statics before building the
 * host. Each test then opens a step, waits for its fields to fill from the server, edits them and
 * saves through the options menu. saveAndReopen ties the tests together: it saves, waits until the
 * host has no open step, and opens the same step again, so the checks after it read back what was
 * stored.
 */
package com.evdezo.addcarrier;

import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Apps.startedForResult;
import static com.evdezo.testing.Apps.type;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdezo.addcarrier.carrierinfo.FragmentCarrierInfo;
import com.evdezo.addcarrier.loadpreferences.FragmentSelectLoadsPreferences;
import com.evdezo.addcarrier.uploaddocuments.DocumentViewHolder;
import com.evdezo.addcarrier.uploaddocuments.FragmentRegisterDocuments;
import com.evdezo.addcarrier.vehicleinfo.FragmentVehicleInfo;
import com.evdezo.base_module.components.inputViews.DropDownInputView;
import com.evdezo.base_module.components.inputViews.TextInputView;
import com.evdezo.base_module.ui.ActivityImagePicker;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.ProfileHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sign-up steps in profile mode, as the carrier app's profile opens them for its driver. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepsTest {

    /**
     * A JUnit rule, so each test gets its own; stopping its server() mid-test makes the screen's
     * later requests fail.
     */
    @Rule
    public final Backend backend = new Backend();

    private ProfileHost profile;

    @Before
    public void setUp() {
        Apps.mediaStore();
        // Sign-in and statics come first, so the host activity is built last, after the carrier is
        // signed in.
        Apps.login(Apps.host(), EnumAppName.Carrier, "01000000004", "Carrier@123", "rl35710");
        Apps.loadStatics(Apps.host(), EnumAppName.Carrier);
        profile = Robolectric.buildActivity(ProfileHost.class).setup().get();
    }

    /**
     * A TextInputView gives its text directly; any other field is read from the auto-complete
     * TextView inside it, and a view without one would throw.
     */
    private String text(int id) {
        return profile.findViewById(id) instanceof TextInputView ? ((TextInputView) profile.findViewById(id)).getText()
                : ((TextView) profile.findViewById(id).findViewById(com.evdezo.base_module.R.id.text_input_auto_complete)).getText().toString();
    }

    private boolean canSave() {
        // A freshly loaded step with no edits shows this disabled, as the first test checks before
        // editing.
        return shadowOf(profile).getOptionsMenu().findItem(R.id.item_save).isEnabled();
    }

    /** Saves with the menu, waits for the step to close and reopens it. */
    private void saveAndReopen(Class<? extends Fragment> step) {
        // Asserting first makes a step with nothing to save fail here, instead of waiting on a
        // step that never closes.
        assertTrue(canSave());
        shadowOf(profile).clickMenuItem(R.id.item_save);
        // A null step() is taken as the sign that the save finished and closed the step.
        await(() -> profile.step() == null);
        profile.open(step);
    }

    @Test
    public void personalInfoLoadsSavesAndAsksBeforeDiscarding() {
        profile.open(FragmentCarrierInfo.class);
        // Fields fill asynchronously from the server, so the test waits on the name before reading
        // the rest.
        await(() -> "Mahmoud Ali".equals(text(R.id.et_name)));
        assertEquals("Nasr City", text(R.id.sp_areas));
        assertEquals("1985-3-12", text(R.id.tv_birth_date));
        assertEquals("Arabic", text(R.id.tv_languages_spoken));
        assertEquals("01112345678", text(R.id.tv_alternate_phone));
        assertEquals("Egyptian", text(R.id.sp_nationality));
        assertFalse(canSave());

        type(profile.findViewById(R.id.et_name), "Mahmoud Ali Hassan");
        // Back with an unsaved name edit asks before discarding; the negative button discards and
        // closes the step without saving.
        profile.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.discard_changes_dialog_msg), shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        await(() -> profile.step() == null);

        // Reopening after the discard waits for the original name again, which shows the edited
        // one was never saved.
        profile.open(FragmentCarrierInfo.class);
        await(() -> "Mahmoud Ali".equals(text(R.id.et_name)));
        type(profile.findViewById(R.id.et_name), "Mahmoud Ali Hassan");
        ((DropDownInputView) profile.findViewById(R.id.sp_areas)).setSelection(2);
        saveAndReopen(FragmentCarrierInfo.class);
        assertEquals(profile.getString(R.string.success_update_profile), ShadowToast.getTextOfLatestToast());
        await(() -> "Mahmoud Ali Hassan".equals(text(R.id.et_name)));
        assertEquals("Heliopolis", text(R.id.sp_areas));
    }

    @Test
    public void truckDocumentsAndPreferencesLoadAndSave() {
        profile.open(FragmentVehicleInfo.class);
        await(() -> "Jumbo trailer".equals(text(R.id.tv_truck_type)));
        assertEquals("Tarpaulin, Straps", text(R.id.tv_accessories));
        type(profile.findViewById(R.id.tv_plate_number), "ن ق ر 5555");
        saveAndReopen(FragmentVehicleInfo.class);
        await(() -> "ن ق ر 5555".equals(text(R.id.tv_plate_number)));

        profile.onBackPressed();
        await(() -> profile.step() == null);
        profile.open(FragmentRegisterDocuments.class);
        DocumentViewHolder licence = profile.findViewById(R.id.doc_carrier_licence);
        DocumentViewHolder front = profile.findViewById(R.id.doc_vehicle_licence_front);
        // The carrier licence arrives valid from the server, while the front of the vehicle
        // licence is not valid and is the one filled in.
        await(licence::isValid);
        assertFalse(front.isValid());
        click(front);
        // Clicking the document starts the image picker for a result; the test feeds it a red
        // camera photo, clicks btn_close_target and the check, then hands its result back to the
        // profile.
        ActivityImagePicker picker = startedForResult(profile, ActivityImagePicker.class).get();
        Apps.answerCamera(picker, Apps.photo("front.jpg", Color.RED));
        click(picker.getWindow().getDecorView().findViewById(R.id.btn_close_target));
        click(picker.findViewById(R.id.fa_check));
        Apps.returnResult(profile, picker);
        saveAndReopen(FragmentRegisterDocuments.class);
        DocumentViewHolder savedFront = profile.findViewById(R.id.doc_vehicle_licence_front);
        await(savedFront::isValid);

        profile.onBackPressed();
        await(() -> profile.step() == null);
        profile.open(FragmentSelectLoadsPreferences.class);
        // Saved preferences have domestic on and ports off; clicking the ports outline turns ports
        // on, and after saving both are on.
        await(() -> ((CheckBox) profile.findViewById(R.id.cb_domestic)).isChecked());
        assertFalse(((CheckBox) profile.findViewById(R.id.cb_ports)).isChecked());
        click(profile.findViewById(R.id.view_outline_ports));
        saveAndReopen(FragmentSelectLoadsPreferences.class);
        await(() -> ((CheckBox) profile.findViewById(R.id.cb_ports)).isChecked());
        assertTrue(((CheckBox) profile.findViewById(R.id.cb_domestic)).isChecked());
    }

    @Test
    public void savedDocumentsThatFailToLoadStillCloseTheSpinner() {
        // With the server stopped before the step opens, loading the saved documents fails, yet
        // the latest dialog must still close and the licence stays invalid.
        backend.server().stop();
        profile.open(FragmentRegisterDocuments.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((DocumentViewHolder) profile.findViewById(R.id.doc_carrier_licence)).isValid());
    }
}
