/*
 * Opens a load's details screen the way the app does. open signs GO ops in on a host activity,
 * waits for deposit types, and fetches the all-shipments list through
 * TransactionApiModuleController. It then picks the load by key, hands it to NavigationHelper,
 * builds the started activity and waits for its carriers card. Each test reads one card through
 * the fragment in its container and drives sub-screens started for result. Their results go back
 * through Apps.returnResult, and both the UI and the records the server stored are checked. The
 * static helpers flatten rows, texts and document labels to strings, so a whole list can be
 * compared in one assertion.
 */
package com.evdezo.go.ui.activities.shipment_details;

import static com.evdezo.testing.Apps.answerCamera;
import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Apps.photo;
import static com.evdezo.testing.Backend.await;
import static com.evdezo.testing.GoApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.ui.ActivityImagePicker;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.assign_users.ActivityAssignUsers;
import com.evdezo.go.ui.activities.comments.ActivityComments;
import com.evdezo.go.ui.activities.gallery_view.ActivityGallery;
import com.evdezo.go.utilities.helper.NavigationHelper;
import com.evdezo.go.view_models.ViewModelDeposits;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsViewModel;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.ui.activities.transaction_details.price.FragmentTransactionDetailsPaymentStatus;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A load's details screen in the GO app, opened as a tap on the loads list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityShipmentDetailsTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Created with each test instance; this host is the caller that starts the details screen for
     * result.
     */
    final FragmentActivity list = Apps.host();

    /** Signs GO ops in, finds the load in the GO loads list and taps it (NavigationHelper). */
    ActivityShipmentDetails open(String key) {
        SignIn.as(list, EnumAppName.GO, SignIn.GO_OPS);
        // Deposit types are requested and awaited on the host before the details screen opens.
        ViewModelDeposits depositTypes = new ViewModelProvider(list).get(ViewModelDeposits.class);
        depositTypes.getDeposits();
        await(() -> depositTypes.getSuccessResponseLiveData().getValue() != null);
        AtomicReference<TransactionModel> found = new AtomicReference<>();
        // Only page 1 is asked for, with an empty search and a default filter, so the key must
        // appear on that page. The failure callback does nothing, so a failed fetch shows up as a
        // timeout in the await below.
        TransactionApiModuleController.getInstance(GoApplication.getAppContext(), "GO").getTransactionsList(EnumDisplayTransactionsType.DisplayAllShipments,
                "", new ShipmentsFilterModel(), 1, new IGetTransactionsList() {
                    @Override
                    public void onGetTransactionsSuccess(ArrayList<TransactionModel> transactions) {
                        // A later match would overwrite an earlier one; with unique keys there is
                        // at most one.
                        for (TransactionModel t : transactions) if (t.getKey().equals(key)) found.set(t);
                    }

                    @Override
                    public void onGetTransactionsFailed(int errorCode) {
                    }
                });
        await(() -> found.get() != null);
        new NavigationHelper(list).navigateToTransactionDetails(found.get(), EnumDisplayTransactionsType.DisplayAllShipments);
        // The helper starts the screen for result from the host, so the started intent is taken
        // from the host and built into the activity.
        ActivityShipmentDetails details = Apps.startedForResult(list, ActivityShipmentDetails.class).get();
        // The carriers card being attached is taken as the sign that the details have loaded.
        await(() -> fragment(details, R.id.fl_assigned_carriers) != null);
        return details;
    }

    static Fragment fragment(FragmentActivity activity, int container) {
        // Returns null until a fragment is attached to that container, which the awaits rely on.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only views actually shown count, so text in a hidden or gone view does not satisfy the
        // check.
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /** The rows of the price card's breakdown, once it has arrived: "name sign amount". */
    static ArrayList<String> rows(Fragment price) {
        RecyclerView list = price.requireView().findViewById(R.id.rv_financial_categories);
        ArrayList<String> rows = new ArrayList<>();
        await(() -> {
            // Rows are rebuilt on every poll because the adapter may refill between tries; a row
            // named Trip price with sign + and value 3500 becomes "Trip price +3500".
            rows.clear();
            Apps.laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                rows.add(((TextView) row.findViewById(R.id.tv_financial_name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tv_financial_sign)).getText()
                        + ((TextView) row.findViewById(R.id.tv_financial_value)).getText());
            }
            // Done only when the spinner is GONE and at least one row exists, so an empty
            // breakdown never satisfies it.
            return price.requireView().findViewById(R.id.pb_loading).getVisibility() == View.GONE && !rows.isEmpty();
        });
        return rows;
    }


    /** Each row's texts (one list row per entry, its TextViews' texts joined by spaces). */
    public static ArrayList<String> texts(RecyclerView list, int... ids) {
        Apps.laidOut(list);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids)
                row.append(row.length() == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void depositsListEachStatusAndANewRequestWithTypeAndValueIsSentAndListed() {
        ActivityShipmentDetails details = open("trx5001");
        View deposits = fragment(details, R.id.fl_deposits).requireView();
        RecyclerView list = deposits.findViewById(R.id.recycler_view);
        String approved = details.getString(R.string.fa_correct), rejected = details.getString(R.string.fa_false),
                pending = details.getString(R.string.fa_pending), claimed = details.getString(R.string.fa_money);
        // The card starts with four deposits, one per status; the status column shows an icon
        // string, so the expected rows use the same string resources.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Fuel advance 500 " + approved, "Road tolls 150 " + rejected, "Loading fees 200 " + pending,
                "Fuel advance 300 " + claimed), texts(list, R.id.tv_deposit_type, R.id.tv_deposit_value, R.id.fa_deposit_status));

        View send = deposits.findViewById(R.id.btn_request_deposit);
        EditText value = deposits.findViewById(R.id.et_deposit_value);
        assertEquals(View.VISIBLE, deposits.findViewById(R.id.ll_request_deposit).getVisibility());
        // The send button stays disabled while the value is empty or just "-", and is enabled once
        // a number is typed.
        assertFalse(send.isEnabled());
        Apps.type(value, "-");
        assertFalse(send.isEnabled());
        Apps.type(value, "250");
        assertTrue(send.isEnabled());
        ((Spinner) deposits.findViewById(R.id.sp_deposits)).setSelection(1);
        tap(send);

        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Road tolls 250 " + pending, texts(list, R.id.tv_deposit_type, R.id.tv_deposit_value, R.id.fa_deposit_status).get(4));
        assertEquals("Deposit request added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", value.getText().toString());
        assertFalse(send.isEnabled());
        // The new request is read back from the server under the next key; category, value and
        // status are joined so one assertion checks all three.
        JsonObject saved = backend.server().record("transactionRequests", "dep1005");
        assertEquals("fc-toll 250 -1", saved.get("category").getAsString() + " " + saved.get("value").getAsString() + " " + saved.get("status"));
    }

    @Test
    public void commentsPreviewTheLastOneListAllAndANewOneSentShowsInThePreview() {
        ActivityShipmentDetails details = open("trx5001");
        Fragment preview = fragment(details, R.id.fl_comments);
        await(() -> preview.requireView().findViewById(R.id.ll_last_comment).getVisibility() == View.VISIBLE);
        assertEquals("Karim Samir (Evdezo GO) The driver will call an hour ahead", text(preview, R.id.tv_name) + " "
                + text(preview, R.id.tv_entity_name) + " " + text(preview, R.id.tv_comment));
        // Only the newly sent comment gets "Now"; an older one shows some other, non-empty time.
        assertNotEquals("Now", text(preview, R.id.tv_time));
        assertFalse(text(preview, R.id.tv_time).isEmpty());

        tap(preview.requireView().findViewById(R.id.ll_comments_root));
        ActivityComments screen = Apps.startedForResult(details, ActivityComments.class).get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Hany Fouad Please call the gate before arrival", "Karim Samir The driver will call an hour ahead"),
                texts(list, R.id.tv_name, R.id.tv_comment));
        Apps.type(screen.findViewById(R.id.et_comment), "Gate 3 please");
        click(screen.findViewById(R.id.fa_send_comment));
        // The comment is checked on the server first, because the list count alone would not prove
        // the content was stored.
        await(() -> backend.server().record("transactionComments", "cmt1004") != null);
        assertEquals("Gate 3 please", backend.server().record("transactionComments", "cmt1004").get("content").getAsString());
        assertEquals(3, texts(list, R.id.tv_name).size());

        screen.onBackPressed();
        // Back finishes the comments screen, and returnResult hands its result to the details
        // screen, whose preview then shows the new comment with the sender's entity name hidden.
        Apps.returnResult(details, screen);
        assertEquals("Mona Adel Gate 3 please Now", text(preview, R.id.tv_name) + " " + text(preview, R.id.tv_comment)
                + " " + text(preview, R.id.tv_time));
        assertEquals(View.GONE, preview.requireView().findViewById(R.id.tv_entity_name).getVisibility());
    }

    @Test
    public void withTheServerGoneADepositRequestSaysSomethingWentWrongAndChangesNothing() {
        ActivityShipmentDetails details = open("trx5001");
        View deposits = fragment(details, R.id.fl_deposits).requireView();
        RecyclerView list = deposits.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The server is stopped only after the list has loaded, so only the deposit request fails.
        backend.server().stop();

        Apps.type(deposits.findViewById(R.id.et_deposit_value), "250");
        tap(deposits.findViewById(R.id.btn_request_deposit));
        await(() -> details.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at four: a failed request adds no row.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** The document strip's labels ("-" for a document with no type), once it has n documents. */
    static ArrayList<String> documents(RecyclerView strip, int n) {
        // Waits for the adapter count before laying out the strip, so every label can be read; a
        // label that is not visible is recorded as "-".
        await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == n);
        ArrayList<String> labels = new ArrayList<>();
        Apps.laidOut(strip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView label = strip.getChildAt(i).findViewById(R.id.tv_doc_label);
            labels.add(label.getVisibility() == View.VISIBLE ? label.getText().toString() : "-");
        }
        return labels;
    }

    @Test
    public void documentsListAddOneThroughThePickerOpenTheGalleryAndMarkThemReceivedByGo() {
        Apps.mediaStore();
        ActivityShipmentDetails details = open("trx5004");
        Fragment fragment = fragment(details, R.id.fl_documents);
        RecyclerView strip = fragment.requireView().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("POD", "-"), documents(strip, 2));

        tap(fragment.requireView().findViewById(R.id.ll_add_document));
        ActivityImagePicker picker = Apps.startedForResult(details, ActivityImagePicker.class).get();
        // The camera answer supplies a red test photo; closing the target, choosing the receipt
        // type and confirming sends it back to the details screen.
        answerCamera(picker, photo("receipt.jpg", Color.RED));
        click(picker.getWindow().getDecorView().findViewById(R.id.btn_close_target));
        click(picker.viewBinding.rbReceipt);
        click(picker.viewBinding.faCheck);
        Apps.returnResult(details, picker);
        assertEquals(Arrays.asList("POD", "-", "Receipt"), documents(strip, 3));
        await(() -> "Photo uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("dt84160413", backend.server().record("transactionDocuments", "tdoc1003").get("type").getAsString());

        click(strip.getChildAt(2));
        Intent gallery = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityGallery.class.getName(), gallery.getComponent().getClassName());
        // The gallery opens at the tapped position 2 with all 3 documents, and its pager shows
        // that page first.
        assertEquals(2, gallery.getIntExtra("POSITION", -1));
        assertEquals(3, gallery.getParcelableArrayListExtra("DOCUMENTS_LIST").size());
        RecyclerView pages = Apps.laidOut(Robolectric.buildActivity(ActivityGallery.class, gallery).setup().get().findViewById(R.id.recycler_view));
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(2, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());

        Button received = details.findViewById(R.id.btn_received_by_go);
        assertTrue(received.isEnabled());
        click(received);
        // Confirming the dialog marks the documents received; the button disables once the server
        // update comes back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !received.isEnabled());
        assertEquals("ds1004", backend.server().record("transactions", "trx5004").get("documentsStatus").getAsString());
    }

    @Test
    public void assignedCarrierShowsAndCarriersPickedFromTheDriversListGetAssigned() {
        ActivityShipmentDetails details = open("trx5003");
        Fragment carriers = fragment(details, R.id.fl_assigned_carriers);
        assertEquals("Mahmoud Ali", text(carriers, R.id.tv_carrier_name));
        // The call button is visible for a load with an assigned carrier.
        assertEquals(View.VISIBLE, carriers.requireView().findViewById(R.id.fl_call).getVisibility());

        click(carriers.requireView().findViewById(R.id.fl_edit_carrier));
        ActivityAssignUsers drivers = Apps.startedForResult(details, ActivityAssignUsers.class).get();
        RecyclerView list = drivers.findViewById(R.id.recycler_view);
        View said = Apps.row(list, "Said Ramadan");
        // A driver's row in the picker shows a status block with non-empty text.
        assertEquals(View.VISIBLE, said.findViewById(R.id.rl_status).getVisibility());
        assertFalse(((TextView) said.findViewById(R.id.tv_status)).getText().toString().isEmpty());
        click(said);
        Apps.returnResult(details, drivers);
        await(() -> "Said Ramadan".equals(text(carriers, R.id.tv_carrier_name)));
        assertEquals("Carrier assigned", ShadowToast.getTextOfLatestToast());
        // Picking one driver replaces the load's carriers with that single account, stored as a
        // JSON array of keys.
        assertEquals("[\"acc1006\"]", backend.server().record("transactions", "trx5003").get("carriers").toString());

        // several at once, as the module's controller takes them
        TransactionApiModuleController.getInstance(details, "GO").assignCarriers("trx5003", new ArrayList<>(Arrays.asList("acc1004", "acc1006")));
        // The controller also takes several keys at once; the wait counts the stored array, since
        // no screen shows this call.
        await(() -> backend.server().record("transactions", "trx5003").get("carriers").getAsJsonArray().size() == 2);
    }

    @Test
    public void paidLoadShowsItsBreakdownWithDepositsRemainingAndTotalAndItsPaymentStatus() {
        ActivityShipmentDetails details = open("trx5005");
        Fragment price = fragment(details, R.id.fl_price);
        // Trip price 3500 minus the platform fee 200 and deposits 500 leaves 2800 remaining, while
        // the price field shows 3300, which is 3500 minus the fee.
        assertEquals("[Trip price +3500, Platform fee -200, Deposits -500, Remaining =2800]", rows(price).toString());
        assertEquals("3300", text(price, R.id.tv_price));
        assertEquals("EGP", text(price, R.id.tv_price_unit));
        // The per-unit label is hidden on this paid load.
        assertEquals(View.GONE, price.requireView().findViewById(R.id.tv_per).getVisibility());

        // the payment-status card, as its arguments define it (nothing in the GO app hosts it)
        TransactionModel load = new ViewModelProvider(details).get(GetTransactionDetailsViewModel.class).getTransactionModel().getValue();
        FragmentActivity host = Apps.host();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentTransactionDetailsPaymentStatus.Companion.newInstance(load.getEnumPaymentStatus()), "status").commitNow();
        Fragment status = host.getSupportFragmentManager().findFragmentByTag("status");
        assertEquals("Paid", text(status, R.id.payment_status_name));
        // For a paid status the payday line is hidden.
        assertEquals(View.GONE, status.requireView().findViewById(R.id.tv_payday).getVisibility());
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
        // The load's map carries two markers, and the first is titled with its first place.
        assertEquals(2, googleMap.get().getMarkers().size());
        assertEquals("6th of October warehouse", googleMap.get().getMarkers().get(0).getTitle());

        View root = details.getWindow().getDecorView();
        for (String shown : new String[]{"6th of October warehouse", "Alexandria port gate 54", "Food", "Jumbo trailer", "Nile Foods", "Tarpaulin"})
            assertTrue(shown, shows(root, shown));
        Fragment price = fragment(details, R.id.fl_price);
        // not paid: the breakdown's events only (no deposits yet, no remaining), the price stays
        assertEquals("[Trip price +4500]", rows(price).toString());
        assertEquals("4500", text(price, R.id.tv_price));
        assertEquals("Per trip", text(price, R.id.tv_price_unit));

        // This load is a return, so the return label is visible and the reference card shows its
        // parent load.
        assertEquals(View.VISIBLE, details.findViewById(R.id.lbl_return).getVisibility());
        Fragment reference = fragment(details, R.id.fl_reference_load);
        assertEquals("Parent load", text(reference, R.id.tv_reference_load));
        assertEquals("#5003", text(reference, R.id.tv_reference_load_id));
        assertEquals("7000", text(reference, R.id.tv_price));

        click(reference.requireView().findViewById(R.id.tv_show_load));
        // Show load starts another details screen from the reference card; it is built from that
        // intent, its title carries the parent's number, and since the parent is not a return, it
        // hides the label.
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityShipmentDetails.class.getName(), opened.getComponent().getClassName());
        ActivityShipmentDetails parent = Robolectric.buildActivity(ActivityShipmentDetails.class, opened).setup().get();
        await(() -> "Cairo Steel - #5003".equals(String.valueOf(parent.getTitle())));
        await(() -> fragment(parent, R.id.fl_info) != null && shows(parent.getWindow().getDecorView(), "Steel"));
        assertEquals(View.GONE, parent.findViewById(R.id.lbl_return).getVisibility());
    }
}
