/*
 * Robolectric tests and shared helpers for the jobs list and a job's transactions list. The first
 * test signs GO ops in, replicates a transaction into a new job and refreshes the jobs list. It
 * then opens that job and checks the card texts, the paging of its transactions, the sticky header
 * and the details intent. loadsOf, tapStatus and pick walk from sign-in to a load's status dialog.
 * The status test uses them to change two loads, then stops the server and checks the failure
 * toast and the unchanged record. rows, row, refresh and texts are public so other tests can
 * import them.
 */
package com.evdezo.go.ui.activities.display_shipments;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.go.R;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.go.ui.activities.shipment_details.ActivityShipmentDetails;
import com.evdezo.go.ui.activities.shipment_details.ActivityShipmentDetailsTest;
import com.evdezo.go.ui.dialogs.change_status.DialogChangeStatus;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.testing.GoOps;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.replicate_transaction.ReplicateTransactionResultViewModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.modules.replicate_transaction.ReplicateTransactionModel;
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.DisplayTransactionsAdapter;
import com.evdezo.transactions_api_module.ui.components.recycler_view.StickyHeaderItemDecorator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The GO app's jobs and transactions lists, paged from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDisplayTransactionsTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void jobsAndTheirTransactionsPageInWithTheirCardsRefreshAndOpenDetails() throws Exception {
        // The landing activity is the context for sign-in and for the controller call below.
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        GoOps.signIn(landing);
        ActivityDisplayJobs jobs = Robolectric.buildActivity(ActivityDisplayJobs.class).setup().get();
        RecyclerView jobList = jobs.findViewById(R.id.rv_my_shipments);
        // Six jobs come from the seed before anything is replicated.
        await(() -> rows(jobList) == 6);

        // The ops replicate a load into a job of 22 trucks; pulling the list down shows it first.
        ReplicateTransactionResultViewModel replicated = new ViewModelProvider(landing).get(ReplicateTransactionResultViewModel.class);
        // The deprecated Date constructor counts years from 1900 and months from zero. The two
        // dates bound the new job's window, and 22 is the truck count that becomes the job's 22
        // transactions.
        TransactionApiModuleController.getInstance(landing, "GO").replicateTransactionRequest(new ReplicateTransactionModel(
                "trx5004", "", new Date(124, 6, 3, 9, 0), new Date(124, 6, 3, 17, 0), 22));
        await(() -> replicated.getSuccessResponseLiveData().getValue() != null);
        // The jobs list does not reload by itself; only the refresh listener brings in the seventh
        // job, which is listed first.
        refresh(jobs);
        await(() -> rows(jobList) == 7);
        // containsAll ignores order and extra texts, so the card may show more than these values.
        assertTrue(texts(row(jobList, 0)).containsAll(Arrays.asList("3 Jul 2024", "Domestic", "3,800", "Per trip",
                "6th of October, Giza", "Dokki, Giza", "Beverages", "Flatbed", "×22", "Nile Foods")));

        // Its transactions: 22, in two pages of 20, under one date header.
        row(jobList, 0).findViewById(R.id.cv_display_shipment).performClick();
        Intent open = shadowOf(jobs).getNextStartedActivity();
        // Building the transactions screen from the captured intent hands it the tapped job.
        ActivityDisplayTransactions transactions = Robolectric.buildActivity(ActivityDisplayTransactions.class, open).setup().get();
        assertTrue(transactions.getTitle().toString().startsWith("Nile Foods"));
        RecyclerView list = transactions.findViewById(R.id.rv_my_shipments);
        // Twenty-two rows means the second page has arrived. rows lays the list out again on every
        // poll, so the adapter keeps binding.
        await(() -> rows(list) == 22);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("3 Jul 2024", "#5031", "3,800", "Per trip",
                "6th of October, Giza", "Dokki, Giza", "Beverages", "Flatbed", "New load")));
        // Position 21 is the last of the 22 rows, and the first visible text of its card is the
        // transaction number.
        assertEquals("#5010", texts(row(list, 21)).get(0));
        // the money footer is payment history's alone
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_transaction_financial_summary).getVisibility());
        DisplayTransactionsAdapter adapter = (DisplayTransactionsAdapter) list.getAdapter();
        assertTrue(list.getItemDecorationAt(0) instanceof StickyHeaderItemDecorator);
        // Header position 0 for the last item means all 22 rows fall under the single date header
        // at the top.
        assertEquals(0, adapter.getHeaderPositionForItem(21));

        // A tap opens the transaction's details.
        row(list, 0).findViewById(R.id.cv_display_shipment).performClick();
        Intent details = shadowOf(transactions).getNextStartedActivity();
        assertEquals(ActivityShipmentDetails.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped TransactionModel and the list type, so details
        // knows it was opened from a job's transactions.
        assertEquals("5031", ((TransactionModel) details.getParcelableExtra("TRANSACTION_MODEL")).getId());
        assertEquals(EnumDisplayTransactionsType.DisplayJobTransactions, details.getParcelableExtra("ENUM_SHIPMENT_TYPE"));
    }

    /** GO ops signs in, taps the job with this key in the jobs list and gets its loads list. */
    public static ActivityDisplayTransactions loadsOf(String jobKey) {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        GoOps.signIn(landing);
        ActivityDisplayJobs jobs = Robolectric.buildActivity(ActivityDisplayJobs.class).setup().get();
        RecyclerView jobList = jobs.findViewById(R.id.rv_my_shipments);
        await(() -> rows(jobList) > 0);
        for (int i = 0; ; i++) {
            row(jobList, i).findViewById(R.id.cv_display_shipment).performClick();
            // Each click's intent is consumed here, so a job that does not match leaves nothing
            // behind for the next read.
            Intent open = shadowOf(jobs).getNextStartedActivity();
            if (((TransactionModel) open.getParcelableExtra("TRANSACTION_MODEL")).getKey().equals(jobKey)) {
                ActivityDisplayTransactions loads = Robolectric.buildActivity(ActivityDisplayTransactions.class, open).setup().get();
                // Waits for at least one load, so callers can look up rows at once.
                await(() -> rows(loads.findViewById(R.id.rv_my_shipments)) > 0);
                return loads;
            }
        }
    }

    /** Taps the status on a load's card; the statuses of the dialog it opens. */
    static RecyclerView tapStatus(ActivityDisplayTransactions loads, String loadId) {
        // Apps.row finds the card by its load id text. Tapping its status text shows
        // DialogChangeStatus, fetched by that tag, whose own RecyclerView lists the statuses.
        Apps.click(Apps.row(loads.findViewById(R.id.rv_my_shipments), loadId).findViewById(R.id.tv_transaction_load_status));
        DialogChangeStatus dialog = (DialogChangeStatus) loads.getSupportFragmentManager().findFragmentByTag("DialogChangeStatus");
        return dialog.requireDialog().findViewById(R.id.recycler_view);
    }

    static void pick(RecyclerView statuses, String status) {
        // The index found in the tv_status texts is used as a child index, so status must be among
        // the rows laid out as children.
        Apps.click(statuses.getChildAt(ActivityShipmentDetailsTest.texts(statuses, R.id.tv_status).indexOf(status)));
    }

    @Test
    public void aStatusTappedOnALoadsCardIsChangedTwiceInARowAndWithTheServerGoneNothingChanges() throws Exception {
        ActivityDisplayTransactions loads = loadsOf("job6001");
        // Each change holds, in order: the card's id text, the record key on the server, the
        // status to pick, and the status key the server record must then hold.
        String[][] changes = {{"#5001", "trx5001", "Heading to pickup", "ss40450"}, {"#5002", "trx5002", "Cancelled", "ss12127"}};
        for (String[] change : changes) {
            // Reset so the checks below see only the toasts from this round.
            ShadowToast.reset();
            RecyclerView statuses = tapStatus(loads, change[0]);
            // the dialog waits for a pick, with the load's status ticked
            assertNull(ShadowToast.getTextOfLatestToast());
            ArrayList<String> names = ActivityShipmentDetailsTest.texts(statuses, R.id.tv_status);
            // Both loads start as New load, so the tick must be on that row before anything is
            // picked.
            assertEquals(View.VISIBLE, statuses.getChildAt(names.indexOf("New load")).findViewById(R.id.fa_checked).getVisibility());
            pick(statuses, change[2]);
            await(() -> "Status changed successfully".equals(ShadowToast.getTextOfLatestToast()));
            // Only after Apps.idle is the dismissed dialog expected to be gone from the fragment
            // manager.
            Apps.idle();
            assertNull(loads.getSupportFragmentManager().findFragmentByTag("DialogChangeStatus"));
            // Reading the stored transaction from the server shows that the pick reached the
            // server, not just the card.
            assertEquals(change[3], backend.server().record("transactions", change[1]).get("status").getAsString());
        }
        // A refresh reloads the cards, so the first load's card then shows its new status text.
        refresh(loads);
        await(() -> texts(Apps.row(loads.findViewById(R.id.rv_my_shipments), "#5001")).contains("Heading to pickup"));

        // With the server stopped, the next change must fail: the generic error toast shows, the
        // dialog still closes, and the record keeps the status from the first round.
        backend.server().stop();
        ShadowToast.reset();
        pick(tapStatus(loads, "#5001"), "At pickup");
        await(() -> loads.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        Apps.idle();
        assertNull(loads.getSupportFragmentManager().findFragmentByTag("DialogChangeStatus"));
        assertEquals("ss40450", backend.server().record("transactions", "trx5001").get("status").getAsString());
    }

    /** Lays the list out and returns how many rows its adapter holds. */
    public static int rows(RecyclerView list) {
        // EXACTLY specs fix the size at 1080 by 1920. A list with no size binds no rows, and
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The count comes from the adapter, so it includes rows that are not on screen.
        return list.getAdapter().getItemCount();
    }

    /** The row at this position, scrolled to. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for the scroll; the layout done inside rows places the
        // position, after which its holder can be found.
        list.scrollToPosition(position);
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the user pulls down for: the SwipeRefreshLayout's listener. */
    public static void refresh(android.app.Activity activity) throws ReflectiveOperationException {
        // mListener is private, so reflection is used to fire a refresh without the spinner's
        // animation; the activity's SwipeRefreshLayout must carry the id content.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.content))).onRefresh();
    }

    /** The texts a view shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible adds nothing, nor does anything inside it, which is how the
        // hidden financial footer drops out of card texts.
        if (view.getVisibility() != View.VISIBLE)
            return out;
        // Empty texts are skipped, so index 0 is always the first non-empty text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        // Children are visited depth first in child order, so texts come out in the order of the
        // view tree.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
