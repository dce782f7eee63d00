/*
 * Walks the add-carrier flow from the GO carriers list. It covers picking a partner through a
 * screen started for result, validation of empty and malformed input, a successful create, and a
 * repeat submission with the same mobile. Every submission goes through click, which re-enables
 * the debounce first, because the same button is pressed four times. After the create, the test
 * checks the started upload screen, the stored server account and the cached carriers list, which
 * ends at eight entries. The repeat shows a toast and leaves the cache at eight.
 */
package com.evdezo.go.ui.activities.add_carrier;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.go.R;
import com.evdezo.go.model.AssignUserModel;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.model.PartnerModel;
import com.evdezo.go.ui.activities.display_carriers.ActivityDisplayCarriers;
import com.evdezo.go.ui.activities.display_carriers.ActivityDisplayCarriersTest;
import com.evdezo.go.ui.activities.upload_carrier_documents.ActivityUploadCarrierDocument;
import com.evdezo.go.utilities.caching.CachedValues;
import com.evdezo.go.view_models.CarrierSpinnersViewModel;
import com.evdezo.stubserver.StubServer;
import com.evdezo.testing.Backend;
import com.evdezo.testing.GoApp;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Adding a carrier under a partner from the GO carriers list (partner/addUser). */
@RunWith(RobolectricTestRunner.class)
public class ActivityAddCarrierTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void checksTheFieldsCreatesTheCarrierOpensItsUploadAndRefusesATakenMobile() throws Exception {
        ActivityDisplayCarriers carriers = ActivityDisplayCarriersTest.openCarriers();
        // The menu action starts a partner picker. Its started intent is taken below and answered
        // directly with the chosen partner.
        carriers.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_carrier));
        PartnerModel partner = new PartnerModel();
        partner.setKey("acc1005");
        partner.setName("Youssef Nabil");
        // Feeding back RESULT_OK with an AssignUserModel makes the carriers screen start
        // ActivityAddCarrier. That started intent is then used to build the add screen.
        shadowOf(carriers).receiveResult(shadowOf(carriers).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ASSIGNED_USER", new AssignUserModel(partner)));
        ActivityAddCarrier add = Robolectric.buildActivity(ActivityAddCarrier.class,
                shadowOf(carriers).getNextStartedActivity()).setup().get();

        // All four required fields are empty, so each layout shows its own missing-value error.
        click(add.findViewById(R.id.btn_add_carrier));
        assertEquals("Please enter the name", error(add, R.id.til_name));
        assertEquals("Please enter the mobile number", error(add, R.id.til_mobile));
        assertEquals("Please enter the password", error(add, R.id.til_password));
        assertEquals("Please enter the plate number", error(add, R.id.til_plate));

        // Second pass: name and plate now pass, but the 10-digit mobile and the 5-character
        // password fail their format checks.
        type(add, R.id.et_name, "Nader Samy");
        type(add, R.id.et_mobile, "0190000003");
        type(add, R.id.et_password, "12345");
        type(add, R.id.et_plate, "ن ص ر 4321");
        click(add.findViewById(R.id.btn_add_carrier));
        assertNull(error(add, R.id.til_name));
        assertEquals("Invalid mobile number", error(add, R.id.til_mobile));
        assertEquals("Password must be 6 to 30 characters", error(add, R.id.til_password));
        assertNull(error(add, R.id.til_plate));

        // This is the same activity-scoped instance the screen loaded its lookups into, so an
        // index found in these lists matches a spinner position.
        CarrierSpinnersViewModel lookups = new ViewModelProvider(add).get(CarrierSpinnersViewModel.class);
        select(add, R.id.sp_vehicle_types, lookups.getVehiclesTypesArrayList(), "vt-flatbed");
        select(add, R.id.sp_cities, lookups.getCitiesArrayList(), "cty-alx");
        select(add, R.id.sp_areas, lookups.getAreasArrayList(), "area-alx-port");
        // An 11-digit mobile and a 10-character password now pass, alongside the spinner choices
        // just made.
        type(add, R.id.et_mobile, "01000000030");
        type(add, R.id.et_password, "Driver@123");
        click(add.findViewById(R.id.btn_add_carrier));
        // The create is asynchronous. Peeking leaves the started intent in place, so
        // getNextStartedActivity below can still take it.
        await(() -> shadowOf(add).peekNextStartedActivity() != null);

        Intent upload = shadowOf(add).getNextStartedActivity();
        assertEquals(ActivityUploadCarrierDocument.class.getName(), upload.getComponent().getClassName());
        // The server-assigned key arrives in the intent and is used to read the stored account.
        String key = upload.getStringExtra("CARRIER_KEY");
        JsonObject created = backend.server().record("accounts", key);
        assertEquals("Nader Samy|01000000030|acc1005|vt-flatbed|cty-alx|area-alx-port",
                String.join("|", created.get("fullName").getAsString(), created.get("mobileNumber").getAsString(),
                        created.get("partnerKey").getAsString(), created.get("vehicleType").getAsString(),
                        created.get("city").getAsString(), created.get("area").getAsString()));
        // The first role key of the first role entry must be the carrier role.
        assertEquals(StubServer.ROLE_CARRIER, created.getAsJsonArray("roles").get(0).getAsJsonObject()
                .getAsJsonArray("roleKeys").get(0).getAsString());
        List<Carrier> cached = CachedValues.getCarriersArrayList();
        // The new carrier is the last of eight cached entries, at index 7.
        assertEquals(8, cached.size());
        assertEquals(key + " Nader Samy", cached.get(7).getKey() + " " + cached.get(7).getFullName());

        // Reset so the wait only sees a toast raised by this submission.
        ShadowToast.reset();
        // Resubmits the same fields, so the mobile is already taken. The cache staying at eight
        // shows nothing was added.
        click(add.findViewById(R.id.btn_add_carrier));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This user was added before", ShadowToast.getTextOfLatestToast());
        assertEquals(8, CachedValues.getCarriersArrayList().size());
    }

    /**
     * Returns null when the layout shows no error, which is what the assertNull checks rely on.
     */
    private static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Picks the item of this key, as a tap in the spinner's list does. */
    private static void select(Activity activity, int spinner, List<? extends BaseModel> items, String key) {
        // Selects every index whose key matches, which is one index when keys are unique. If no
        // key matches, the selection is left unchanged.
        for (int i = 0; i < items.size(); i++)
            if (key.equals(items.get(i).getKey()))
                ((Spinner) activity.findViewById(spinner)).setSelection(i);
        // A spinner reports a selection only after layout, so the window is laid out and queued
        // main-thread work is run before returning.
        View root = activity.getWindow().getDecorView();
        root.measure(0, 0);
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A ButterKnife click, its debounce re-enabled first (GoApp.clicksOn). */
    private static void click(View view) {
        GoApp.clicksOn();
        view.performClick();
    }
}
