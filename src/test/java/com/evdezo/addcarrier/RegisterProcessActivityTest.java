/*
 * Runs the whole sign-up wizard under Robolectric: start prepares Target for an app, has the
 * Navigator start the sign-up flow from a blank host and builds the RegisterProcessActivity from
 * the intent that was recorded. Each helper fills one step and presses next, and the tests wait
 * for the stepper to move before going on. The carrier path needs an OTP sent by the backend first
 * and has six steps, payment ones included; the partner path logs a partner in, has four, and ends
 * by checking what is stored under the new carrier's key.
 */
package com.evdezo.addcarrier;

import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Apps.row;
import static com.evdezo.testing.Apps.startedForResult;
import static com.evdezo.testing.Apps.tap;
import static com.evdezo.testing.Apps.type;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.addcarrier.components.stepper.StepperNavigationView;
import com.evdezo.addcarrier.loadpreferences.LoadsPreferencesViewModel;
import com.evdezo.addcarrier.uploaddocuments.AccountDocument;
import com.evdezo.addcarrier.uploaddocuments.RegisterDocumentsViewModel;
import com.evdezo.addcarrier.vehicleinfo.vehicleslist.ActivityRegisterVehiclesList;
import com.evdezo.apibasemodule.APIHelper;
import com.evdezo.base_module.components.inputViews.DropDownInputView;
import com.evdezo.base_module.components.inputViews.TextInputView;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.navigation.NavigationClasss;
import com.evdezo.base_module.navigation.Navigator;
import com.evdezo.base_module.navigation.Target;
import com.evdezo.base_module.ui.ActivityImagePicker;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.generate_otp.GenerateOTPViewModel;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign-up wizard as the carrier app (sign-up) and the partner app (add a carrier) start it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProcessActivityTest {

    /**
     * Wraps each test; the carrier test reads the sent OTP from its server through lastSms.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * One blank host is both the activity the wizard is started from and the context for
     * controllers and helpers.
     */
    private final FragmentActivity app = Apps.host();
    private RegisterProcessActivity wizard;

    @Before
    public void setUp() {
        Apps.mediaStore();
        Apps.resetPaymentClients();
    }

    private void start(EnumAppName appName, String mobile, String otp) {
        // The partner start passes null mobile and OTP, as it has no verified number.
        Target.setup(appName);
        Navigator.assistedNavigation(app, new Target.SignupFlow(appName, "mixpanel-token", mobile, otp), true);
        // Under Robolectric the Navigator's start is only recorded on the host; the wizard is
        // built from that intent so it gets the same extras.
        wizard = Robolectric.buildActivity(RegisterProcessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Waits for the stepper to mark the step; brief is the text above it then (0: not checked). */
    private void awaitStep(int step, int brief) {
        StepperNavigationView stepper = wizard.findViewById(R.id.stepper);
        await(() -> stepper.getCurrentStep() == step);
        if (brief != 0)
            assertEquals(wizard.getString(brief), ((TextView) wizard.findViewById(R.id.tv_brief)).getText().toString());
    }

    private void basicInfo(String mobile) {
        type(wizard.findViewById(R.id.et_name), "Adel Hamdy");
        // Null leaves the phone alone: in the carrier flow it is already filled with the verified
        // number and locked.
        if (mobile != null)
            type(wizard.findViewById(R.id.tv_phone), mobile);
        type(wizard.findViewById(R.id.et_password), "Driver@123");
        ((DropDownInputView) wizard.findViewById(R.id.sp_cities)).setSelection(0);
        ((DropDownInputView) wizard.findViewById(R.id.sp_areas)).setSelection(1);
        // Next checks the step before moving on; the partner test sees it refuse a number already
        // registered.
        click(wizard.findViewById(R.id.btn_next));
    }

    private void vehicleInfo(String truck, String plate) {
        tap(wizard.findViewById(R.id.tv_truck_type));
        // The list is started for a result; the test drives that activity itself and hands its
        // result back to the wizard.
        ActivityRegisterVehiclesList trucks = startedForResult(wizard, ActivityRegisterVehiclesList.class).get();
        RecyclerView categories = trucks.findViewById(R.id.rv_vehicles_categories);
        // Rows are looked up only once the adapter is set.
        await(() -> categories.getAdapter() != null);
        // The Trailers header is expanded first so its children list shows the wanted truck.
        click(row(categories, "Trailers").findViewById(R.id.rl_root_header));
        click(row(row(categories, "Trailers").findViewById(R.id.rv_children), truck));
        // Picking a truck finishes the list.
        assertTrue(trucks.isFinishing());
        Apps.returnResult(wizard, trucks);
        assertEquals(truck, ((TextInputView) wizard.findViewById(R.id.tv_truck_type)).getText());
        type(wizard.findViewById(R.id.tv_plate_number), plate);
        click(wizard.findViewById(R.id.btn_next));
    }

    /** The carrier licence through the image picker, then upload. */
    private void documents() {
        // The test answers the picker's camera with a dark grey photo, closes the crop tutorial
        // and confirms with the check button.
        click(wizard.findViewById(R.id.doc_carrier_licence));
        ActivityImagePicker picker = startedForResult(wizard, ActivityImagePicker.class).get();
        Apps.answerCamera(picker, Apps.photo("licence.jpg", Color.DKGRAY));
        click(picker.getWindow().getDecorView().findViewById(R.id.btn_close_target));
        click(picker.findViewById(R.id.fa_check));
        Apps.returnResult(wizard, picker);
        click(wizard.findViewById(R.id.btn_next));
    }

    @Test
    public void carrierSignsUpStepByStep() {
        String mobile = "01000000090";
        // Asking the identity module for an OTP makes the backend send an SMS, and its text is
        // then passed to start as the verified code.
        IdentityModuleController.getInstance(app, "Carrier").generateOTP(mobile, new ViewModelProvider(app).get(GenerateOTPViewModel.class));
        await(() -> backend.server().lastSms(mobile) != null);
        Apps.loadStatics(app, EnumAppName.Carrier);
        start(EnumAppName.Carrier, mobile, backend.server().lastSms(mobile));

        awaitStep(0, com.evdezo.transactions_api_module.R.string.signup_basic_info_brief);
        TextInputView phone = wizard.findViewById(R.id.tv_phone);
        assertEquals(mobile, phone.getText());
        // The number came verified, so its edit box is disabled.
        assertFalse(phone.findViewById(com.evdezo.base_module.R.id.text_input_edit_text).isEnabled());
        basicInfo(null);
        awaitStep(1, com.evdezo.transactions_api_module.R.string.signup_truck_info_brief);
        // Back from step 1 returns to step 0, whose fields are filled again; no brief is checked
        // there.
        wizard.onBackPressed();
        awaitStep(0, 0);
        basicInfo(null);
        awaitStep(1, com.evdezo.transactions_api_module.R.string.signup_truck_info_brief);

        tap(wizard.findViewById(R.id.tv_accessories));
        // The accessories field opens a multi-select DialogFragment tagged multiSelectDialog; item
        // 0 and OK give Tarpaulin.
        Dialog accessories = ((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("multiSelectDialog")).getDialog();
        shadowOf(((AlertDialog) accessories).getListView()).performItemClick(0);
        click(((AlertDialog) accessories).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Tarpaulin", ((TextInputView) wizard.findViewById(R.id.tv_accessories)).getText());
        vehicleInfo("Flatbed", "ABC 4321");
        // The documents step shows the basic-info brief again, in both flows.
        awaitStep(2, com.evdezo.transactions_api_module.R.string.signup_basic_info_brief);
        // Egypt's slots: licences and id card sides; not Saudi ones, nor the profile-only passport
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.doc_id_card_back).getVisibility());
        assertEquals(View.GONE, wizard.findViewById(R.id.doc_residency_card).getVisibility());
        assertEquals(View.GONE, wizard.findViewById(R.id.doc_passport_copy).getVisibility());

        documents();
        awaitStep(3, com.evdezo.transactions_api_module.R.string.signup_payment_methods_brief);
        // Picking the post row on step 3 opens step 4, its form, under the same brief.
        click(row(wizard.findViewById(R.id.recycler_payment_methods), wizard.getString(R.string.post)));
        awaitStep(4, com.evdezo.transactions_api_module.R.string.signup_payment_methods_brief);
        RecyclerView form = wizard.findViewById(R.id.recycler_payment_fields);
        type(Apps.field(form, wizard.getString(R.string.recipient_full_name)).getEditText(), "Adel Hamdy");
        TextInputLayout nationalId = Apps.field(form, wizard.getString(R.string.recipient_national_id));
        type(nationalId.getEditText(), "2900101012345");
        // Thirteen digits show the minimum-14 error, which the test waits for; fourteen then let
        // submit pass.
        await(() -> wizard.getString(R.string.error_minimun_14_chars).equals(String.valueOf(nationalId.getError())));
        type(nationalId.getEditText(), "29001010123456");
        click(wizard.findViewById(R.id.button_submit));
        awaitStep(5, com.evdezo.transactions_api_module.R.string.signup_load_preference_brief);

        click(wizard.findViewById(R.id.view_outline_domestic));
        click(wizard.findViewById(R.id.btn_next));
        // Finishing the last step ends the wizard and opens the carrier home with Destination /MP.
        await(wizard::isFinishing);
        Intent home = shadowOf(wizard).getNextStartedActivity();
        assertEquals(NavigationClasss.Carrier.Home, home.getComponent().getClassName());
        assertEquals("/MP", home.getStringExtra("Destination"));
    }

    @Test
    public void partnerAddsACarrierWithItsDocumentsAndPreferences() {
        // With a partner logged in the wizard adds a carrier: there is no OTP, so basicInfo types
        // the phone.
        Apps.login(app, EnumAppName.Partner, "01000000005", "Partner@123", "rl47126");
        Apps.loadStatics(app, EnumAppName.Partner);
        start(EnumAppName.Partner, null, null);

        awaitStep(0, com.evdezo.transactions_api_module.R.string.signup_basic_info_brief);
        basicInfo("01000000004");
        // A registered number is refused with a toast and the stepper stays at 0; a new number
        // then passes.
        await(() -> wizard.getString(R.string.mobile_entered_before).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((StepperNavigationView) wizard.findViewById(R.id.stepper)).getCurrentStep());
        basicInfo("01000000091");
        awaitStep(1, com.evdezo.transactions_api_module.R.string.signup_truck_info_brief);
        vehicleInfo("Half trailer", "XYZ 1111");
        awaitStep(2, com.evdezo.transactions_api_module.R.string.signup_basic_info_brief);
        documents();
        // No payment steps here: load preferences follow the documents as step 3.
        awaitStep(3, com.evdezo.transactions_api_module.R.string.signup_load_preference_brief);
        click(wizard.findViewById(R.id.view_outline_ports));
        click(wizard.findViewById(R.id.btn_next));
        await(wizard::isFinishing);
        assertEquals(NavigationClasss.Partner.Home, shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());

        // the new carrier (not the partner) has the documents and the preferences
        String carrierKey = new ViewModelProvider(wizard).get(com.evdezo.identity_module.controllers.add_carrier.AddCarrierIdentityModuleViewModel.class)
                .getCarrierKeyMutableLiveData().getValue();
        // These view models use the partner's preferences and API with the new carrier's key, so
        // they read that carrier's data while the partner is logged in.
        BaseModelPreferenceHelper partner = new BaseModelPreferenceHelper(app, EnumAppName.Partner);
        APIHelper api = new APIHelper(app, EnumAppName.Partner.name());
        LoadsPreferencesViewModel tags = new LoadsPreferencesViewModel(true, partner, api, new BaseModelParseHelper(), carrierKey);
        RegisterDocumentsViewModel documents = new RegisterDocumentsViewModel(true, partner, api, new BaseModelParseHelper(), carrierKey);
        // Both load asynchronously, so the test waits until each LiveData has a value.
        await(() -> tags.getSelectedPreferences().getValue() != null && documents.getSavedDocuments().getValue() != null);
        List<String> tagKeys = new ArrayList<>();
        for (BaseModel tag : tags.getSelectedPreferences().getValue().getContentIfNotHandled()) tagKeys.add(tag.getKey());
        // Only the ports preference clicked in the wizard is stored, under the key lp-marines.
        assertEquals(List.of("lp-marines"), tagKeys);
        List<AccountDocument> saved = documents.getSavedDocuments().getValue();
        // One document, the licence uploaded in documents(), stored with type DrivingLicense.
        assertEquals(1, saved.size());
        assertEquals("DrivingLicense", saved.get(0).getType());
    }
}
