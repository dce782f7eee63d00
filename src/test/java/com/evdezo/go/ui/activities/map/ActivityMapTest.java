/*
 * Runs the live carrier map end to end. It signs GO ops in from the landing screen, opens the map
 * from the jobs screen's drawer, and captures the GoogleMap from the map fragment. Drivers report
 * positions through separate FleetSession logins, and tick advances the main looper by one
 * ten-second period so the screen's periodic refresh fetches them. camera() and marker() read back
 * the latest camera update and the marker for a carrier. The lifecycle steps check that a stopped
 * screen stops refreshing and that a resumed one starts again. The last step opens the list of
 * on-going transactions.
 */
package com.evdezo.go.ui.activities.map;

import static com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactionsTest.rows;
import static com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactionsTest.texts;
import static com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactionsTest.row;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.go.R;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayJobs;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactions;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.identity_module.model.User;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;
import com.evdezo.testing.GoApp;
import com.evdezo.testing.GoOps;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The live map of the on-going transactions' carriers, refreshed from the stand-in every 10 s. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMapTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set once the map is ready; camera() and marker() read it, so they work only after that
     * point.
     */
    private GoogleMap map;

    @Test
    public void carriersOfOnGoingTransactionsBecomeMarkersThatTheRefreshMovesUntilTheScreenStops() throws Exception {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        GoOps.signIn(landing);
        ActivityDisplayJobs jobs = Robolectric.buildActivity(ActivityDisplayJobs.class).setup().get();
        NavigationView drawer = jobs.findViewById(R.id.nav_view);
        jobs.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_map));
        // The map activity is built from the intent the drawer item actually started, so a wrong
        // target would fail here.
        ActivityController<ActivityMap> controller = Robolectric.buildActivity(ActivityMap.class,
                shadowOf(jobs).getNextStartedActivity()).setup();
        ActivityMap activity = controller.get();
        // getMapAsync hands the map to a callback, so it is captured in a reference and polled
        // until it is set.
        AtomicReference<GoogleMap> ready = new AtomicReference<>();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready::set);
        await(() -> ready.get() != null);
        map = ready.get();

        // trx5003 and trx5004 are on the way, but their carriers have reported no place yet.
        await(() -> !map.getCameraUpdates().isEmpty());
        assertEquals(new LatLng(30.048561, 31.234329), camera().getCameraPosition().target);
        assertEquals(7f, camera().getCameraPosition().zoom, 0f);
        View bar = activity.findViewById(R.id.coordinator_layout);
        await(() -> texts(bar).contains(activity.getString(R.string.no_on_going_carriers_in_transactions)));

        // Both report; the next refresh puts them on the map, with bearing, status and carrier.
        report("01000000004", "Carrier@123", 30.1, 31.3, 90);
        report("01000000006", "Driver@123", 29.95, 30.92, 180);
        tick(() -> map.getMarkers().size() == 2);
        Marker mahmoud = marker("Mahmoud Ali");
        assertEquals(new LatLng(30.1, 31.3), mahmoud.getPosition());
        assertEquals(90f, mahmoud.getRotation(), 0f);
        assertEquals(activity.getString(R.string.ops_status_assigned_to_carrier), mahmoud.getTitle());
        String onTheWay = activity.getString(R.string.ops_status_on_the_way_to_drop_off);
        assertEquals(onTheWay, marker("Said Ramadan").getTitle());
        // Two markers make the camera fit bounds with padding 50: southwest takes the lower
        // latitude and longitude (29.95, 30.92), northeast the higher (30.1, 31.3).
        assertEquals(50, camera().getPadding());
        assertEquals(new LatLng(29.95, 30.92), camera().getBounds().southwest);
        assertEquals(new LatLng(30.1, 31.3), camera().getBounds().northeast);
        await(() -> !texts(bar).contains(activity.getString(R.string.no_on_going_carriers_in_transactions)));

        report("01000000004", "Carrier@123", 30.2, 31.4, 45);
        tick(() -> mahmoud.getPosition().equals(new LatLng(30.2, 31.4)));
        // The same Marker object is moved, not replaced, so markers stay tied to their carrier
        // across refreshes.
        assertSame(mahmoud, marker("Mahmoud Ali"));

        // Stopped, the screen asks no more; back on it, the refresh goes on.
        controller.pause().stop();
        report("01000000004", "Carrier@123", 30.3, 31.5, 45);
        // Thirty seconds of looper time covers three refresh periods. The sleep and the second
        // idle give any request already in flight time to post back, so an unchanged position
        // shows that none ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(30.2, 31.4), mahmoud.getPosition());
        // After resuming, the next period picks up the position that was posted while the screen
        // was stopped.
        controller.restart().start().resume();
        tick(() -> mahmoud.getPosition().equals(new LatLng(30.3, 31.5)));

        // The on-going button lists those transactions.
        View button = activity.findViewById(R.id.btn_on_going_transactions);
        GoApp.clicksOn();
        button.performClick();
        ActivityDisplayTransactions onGoing = Robolectric.buildActivity(ActivityDisplayTransactions.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = onGoing.findViewById(R.id.rv_my_shipments);
        await(() -> rows(list) == 2);
        // Row order is not fixed, so either row may hold the on-the-way transaction.
        assertTrue(texts(row(list, 0)).contains(onTheWay) || texts(row(list, 1)).contains(onTheWay));
    }

    /**
     * The last camera update is the one the most recent refresh applied.
     */
    private CameraUpdate camera() {
        List<CameraUpdate> updates = map.getCameraUpdates();
        return updates.get(updates.size() - 1);
    }

    /**
     * Matches on the snippet, which carries the carrier's name, and fails the test when no marker
     * has it.
     */
    private Marker marker(String carrier) {
        for (Marker marker : map.getMarkers())
            if (carrier.equals(marker.getSnippet()))
                return marker;
        throw new AssertionError("no marker for " + carrier);
    }

    /** A driver's app reporting its place. */
    private void report(String mobile, String password, double latitude, double longitude, int bearing) {
        // Each report logs the driver in anew and posts a JSON body built by string concatenation;
        // speed is always 50.
        User driver = FleetSession.login(backend, mobile, password);
        FleetSession.call(backend, "POST", "/api/tracking/ReportLocation", driver, "{\"latitude\":" + latitude
                + ",\"longitude\":" + longitude + ",\"bearing\":" + bearing + ",\"speed\":50}");
    }

    /** Lets the map's 10-second refresh run until the condition holds. */
    private static void tick(java.util.concurrent.Callable<Boolean> condition) {
        // Idling for one period runs the scheduled fetch, and the await then polls because its
        // response arrives asynchronously.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(condition);
    }
}
