package com.evdezo.go.ui.activities.shipment_details;

import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.utilities.helper.NavigationHelper;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A load's details screen in the GO app, opened as a tap on the loads list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityShipmentDetailsTest {

    @Rule
    public final Backend backend = new Backend();

    final FragmentActivity list = Apps.host();

    /** Signs GO ops in, finds the load in the GO loads list and taps it (NavigationHelper). */
    ActivityShipmentDetails open(String key) {
        SignIn.as(list, EnumAppName.GO, SignIn.GO_OPS);
        AtomicReference<TransactionModel> found = new AtomicReference<>();
        TransactionApiModuleController.getInstance(GoApplication.getAppContext(), "GO").getTransactionsList(EnumDisplayTransactionsType.DisplayAllShipments,
                "", new ShipmentsFilterModel(), 1, new IGetTransactionsList() {
                    @Override
                    public void onGetTransactionsSuccess(ArrayList<TransactionModel> transactions) {
                        for (TransactionModel t : transactions) if (t.getKey().equals(key)) found.set(t);
                    }

                    @Override
                    public void onGetTransactionsFailed(int errorCode) {
                    }
                });
        await(() -> found.get() != null);
        new NavigationHelper(list).navigateToTransactionDetails(found.get(), EnumDisplayTransactionsType.DisplayAllShipments);
        ActivityShipmentDetails details = Apps.startedForResult(list, ActivityShipmentDetails.class).get();
        await(() -> fragment(details, R.id.fl_assigned_carriers) != null);
        return details;
    }

    static Fragment fragment(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    @Test
    public void detailsShowTheLoadItsReturnLabelAndOpenItsReferenceLoad() {
        ActivityShipmentDetails details = open("trx5001");

        assertEquals("Nile Foods - #5001", details.getTitle().toString());
        Fragment title = fragment(details, R.id.fl_title);
        assertEquals("New load", text(title, R.id.tv_status));
        assertEquals("1 bid", text(title, R.id.tv_no_of_bids));
        assertTrue(text(title, R.id.tv_date).contains("2024"));

        SupportMapFragment map = (SupportMapFragment) fragment(details, R.id.fl_map).getChildFragmentManager().getFragments().get(0);
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        map.getMapAsync(googleMap::set);
        await(() -> googleMap.get() != null);
        assertEquals(2, googleMap.get().getMarkers().size());
        assertEquals("6th of October warehouse", googleMap.get().getMarkers().get(0).getTitle());

        View root = details.getWindow().getDecorView();
        for (String shown : new String[]{"6th of October warehouse", "Alexandria port gate 54", "Food", "Jumbo trailer", "Nile Foods", "Tarpaulin"})
            assertTrue(shown, shows(root, shown));
        Fragment price = fragment(details, R.id.fl_price);
        assertEquals("4500", text(price, R.id.tv_price));
        assertEquals("Per trip", text(price, R.id.tv_price_unit));

        assertEquals(View.VISIBLE, details.findViewById(R.id.lbl_return).getVisibility());
        Fragment reference = fragment(details, R.id.fl_reference_load);
        assertEquals("Parent load", text(reference, R.id.tv_reference_load));
        assertEquals("#5003", text(reference, R.id.tv_reference_load_id));
        assertEquals("7000", text(reference, R.id.tv_price));

        click(reference.requireView().findViewById(R.id.tv_show_load));
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityShipmentDetails.class.getName(), opened.getComponent().getClassName());
        ActivityShipmentDetails parent = Robolectric.buildActivity(ActivityShipmentDetails.class, opened).setup().get();
        await(() -> "Cairo Steel - #5003".equals(String.valueOf(parent.getTitle())));
        await(() -> fragment(parent, R.id.fl_info) != null && shows(parent.getWindow().getDecorView(), "Steel"));
        assertEquals(View.GONE, parent.findViewById(R.id.lbl_return).getVisibility());
    }
}
