/*
 * Runs five screens of the sign-up library in one ordered test, each hosted as the carrier or
 * partner app would host it, and prints what they show. The steps share the backend server: the
 * code texted in step 1 is what the wizard target carries. The deactivated carrier's host from
 * step 4 also opens the image picker in step 5. The helpers text, checked and texts reduce views
 * to strings, and print writes a heading followed by indented lines.
 */
package com.evdezo.example;

import static com.evdezo.testing.Backend.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.addcarrier.R;
import com.evdezo.addcarrier.RegisterProcessActivity;
import com.evdezo.addcarrier.carrierinfo.FragmentCarrierInfo;
import com.evdezo.addcarrier.components.stepper.StepperNavigationView;
import com.evdezo.addcarrier.loadpreferences.FragmentSelectLoadsPreferences;
import com.evdezo.addcarrier.uploaddocuments.DocumentViewHolder;
import com.evdezo.addcarrier.uploaddocuments.FragmentRegisterDocuments;
import com.evdezo.addcarrier.vehicleinfo.FragmentVehicleInfo;
import com.evdezo.base_module.components.inputViews.TextInputView;
import com.evdezo.base_module.navigation.Navigator;
import com.evdezo.base_module.navigation.Target;
import com.evdezo.base_module.ui.ActivityImagePicker;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.generate_otp.GenerateOTPViewModel;
import com.evdezo.identity_module.model.User;
import com.evdezo.identity_module.ui.deactivated_account.ActivityDeactivatedAccount;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.ProfileHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The carrier and partner apps' part for the screens they open from this library: each screen
 * hosted as those apps host it, with the arguments it reads, against the server stand-in, and
 * what it shows. Run: mvn -B test -Dtest='*Example'
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpExample {

    /**
     * One fresh server for the whole test; every step's logins and texts go through it.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void signUpProfilePaymentsDeactivatedAccountAndImagePicker() {
        Apps.mediaStore();
        FragmentActivity carrierApp = Apps.host();

        // 1. the sign-up wizard, after the carrier app checked the new number with a texted code
        String mobile = "01000000095";
        // Requesting a code makes the server record a text for the number. The wait polls for it,
        // and the same code goes into the sign-up target.
        IdentityModuleController.getInstance(carrierApp, "Carrier")
                .generateOTP(mobile, new ViewModelProvider(carrierApp).get(GenerateOTPViewModel.class));
        await(() -> backend.server().lastSms(mobile) != null);
        // Statics and Target setup come before navigating, so the wizard starts with the carrier
        // app's data.
        Apps.loadStatics(carrierApp, EnumAppName.Carrier);
        Target.setup(EnumAppName.Carrier);
        // assistedNavigation starts an activity from the host. The started intent is replayed into
        // a controller, so the wizard is built with exactly those extras.
        Navigator.assistedNavigation(carrierApp,
                new Target.SignupFlow(EnumAppName.Carrier, "mixpanel-token", mobile, backend.server().lastSms(mobile)), true);
        RegisterProcessActivity wizard = Robolectric.buildActivity(RegisterProcessActivity.class,
                shadowOf(carrierApp).getNextStartedActivity()).setup().get();
        print("Sign-up wizard", texts(wizard.<StepperNavigationView>findViewById(R.id.stepper)),
                text(wizard, R.id.tv_brief), "mobile " + ((TextInputView) wizard.findViewById(R.id.tv_phone)).getText());

        // 2. the same steps in the carrier app's profile, for its driver
        Apps.login(Apps.host(), EnumAppName.Carrier, "01000000004", "Carrier@123", "rl35710");
        Apps.loadStatics(Apps.host(), EnumAppName.Carrier);
        // Step fragments are opened one at a time. back() waits until none is shown, so each open
        // starts from an empty host.
        ProfileHost profile = Robolectric.buildActivity(ProfileHost.class).setup().get();
        profile.open(FragmentCarrierInfo.class);
        // Waits for the name field to be filled from the server before reading any fields.
        await(() -> !text(profile, R.id.et_name).isEmpty());
        print("Profile: personal info", text(profile, R.id.et_name), text(profile, R.id.sp_cities) + ", " + text(profile, R.id.sp_areas),
                "born " + text(profile, R.id.tv_birth_date), "speaks " + text(profile, R.id.tv_languages_spoken));
        back(profile);
        profile.open(FragmentVehicleInfo.class);
        await(() -> !text(profile, R.id.tv_truck_type).isEmpty());
        print("Profile: truck", text(profile, R.id.tv_truck_type), text(profile, R.id.tv_plate_number), text(profile, R.id.tv_accessories));
        back(profile);
        profile.open(FragmentRegisterDocuments.class);
        // Only the licence slot is awaited before all six are read. Another slot is reported as
        // saved only if it is already valid at that moment.
        DocumentViewHolder licence = profile.findViewById(R.id.doc_carrier_licence);
        await(licence::isValid);
        List<String> documents = new ArrayList<>();
        for (int id : new int[]{R.id.doc_carrier_licence, R.id.doc_vehicle_licence_front, R.id.doc_vehicle_licence_back,
                R.id.doc_id_card_front, R.id.doc_id_card_back, R.id.doc_passport_copy}) {
            DocumentViewHolder slot = profile.findViewById(id);
            documents.add(((TextView) slot.findViewById(R.id.tv_document_title)).getText() + (slot.isValid() ? " (saved)" : ""));
        }
        print("Profile: documents", documents.toArray());
        back(profile);
        profile.open(FragmentSelectLoadsPreferences.class);
        // The domestic box being checked marks the saved preferences as loaded.
        await(() -> ((CheckBox) profile.findViewById(R.id.cb_domestic)).isChecked());
        print("Profile: load preferences", "Domestic " + checked(profile, R.id.cb_domestic),
                "Ports " + checked(profile, R.id.cb_ports), "Cross-border " + checked(profile, R.id.cb_cross_borders));

        // 3. the payment methods, in a screen of the carrier app
        Apps.resetPaymentClients();
        AppCompatActivity payments = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Hosts the transactions module's payment methods graph, with the app name as its
        // argument.
        NavHostFragment paymentsHost = NavHostFragment.create(com.evdezo.transactions_api_module.R.xml.payment_methods_nav,
                BundleKt.bundleOf(new Pair<>("APP_NAME", EnumAppName.Carrier)));
        payments.getSupportFragmentManager().beginTransaction().add(android.R.id.content, paymentsHost)
                .setPrimaryNavigationFragment(paymentsHost).commitNow();
        RecyclerView methods = payments.findViewById(R.id.recycler_payment_methods);
        Apps.row(methods, "1002003004");
        List<String> rows = new ArrayList<>();
        // Each row's text has its whitespace collapsed to single spaces, and a visible check image
        // marks the default method.
        for (int i = 0; i < methods.getChildCount(); i++)
            rows.add(texts(methods.getChildAt(i)).replaceAll("\\s+", " ")
                    + (methods.getChildAt(i).findViewById(R.id.image_check).getVisibility() == View.VISIBLE ? " (default)" : ""));
        print("Payment methods", rows.toArray());

        // 4. the deactivated account screen, for a deactivated carrier
        FragmentActivity app = Apps.host();
        User deactivated = Apps.login(app, EnumAppName.Carrier, "01000000008", "Carrier@123", "rl35710");
        // For this account state the check starts the deactivated screen from the host, and the
        // next line captures that intent.
        deactivated.getEnumAccountStates().checkForDeactivatedAccount(app, ActivityDeactivatedAccount.Modes.SIGNED_IN);
        ActivityDeactivatedAccount screen = Robolectric.buildActivity(ActivityDeactivatedAccount.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        print("Deactivated account (" + deactivated.getEnumAccountStates() + ")", text(screen, R.id.tv_title),
                text(screen, R.id.tv_info), text(screen, R.id.btn_logout));

        // 5. the image picker, as a document slot opens it, answered with a camera picture
        Navigator.assistedNavigation(app, new Target.ImagePicker(7, true, EnumAppName.Carrier), true);
        // The picker is built from the activity the host started for a result, so its result
        // intent can be read afterwards.
        ActivityImagePicker picker = Apps.startedForResult(app, ActivityImagePicker.class).get();
        Apps.answerCamera(picker, Apps.photo("receipt.jpg", Color.BLUE));
        // The close target is looked up from the decor view rather than the content.
        Apps.click(picker.getWindow().getDecorView().findViewById(R.id.btn_close_target));
        Apps.click(picker.findViewById(R.id.rb_receipt));
        Apps.click(picker.findViewById(R.id.fa_check));
        // Reads the result set by the picker: the file name of the first selected image path and
        // the document type extra.
        print("Image picker", "doc types: " + texts(picker.findViewById(R.id.rg_radio_buttons)),
                "returned " + new File(shadowOf(picker).getResultIntent().getStringArrayListExtra("selectedImage").get(0)).getName()
                        + " as " + shadowOf(picker).getResultIntent().getParcelableExtra("ImageDocType"));
    }

    /**
     * Returns the profile host to no open step; the next open depends on that.
     */
    private static void back(ProfileHost profile) {
        profile.onBackPressed();
        await(() -> profile.step() == null);
    }

    /**
     * TextInputView has its own getText. Any other view is either a TextView or holds the
     * auto-complete text child, and it throws if it has neither.
     */
    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view instanceof TextInputView)
            return ((TextInputView) view).getText();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(com.evdezo.base_module.R.id.text_input_auto_complete);
        return text.getText().toString();
    }

    private static String checked(Activity screen, int id) {
        // Renders the box as "[x]" or "[ ]" for the printed line.
        return ((CheckBox) screen.findViewById(id)).isChecked() ? "[x]" : "[ ]";
    }

    /** The texts a view group shows, one line. */
    private static String texts(View view) {
        // A TextView returns its text with newlines turned to spaces, even when empty or hidden.
        // Empty child results are skipped when joining with " | ", so no doubled separators
        // appear.
        if (view instanceof TextView)
            return ((TextView) view).getText().toString().replace('\n', ' ');
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) out.append(out.length() == 0 ? "" : " | ").append(child);
            }
        return out.toString();
    }

    private static void print(String screen, Object... lines) {
        // The heading goes on its own line and each value follows, indented by two spaces.
        System.out.println(screen + ":");
        for (Object line : lines)
            System.out.println("  " + line);
    }
}
