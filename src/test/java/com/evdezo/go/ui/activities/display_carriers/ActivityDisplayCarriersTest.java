/*
 * Robolectric tests of the carriers list screen. openCarriers clears the cache, signs the GO ops
 * user in from a launcher activity, builds the list screen and waits until the carriers cache is
 * filled, so callers see the server's answer. row lays the RecyclerView out so its children exist,
 * then finds the row whose name text matches. One test checks the rows, the cached Carrier models
 * and the profile intent that a tap starts. The other writes a seed with no carrier accounts,
 * points the API host at a new StubServer running on it, and checks the empty text.
 */
package com.evdezo.go.ui.activities.display_carriers;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.apibasemodule.ApiHostInterceptor;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.go.R;
import com.evdezo.go.model.Carrier;
import com.evdezo.go.ui.activities.carrier_profile.ActivityCarrierProfile;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.go.utilities.caching.CachedValues;
import com.evdezo.stubserver.StubServer;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The GO carriers list (driver/getDrivers): its rows, its empty text and the way to a profile. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDisplayCarriersTest {

    @Rule
    public final Backend backend = new Backend();

    /** Signs GO ops in (from a launcher screen, as the app starts) and opens the carriers list. */
    public static ActivityDisplayCarriers openCarriers() {
        // Clearing the cache first matters: the wait below only tests getCarriersArrayList for
        // non-null, so a list left by an earlier test would end it before this screen's request
        // returns.
        CachedValues.removeAllCached();
        // Sign-in is given a built landing activity, the screen the app starts with, before the
        // carriers screen exists.
        SignIn.as(Robolectric.buildActivity(ActivityLanding.class).setup().get(), EnumAppName.GO, SignIn.GO_OPS);
        ActivityDisplayCarriers carriers = Robolectric.buildActivity(ActivityDisplayCarriers.class).setup().get();
        await(() -> CachedValues.getCarriersArrayList() != null);
        return carriers;
    }

    /**
     * Finds the laid-out row whose tv_name equals name and throws an AssertionError naming it when
     * none matches, so a missing driver fails with its name.
     */
    public static View row(ActivityDisplayCarriers carriers, String name) {
        RecyclerView list = carriers.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1000 by 5000 gives the list a size to bind rows into; only
        // children it has laid out are searched, so a row placed beyond that height would not be
        // found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString()))
                return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    /**
     * Returns the text of the TextView with this id under view; the id must belong to a TextView
     * or the cast fails.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDriversWithMobileVehicleAndStateAndATapOpensTheProfile() {
        ActivityDisplayCarriers carriers = openCarriers();
        RecyclerView list = carriers.findViewById(R.id.recycler_view);
        // Seven rows are the carrier accounts in the stub seed, and with rows present the empty
        // text stays gone.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, carriers.findViewById(R.id.tv_no_carriers).getVisibility());

        View mahmoud = row(carriers, "Mahmoud Ali");
        assertEquals("01000000004", text(mahmoud, R.id.tv_phone));
        assertEquals("Active", text(mahmoud, R.id.tv_status));
        assertEquals("Pending verification", text(row(carriers, "Omar Khaled"), R.id.tv_status));
        // The cache keeps the list order: index 0 is the first row and index 6 the last of the
        // seven. The last has no vehicle, yet its vehicle type object is present with an empty
        // key.
        Carrier first = CachedValues.getCarriersArrayList().get(0), noVehicle = CachedValues.getCarriersArrayList().get(6);
        assertEquals("Jumbo trailer", first.getVehicleType().getName());
        assertEquals("Omar Khaled", noVehicle.getFullName());
        assertEquals("", noVehicle.getVehicleType().getKey());

        // The click goes to the row's inner view with id view, not to the row root. The started
        // intent must carry the tapped Carrier as a parcelable under CARRIER_MODEL.
        mahmoud.findViewById(R.id.view).performClick();
        Intent profile = shadowOf(carriers).getNextStartedActivity();
        assertEquals(ActivityCarrierProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("acc1004", profile.<Carrier>getParcelableExtra("CARRIER_MODEL").getKey());
    }

    @Test
    public void noDriversShowsTheEmptyText() throws Exception {
        // Reads the shared seed from a path relative to the working directory and parses it into a
        // JsonObject that can be edited.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Any account whose JSON text contains the carrier role string is dropped from all three
        // account arrays. Looping over a deepCopy lets remove change the original array without
        // disturbing the loop, and remove finds the original by equality.
        for (String list : new String[]{"accounts", "fleetAccounts", "goDrivers"})
            for (JsonElement account : seed.getAsJsonArray(list).deepCopy())
                if (account.toString().contains(StubServer.ROLE_CARRIER))
                    seed.getAsJsonArray(list).remove(account);
        // The edited seed goes to a temp file because StubServer.start takes a path.
        Path file = Files.createTempFile("seed-no-drivers", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        StubServer noDrivers = StubServer.start(file);
        // Setting ApiHostInterceptor's property to this server's url sends the screen's requests
        // to the seed without carriers.
        System.setProperty(ApiHostInterceptor.PROPERTY, noDrivers.url());
        try {
            ActivityDisplayCarriers carriers = openCarriers();
            // openCarriers only waited for a non-null cache; the empty text is shown after the
            // empty answer, so it is awaited separately.
            await(() -> carriers.findViewById(R.id.tv_no_carriers).getVisibility() == View.VISIBLE);
            assertEquals("No carriers", text(carriers.findViewById(android.R.id.content), R.id.tv_no_carriers));
        } finally {
            // Stopping the server and deleting the file run even when an assertion above fails.
            noDrivers.stop();
            Files.delete(file);
        }
    }
}
