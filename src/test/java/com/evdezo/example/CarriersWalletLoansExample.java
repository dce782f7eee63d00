/*
 * Hosts screens from the carrierlist, wallet, past loads and tcash modules under Robolectric, each
 * fed the arguments or intent extras it reads, and prints what it shows instead of asserting.
 * app() gives a resumed, signed-in activity with English stored as its locale. texts and laidOut
 * turn a view tree into its shown strings once rows are bound. Each test is independent: it uses
 * the rule's fresh server, waits on a condition showing the screen's data has arrived, then
 * prints.
 */
package com.evdezo.example;

import static com.evdezo.testing.FleetSession.awaitTicking;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.CarrierListExtras;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.carrierlist.ui.CarriersMapFragment;
import com.evdezo.identity_module.model.User;
import com.evdezo.tcash.ui.display_loans.ActivityDisplayLoans;
import com.evdezo.tcash.ui.loan_details.ActivityLoanDetails;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;
import com.evdezo.transactions_api_module.ui.pastloads.FragmentGroupedPODs;
import com.evdezo.transactions_api_module.ui.pastloads.utils.Extentions;
import com.evdezo.wallet.FragmentWallet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens the partner and carrier apps open from the carrierlist, wallet, past loads and tcash
 * modules, hosted as those apps would (the arguments and extras their code reads), against the
 * server stand-in and the Google Maps stand-in; prints what each shows.
 * Run: mvn -q -B -o test -Dtest='*Example'
 */
@RunWith(RobolectricTestRunner.class)
public class CarriersWalletLoansExample {

