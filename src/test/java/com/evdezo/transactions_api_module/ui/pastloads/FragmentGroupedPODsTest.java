/*
 * Hosts FragmentGroupedPODs in a Robolectric activity for the carrier app and reads its paged list
 * back from the RecyclerView. host() signs in, sets English and marks the tutorial as seen before
 * creating the fragment, so the fragment starts with those settings in place. list() lays the
 * RecyclerView out on a tall area so every row is bound. Tests wait with awaitTicking until the
 * adapter's list, the empty view or a toast matches, then check group headers, refresh, the
 * click-through intent and the error code.
 */
package com.evdezo.transactions_api_module.ui.pastloads;

import static com.evdezo.testing.FleetSession.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;
import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.ui.pastloads.utils.Extentions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Past loads grouped by payment status, as the carrier app hosts them (newInstance with its next intent). */
@RunWith(RobolectricTestRunner.class)
public class FragmentGroupedPODsTest {

    @Rule
    public final Backend backend = new Backend();

    private AppCompatActivity activity;
    private FragmentGroupedPODs pods;

    /**
     * A null mobile skips sign-in and keeps whatever carrier user the preferences already hold.
     * Each call builds a new activity and fragment, replacing the earlier ones.
     */
    private void host(String mobile) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        if (mobile != null)
            FleetSession.signIn(activity, EnumAppName.Carrier, mobile, FleetSession.DRIVER_PASSWORD, FleetSession.ROLE_CARRIER);
        BaseModelPreferenceHelper preferences = new BaseModelPreferenceHelper(activity, EnumAppName.Carrier);
        preferences.putLocale(EnumLocale.English);
        Extentions.INSTANCE.setHasSeenPodPasShipmentsTutorial(preferences, true);
        // A tap on a row starts the intent given here, with the tapped transaction added as an
        // extra, as the first test checks.
        pods = FragmentGroupedPODs.newInstance(1, EnumDisplayTransactionsType.CarrierShipment, EnumAppName.Carrier, "token",
                new Intent("com.evdezo.carrier.SHIPMENT_DETAILS"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pods).commitNow();
    }

    private RecyclerView list() {
        RecyclerView rv = pods.requireView().findViewById(R.id.rv_my_shipments);
        // The 20000-pixel height leaves room for every row, so all items are bound as children and
        // groups() can see each header.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private List<String> keys() {
        List<String> out = new ArrayList<>();
        // getCurrentList is null until the first page arrives. That yields an empty key list,
        // which lets awaitTicking keep waiting.
        PagedListAdapter<TransactionModel, ?> adapter = (PagedListAdapter<TransactionModel, ?>) list().getAdapter();
        if (adapter.getCurrentList() != null)
            for (TransactionModel t : adapter.getCurrentList())
                out.add(t.getKey());
        return out;
    }

    /** The group labels shown, one where each payment status begins. */
    private List<String> groups() {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list();
        // A row counts as a group header when its payment-status strip is visible; the other rows
        // in a group hide it.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAt(i).findViewById(R.id.ll_payment_status).getVisibility() == View.VISIBLE)
                out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_payment_status_name)).getText().toString());
        return out;
    }

    @Test
    public void pagesEachPaymentStatusInTurnCancelledLast_refresh_tapStartsTheCallersIntent() {
        host(FleetSession.DRIVER);
        // The keys run group by group in the order of the labels asserted next, so the grouping by
        // payment status is checked by position.
        List<String> expected = Arrays.asList("trx3002", "trx3003", "trx3004", "trx3007", "trx3006", "trx3005", "trx3008");
        awaitTicking(20, () -> keys().equals(expected));
        assertEquals(Arrays.asList("Pending POD upload", "Pending POD submission", "Pending payment cycle", "Paid", "Cancelled"), groups());
        assertEquals(View.GONE, pods.requireView().findViewById(R.id.vs_empty_transactions).getVisibility());

        // A refresh must load the same seven items again, in the same order.
        pods.onRefresh();
        awaitTicking(20, () -> keys().equals(expected));

        // Tapping the first row's card starts the intent passed to newInstance, carrying the
        // tapped model under TRANSACTION_MODEL.
        list().getChildAt(0).findViewById(R.id.cv_display_shipment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evdezo.carrier.SHIPMENT_DETAILS", next.getAction());
        assertEquals("trx3002", ((TransactionModel) next.getParcelableExtra("TRANSACTION_MODEL")).getKey());
    }

    @Test
    public void noLoadsShowsTheEmptyView_failureShowsItsCode() {
        // This mobile signs in a carrier with no past loads, so the empty view appears.
        host("01000000012");
        awaitTicking(20, () -> pods.requireView().findViewById(R.id.vs_empty_transactions).getVisibility() == View.VISIBLE);

        // Overwrites the stored carrier user with an expired token, then hosts again without
        // signing in. The load fails, and the fragment shows the HTTP status 401 as a toast.
        new BaseModelPreferenceHelper(activity, EnumAppName.Carrier).putCarrierUser("{\"accountKey\":\"acc1011\",\"token\":\"expired\"}");
        host(null);
        awaitTicking(20, () -> "401".equals(ShadowToast.getTextOfLatestToast()));
    }
}
