/*
 * Places two bids on one load through the transactions controller, signing in as each bidding app
 * in turn. It then opens that load's details screen from the loads list and reads the rows of the
 * bids fragment. rows turns each row into one comparable string, so a whole list is checked with a
 * single assertEquals. Approving one bid through its confirmation dialog is then checked twice: on
 * screen, and in the records of the Backend rule's server.
 */
package com.evdezo.go.ui.activities.shipment_details.bidding;

import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactions;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactionsTest;
import com.evdezo.go.ui.activities.shipment_details.ActivityShipmentDetails;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.bidding.BiddingControllerViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The bids on a GO load, on its details screen opened from the loads list. */
@RunWith(RobolectricTestRunner.class)
public class FragmentShipmentDetailsBiddingTest {

    /**
     * The Backend rule supplies the server that the bids are sent to and whose records are read at
     * the end.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Each bid as "partner / carrier / status (+ when it can be approved)". */
    static ArrayList<String> rows(RecyclerView list) {
        // Lays the list out first because getChildCount only counts attached row views; a list not
        // yet laid out would give no rows at all.
        Apps.laidOut(list);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The icon's text color decides first: green means approved whatever its glyph.
            // Otherwise the icon's text is compared with the uncheck-circle string to tell
            // rejected from pending.
            int color = ((TextView) row.findViewById(R.id.fa_approved)).getCurrentTextColor();
            String status = color == row.getContext().getColor(R.color.green) ? "approved"
                    : ((TextView) row.findViewById(R.id.fa_approved)).getText().equals(row.getContext().getString(R.string.fa_uncheck_circle)) ? "rejected" : "pending";
            // An empty partner name still yields the " / " separator, which is why the carrier's
            // own bid reads with a leading " / ". The " +" suffix marks a row whose approve
            // control is visible.
            rows.add(((TextView) row.findViewById(R.id.tv_partner_name)).getText() + " / " + ((TextView) row.findViewById(R.id.tv_carrier_name)).getText()
                    + " / " + status + (row.findViewById(R.id.ll_approve).getVisibility() == View.VISIBLE ? " +" : ""));
        }
        return rows;
    }

    @Test
    public void bidsShowOnTheDetailsScreenAndApprovingOneApprovesItAndRejectsTheOthers() {
        // The await below relies on the controller posting its answer to this same
        // BiddingControllerViewModel, which the provider returns for this host.
        FragmentActivity host = Apps.host();
        // a partner bids its driver, a carrier bids itself (as those apps do), on job6006 (trx5007)
        BiddingControllerViewModel bidding = new ViewModelProvider(host).get(BiddingControllerViewModel.class);
        // Each entry holds the SignIn account, the EnumAppName name, the account put up for the
        // bid and the bid price as a string.
        String[][] bidders = {{SignIn.PARTNER, "Partner", "acc1006", "3900"}, {SignIn.CARRIER, "Carrier", "acc1004", "4000"}};
        for (String[] bidder : bidders) {
            SignIn.as(host, EnumAppName.valueOf(bidder[1]), bidder[0]);
            // Clears the last success value so the await waits for this bid's answer and not the
            // previous bidder's.
            bidding.getSuccessResponseLiveData().setValue(null);
            TransactionApiModuleController.getInstance(host, bidder[1]).biddingForShipment("job6006", bidder[3],
                    new ArrayList<>(Arrays.asList(bidder[2])));
            await(() -> bidding.getSuccessResponseLiveData().getValue() != null);
        }
        // The returned loads activity is only used to find the row for transaction #5007 and to
        // take the intent its click starts.
        ActivityDisplayTransactions loads = ActivityDisplayTransactionsTest.loadsOf("job6006");
        click(Apps.row(loads.findViewById(R.id.rv_my_shipments), "#5007").findViewById(R.id.cv_display_shipment));
        // The click only records the intent; building the details activity from it runs the screen
        // with the same extras.
        ActivityShipmentDetails details = Robolectric.buildActivity(ActivityShipmentDetails.class, shadowOf(loads).getNextStartedActivity()).setup().get();
        Fragment fragment = details.getSupportFragmentManager().findFragmentById(R.id.fl_bids);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // The list fills asynchronously, so rows is read only once both bids are in the adapter.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Delta Fleet / Said Ramadan / pending +", " / Mahmoud Ali / pending +"), rows(list));
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.pg_loading).getVisibility());

        // Index 1 is the row with no partner name, the carrier's own bid.
        click(list.getChildAt(1).findViewById(R.id.ll_approve));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on both the server record and the screen, because the server's update and the
        // list's refresh arrive separately.
        await(() -> backend.server().record("bids", "bid7005").get("status").getAsInt() == 1 && rows(list).get(1).contains("approved"));
        assertEquals(Arrays.asList("Delta Fleet / Said Ramadan / rejected", " / Mahmoud Ali / approved"), rows(list));
        // After approval the other bid's record reads status 0, while its row shows rejected.
        assertEquals(0, backend.server().record("bids", "bid7004").get("status").getAsInt());
        assertEquals("ss30349", backend.server().record("transactions", "trx5007").get("status").getAsString());
    }
}
