/*
 * Drives the carriers map fragment end to end under Robolectric, hosted as the start destination
 * of a NavHostFragment with partner extras, against the backend rule's server. host() builds and
 * resumes the activity, signs in, builds a two-destination graph and stores the activity
 * controller, fragment, NavController and GoogleMap in fields. The helpers view, list, names and
 * marker then read those fields. The single test is one ordered walk in which each step depends on
 * server and UI state left by earlier steps. The driver added before the refresh, the one deleted
 * and the one added after the wizard all shift the expected counts and names, so steps cannot be
 * reordered freely.
 */
package com.evdezo.carrierlist.ui;

import static com.evdezo.testing.FleetSession.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.CarrierListExtras;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.carrierlist.R;
import com.evdezo.identity_module.model.User;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The carriers map and list as the partner app hosts it (a NavHost destination), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarriersMapFragmentTest {

    /**
     * Each test gets a fresh backend; the FleetSession calls in the test send their requests to
     * it.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by host(); kept so the test can read the intents started from the host activity and
     * drive pause and resume.
     */
    private ActivityController<AppCompatActivity> controller;
    /**
     * The NavHost's primary navigation fragment, looked up only after the start destination has
     * been created.
     */
    private CarriersMapFragment fragment;
    /**
     * Used by the last step to check which destination the shipments action reached.
     */
    private NavController nav;
    /**
     * Delivered by getMapAsync in host(); markers and polylines are read from it, and clickMarker
     * drives route requests.
     */
    private GoogleMap map;

    /** The partner app's part: signed in, the fragment as the start of a graph that has the shipments deep link. */
    private User host() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the host at once.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // Signing in before the fragment exists means it starts under the partner's session; the
        // returned user supplies the account key and token for the extras and for later server
        // calls.
        User partner = FleetSession.signIn(activity, EnumAppName.Partner, FleetSession.PARTNER,
                FleetSession.PARTNER_PASSWORD, FleetSession.ROLE_PARTNER);
        // A single vehicle type is passed in the extras list.
        BaseModel jumbo = new BaseModel();
        jumbo.setKey("vt-reefer");
        jumbo.setName("Reefer truck");
        Bundle args = new Bundle();
        // The fragment reads its input from this parcelable under this key; setGraph passes the
        // bundle on as the start destination's arguments.
        args.putParcelable("carrier_list_extras", new CarrierListExtras(partner.getAccountKey(), partner.getToken(),
                EnumLocale.English, "EG", new ArrayList<>(Arrays.asList(jumbo)), EnumAppName.Partner, "token"));
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host synchronously, so getNavController works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        FragmentNavigator fragments = nav.getNavigatorProvider().getNavigator(FragmentNavigator.class);
        // Destination 1 is the fragment under test and the start. Destination 2 is a plain
        // Fragment holding the deep link that the shipments action navigates to, which is why the
        // last assertion checks id 2.
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination carriers = fragments.createDestination();
        carriers.setId(1);
        carriers.setClassName(CarriersMapFragment.class.getName());
        FragmentNavigator.Destination shipments = fragments.createDestination();
        shipments.setId(2);
        shipments.setClassName(Fragment.class.getName());
        // The placeholders are filled from the chosen driver's row when shipments are opened.
        shipments.addDeepLink("http://t.apa/MS/{key}/{name}/{mobile}/{vehicle}/{vehicleName}/{icon}");
        graph.addDestination(carriers);
        graph.addDestination(shipments);
        graph.setStartDestination(1);
        nav.setGraph(graph, args);
        // Idling the main looper runs the pending navigation, so the fragment and its view exist
        // before the lookup below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment = (CarriersMapFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The map arrives through a callback, so an AtomicReference holds it for the wait and the
        // read that follow.
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap::set);
        awaitTicking(10, () -> googleMap.get() != null);
        map = googleMap.get();
        return partner;
    }

    /**
     * The generic return type lets callers assign to the expected view class without a cast;
     * requireView throws if the fragment has no view.
     */
    private <T extends View> T view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private RecyclerView list() {
        return view(R.id.rv_carriers_list);
    }

    /**
     * Forces measure and layout first, because Robolectric does not lay out the recycler and it
     * would otherwise have no child rows. Search rows and list rows name the driver in different
     * views, hence the id switch. Hidden rows and empty names are skipped, so the result is the
     * shown cards in child order.
     */
    private ArrayList<String> names(int recyclerId) {
        RecyclerView rv = view(recyclerId);
        // An exact 1000 by 4000 size is tall enough for every row in this test to be bound at
        // once, so indexes into the returned list match child indexes.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(recyclerId == R.id.rv_carriers_search ? R.id.tv_carrier_name : R.id.tv_name);
            if (rv.getChildAt(i).getVisibility() == View.VISIBLE && name.getText().length() > 0)
                out.add(name.getText().toString());
        }
        return out;
    }

    /**
     * Returns the first marker whose position equals the point exactly, or null. LatLng equality
     * compares both coordinates exactly, so callers pass the very values the server reports.
     */
    private Marker marker(LatLng at) {
        for (Marker m : map.getMarkers())
            if (m.getPosition().equals(at)) return m;
        return null;
    }

    @Test
    public void carriersPagedOnMapAndList_filterToggleRefreshTrackRouteSearchRowActionsDeleteAndAddDriver() throws Exception {
        User partner = host();
        // Paged with their locations: the three drivers seen by tracking are markers and cards.
        awaitTicking(15, () -> map.getMarkers().size() == 3);
        assertTrue(marker(new LatLng(30.0444, 31.2357)) != null);
        assertEquals(Arrays.asList("Hassan Omar", "Ahmed Fathy", "Karim Mostafa"), names(R.id.rv_carriers_list));

        // Status chips filter.
        ChipGroup chips = view(R.id.chip_group);
        // Each check re-filters the list; checking id 0 brings back all three rows and markers,
        // which the third wait confirms.
        chips.check(1);
        awaitTicking(10, () -> names(R.id.rv_carriers_list).equals(Arrays.asList("Hassan Omar")));
        chips.check(3);
        awaitTicking(10, () -> names(R.id.rv_carriers_list).equals(Arrays.asList("Karim Mostafa")));
        chips.check(0);
        awaitTicking(10, () -> names(R.id.rv_carriers_list).size() == 3 && map.getMarkers().size() == 3);

        // Map/list toggle.
        ExtendedFloatingActionButton toggle = view(R.id.e_fab_exchange_carriers_map_view);
        // The toggle's text names the view it will switch to, so after leaving the map it offers
        // "Show map".
        toggle.performClick();
        awaitTicking(5, () -> toggle.getText().toString().equals("Show map"));

        // Pull to refresh shows a driver added meanwhile.
        FleetSession.call(backend, "POST", "/api/partner/addUser", partner, "{\"PartnerKey\":\"acc1010\",\"Name\":\"Omar Adel\","
                + "\"MobileNumber\":\"01000000021\",\"Password\":\"Driver@123\",\"Country\":\"EG\",\"VehicleType\":\"vt-half\","
                + "\"city\":\"cty-cai\",\"Area\":\"area-cai-nasr\"}");
        // The driver was added on the server after the first load, so only a reload can show it.
        SwipeRefreshLayout refresh = view(R.id.srl_root);
        // A pull gesture is not simulated. Instead the fragment's listener is read from
        // SwipeRefreshLayout's private mListener field by reflection and invoked directly. The
        // wait also requires isRefreshing to be false, so the spinner must have stopped.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        awaitTicking(10, () -> names(R.id.rv_carriers_list).contains("Omar Adel") && !refresh.isRefreshing());

        // Row actions: expand, call dialog (dials), shipments (deep link), track (back to the map at the marker).
        RecyclerView rows = list();
        // Finding the row by its position in names relies on every row being shown after the
        // filter reset, so name order and child order agree.
        View hassan = rows.getChildAt(names(R.id.rv_carriers_list).indexOf("Hassan Omar"));
        // Clicking the foreground expands the row and reveals the action buttons used next.
        hassan.findViewById(R.id.ll_foreground).performClick();
        assertEquals(View.VISIBLE, hassan.findViewById(R.id.fl_call).getVisibility());
        hassan.findViewById(R.id.fl_call).performClick();
        // Idling lets the dialog fragment commit before it is looked up by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment call = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("dialogCall");
        call.requireView().findViewById(R.id.btn_call).performClick();
        // The call button starts a dial intent from the host activity, carrying a tel URI with the
        // driver's number.
        Intent dial = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("tel:01000000011", dial.getDataString());
        // Track returns to the map, so the toggle switches back to offering the list.
        hassan.findViewById(R.id.fl_track).performClick();
        awaitTicking(5, () -> toggle.getText().toString().equals("Show list"));

        // Live tracking moves the marker when the driver reports a new place (polled every 9 s).
        User ahmed = FleetSession.login(backend, "01000000012", FleetSession.DRIVER_PASSWORD);
        FleetSession.call(backend, "POST", "/api/tracking/ReportLocation", ahmed, "{\"latitude\":31.21,\"longitude\":29.93}");
        awaitTicking(25, () -> marker(new LatLng(31.21, 29.93)) != null);

        // The route of the in-progress driver, through the directions stand-in, from its place.
        map.clickMarker(marker(new LatLng(30.0444, 31.2357)));
        awaitTicking(10, () -> !map.getPolylines().isEmpty());
        LatLng start = map.getPolylines().get(0).getPoints().get(0);
        assertEquals(30.0444, start.latitude, 1e-5);
        assertEquals(31.2357, start.longitude, 1e-5);
        assertEquals(11, map.getPolylines().get(0).getPoints().size());

        // Search by name, then pick one: the list shows that driver alone.
        EditText search = view(R.id.ed_search);
        // Typing into the focused search field fills the search recycler. Picking its single
        // result then narrows the main list to that driver.
        search.requestFocus();
        search.setText("Kar");
        awaitTicking(10, () -> names(R.id.rv_carriers_search).equals(Arrays.asList("Karim Mostafa")));
        ((RecyclerView) view(R.id.rv_carriers_search)).getChildAt(0).performClick();
        awaitTicking(10, () -> names(R.id.rv_carriers_list).equals(Arrays.asList("Karim Mostafa")));
        // Leaving search restores the full list, which now has four rows because of the driver
        // added before the refresh.
        view(R.id.fa_back).performClick();
        awaitTicking(10, () -> names(R.id.rv_carriers_list).size() == 4);

        // Swipe to delete, with confirm: the row goes and so does the driver.
        View karim = list().getChildAt(names(R.id.rv_carriers_list).indexOf("Karim Mostafa"));
        ((SwipeLayout) karim.findViewById(R.id.swipe)).open();
        karim.findViewById(R.id.rl_background_right).performClick();
        // Confirms in the latest AlertDialog. The toast marks the delete as done, and the server's
        // carrier list is checked too, so a removal made only in the UI would fail.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitTicking(10, () -> "The driver was removed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(names(R.id.rv_carriers_list).contains("Karim Mostafa"));
        assertFalse(FleetSession.call(backend, "POST", "/api/partner/GetCarriers", partner, "{}").toString().contains("Karim"));

        // Add driver opens the sign-up wizard; back from it, the list has the new driver.
        view(R.id.fab_add_carriers).performClick();
        assertEquals("com.evdezo.addcarrier.RegisterProcessActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The wizard's outcome is produced by adding the driver straight on the server instead.
        FleetSession.call(backend, "POST", "/api/partner/addUser", partner, "{\"PartnerKey\":\"acc1010\",\"Name\":\"Nour Ali\","
                + "\"MobileNumber\":\"01000000022\",\"Password\":\"Driver@123\",\"Country\":\"EG\",\"VehicleType\":\"vt-half\","
                + "\"city\":\"cty-cai\",\"Area\":\"area-cai-nasr\"}");
        // Pausing and resuming the host activity stands for returning from the wizard and makes
        // the list reload. The wait also checks that the deleted driver stays gone.
        controller.pause().resume();
        awaitTicking(10, () -> names(R.id.rv_carriers_list).contains("Nour Ali") && !names(R.id.rv_carriers_list).contains("Karim Mostafa"));

        // Searching switched to the list, and leaving it keeps the list. Shipments of a driver: the host's deep link.
        assertEquals("Show map", toggle.getText().toString());
        View said = list().getChildAt(names(R.id.rv_carriers_list).indexOf("Ahmed Fathy"));
        said.findViewById(R.id.ll_foreground).performClick();
        // The shipments action navigates through the graph's deep link, which lands on destination
        // 2 once the looper is idled.
        said.findViewById(R.id.fl_shipment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, nav.getCurrentDestination().getId());
    }
}