    /**
     * A fresh server per test, so no test sees another's changes.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * A depth-first walk collecting the non-empty text of shown TextViews. isShown also checks
     * every ancestor's visibility, so text inside hidden containers is left out.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * Measures to exactly 1080 wide and at most 8000 high, then lays out at the measured height,
     * so recyclers bind their rows. It returns the same view so calls can be chained.
     */
    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /**
     * The locale is stored in the app's preference helper before any screen is created, so screens
     * read English from the start.
     */
    private static AppCompatActivity app(EnumAppName name, String mobile, String password, String role) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FleetSession.signIn(activity, name, mobile, password, role);
        new BaseModelPreferenceHelper(activity, name).putLocale(EnumLocale.English);
        return activity;
    }

    @Test
    public void partnerOpensItsCarriersMap() {
        AppCompatActivity activity = app(EnumAppName.Partner, FleetSession.PARTNER, FleetSession.PARTNER_PASSWORD, FleetSession.ROLE_PARTNER);
        // Logging in against the server supplies the key and token for the extras; app() only
        // signs the activity in.
        User partner = FleetSession.login(backend, FleetSession.PARTNER, FleetSession.PARTNER_PASSWORD);
        Bundle args = new Bundle();
        // An empty vehicle type list, unlike the map fragment test.
        args.putParcelable("carrier_list_extras", new CarrierListExtras(partner.getAccountKey(), partner.getToken(),
                EnumLocale.English, "EG", new ArrayList<BaseModel>(), EnumAppName.Partner, "token"));
        // The partner app's graph: the carriers map, and its shipments screen behind the deep link.
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host synchronously, so its NavController is ready for the graph
        // built below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        FragmentNavigator fragments = nav.getNavigatorProvider().getNavigator(FragmentNavigator.class);
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination carriers = fragments.createDestination();
        carriers.setId(1);
        carriers.setClassName(CarriersMapFragment.class.getName());
        FragmentNavigator.Destination shipments = fragments.createDestination();
        shipments.setId(2);
        shipments.setClassName(Fragment.class.getName());
        // This deep link has fewer placeholders than the one in the map fragment test.
        shipments.addDeepLink("http://t.apa/MS/{key}/{name}/{mobile}/");
        graph.addDestination(carriers);
        graph.addDestination(shipments);
        graph.setStartDestination(1);
        nav.setGraph(graph, args);
        // Runs the pending navigation so the map fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment map = host.getChildFragmentManager().getPrimaryNavigationFragment();
        AtomicReference<GoogleMap> google = new AtomicReference<>();
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(com.evdezo.carrierlist.R.id.map)).getMapAsync(google::set);
        // The wait covers both the map's arrival and the first page of markers.
        awaitTicking(15, () -> google.get() != null && google.get().getMarkers().size() == 3);
        for (Marker m : google.get().getMarkers())
            System.out.println("carriers map: marker at " + m.getPosition());
        RecyclerView list = map.requireView().findViewById(com.evdezo.carrierlist.R.id.rv_carriers_list);
        // Without this layout the list has no bound rows to print.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("carriers list: " + texts(list.getChildAt(i)));
        // Clicking the first marker requests its route, and the wait ends once a polyline exists.
        google.get().clickMarker(google.get().getMarkers().get(0));
        awaitTicking(10, () -> !google.get().getPolylines().isEmpty());
        System.out.println("carriers map: route of " + google.get().getPolylines().get(0).getPoints().size() + " points");
    }

    @Test
    public void carrierOpensItsWallet() {
        AppCompatActivity activity = app(EnumAppName.Carrier, FleetSession.DRIVER, FleetSession.DRIVER_PASSWORD, FleetSession.ROLE_CARRIER);
        // Arguments: app, transaction type, token and the driver's mobile number.
        FragmentWallet wallet = FragmentWallet.Companion.newInstance(EnumAppName.Carrier, EnumDisplayTransactionsType.CarrierShipment,
                "token", FleetSession.DRIVER);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commitNow();
        // The empty state shows when the first load, for the current month, has nothing to list.
        awaitTicking(10, () -> wallet.requireView().findViewById(com.evdezo.wallet.R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        System.out.println("wallet, this month: " + texts(wallet.requireView()));
        // Tapping the range opens the date range dialog, which is found by its tag after idling.
        wallet.requireView().findViewById(com.evdezo.wallet.R.id.layout_range).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) wallet.getChildFragmentManager().findFragmentByTag("DialogDateRangePicker");
        ((DatePicker) picker.requireView().findViewById(com.evdezo.wallet.R.id.dp_from)).updateDate(2024, 5, 1);
        ((DatePicker) picker.requireView().findViewById(com.evdezo.wallet.R.id.dp_to)).updateDate(2024, 5, 30);
        // DatePicker months are zero-based, so both dates chosen above fall in the month that the
        // print label names.
        picker.requireView().findViewById(com.evdezo.wallet.R.id.btn_select).performClick();
        // The wallet is laid out again on every check, because its paid loads recycler only binds
        // rows on layout; two rows are expected for the chosen range.
        awaitTicking(10, () -> ((RecyclerView) laidOut(wallet.requireView()).findViewById(com.evdezo.wallet.R.id.rv_paid_loads)).getChildCount() == 2);
        System.out.println("wallet, June 2024: " + texts(wallet.requireView()));
    }

    @Test
    public void carrierOpensItsPastLoads() {
        AppCompatActivity activity = app(EnumAppName.Carrier, FleetSession.DRIVER, FleetSession.DRIVER_PASSWORD, FleetSession.ROLE_CARRIER);
        // Marking the tutorial as seen keeps it from covering the list.
        Extentions.INSTANCE.setHasSeenPodPasShipmentsTutorial(new BaseModelPreferenceHelper(activity, EnumAppName.Carrier), true);
        FragmentGroupedPODs pods = FragmentGroupedPODs.newInstance(1, EnumDisplayTransactionsType.CarrierShipment, EnumAppName.Carrier,
                "token", new Intent("com.evdezo.carrier.SHIPMENT_DETAILS"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pods).commitNow();
        RecyclerView rows = pods.requireView().findViewById(com.evdezo.transactions_api_module.R.id.rv_my_shipments);
        // Layout is redone inside the condition because new rows are bound only on layout. The
        // wait needs seven adapter items and at least one bound child.
        awaitTicking(20, () -> {
            laidOut(pods.requireView());
            return rows.getAdapter().getItemCount() == 7 && rows.getChildCount() > 0;
        });
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows whose payment status block is visible are printed, as groups.
            View status = rows.getChildAt(i).findViewById(com.evdezo.transactions_api_module.R.id.ll_payment_status);
            if (status.getVisibility() == View.VISIBLE)
                System.out.println("past loads, group: " + texts(status));
        }
    }

    @Test
    public void partnerOpensItsDriversLoans() {
        AppCompatActivity activity = app(EnumAppName.Partner, FleetSession.PARTNER, FleetSession.PARTNER_PASSWORD, FleetSession.ROLE_PARTNER);
        // The cast selects the Parcelable overload of putExtra, so the app name is stored as a
        // parcelable extra.
        Intent intent = new Intent(activity, ActivityDisplayLoans.class)
                .putStringArrayListExtra("BorrowersListKeys", new ArrayList<>(Arrays.asList("acc1011", "acc1012")))
                .putExtra("enumAppName", (Parcelable) EnumAppName.Partner)
                .putExtra("MixpanelToken", "token");
        ActivityDisplayLoans loans = Robolectric.buildActivity(ActivityDisplayLoans.class, intent).setup().get();
        RecyclerView rows = loans.findViewById(com.evdezo.tcash.R.id.recycler_view);
        // The rows are laid out on each check so that the two borrowers' loans are bound as child
        // rows.
        awaitTicking(10, () -> ((RecyclerView) laidOut(rows)).getChildCount() == 2);
        for (int i = 0; i < rows.getChildCount(); i++)
            System.out.println("loans: " + texts(rows.getChildAt(i)));
        // Clicking the first row starts loan details from the loans activity; that started intent
        // is handed to a new controller.
        rows.getChildAt(0).performClick();
        ActivityLoanDetails details = Robolectric.buildActivity(ActivityLoanDetails.class,
                shadowOf(loans).getNextStartedActivity()).setup().get();
        // The root view is read so the print covers the whole window, not just the card.
        View content = details.findViewById(com.evdezo.tcash.R.id.cv_loan_details).getRootView();
        // The details recycler gets its adapter once the loan has loaded, which the wait treats as
        // ready.
        awaitTicking(10, () -> ((RecyclerView) details.findViewById(com.evdezo.tcash.R.id.recycler_view)).getAdapter() != null);
        System.out.println("loan details: " + texts(laidOut(content)));
    }
}
