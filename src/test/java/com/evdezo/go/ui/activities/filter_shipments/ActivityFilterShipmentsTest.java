/*
 * A Robolectric test of the shipments filter, reached from the jobs screen's drawer. open starts
 * the filter through the drawer item and keeps the started intent and the filter activity in
 * fields. choices, pick, dialog and date then work on that activity, and results hands the
 * filter's answer back to the jobs screen and builds the list it starts. The test reads every
 * picker's choices, picks a carrier and a commodity, and tries a from date after the to date,
 * which a toast refuses; it then checks the one load that matches. Reopened, the filter keeps its
 * choices, and adding a status pick leaves the list empty.
 */
package com.evdezo.go.ui.activities.filter_shipments;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactionsTest.row;
import static com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactionsTest.rows;
import static com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactionsTest.texts;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.go.R;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayJobs;
import com.evdezo.go.ui.activities.display_shipments.ActivityDisplayTransactions;
import com.evdezo.go.ui.activities.landing.ActivityLanding;
import com.evdezo.testing.Backend;
import com.evdezo.testing.GoOps;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shipments filter opened from the jobs screen, and the list it brings back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFilterShipmentsTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by open and read by every helper, so open must run before any of them. opened is kept so
     * the result can be matched to the request that started the filter.
     */
    private ActivityFilterShipments filter;
    private Intent opened;

    @Test
    public void pickersFillDatesOutOfOrderAreRefusedAndTheAppliedFilterListsWhatTheStandInMatches() {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        GoOps.signIn(landing);
        ActivityDisplayJobs jobs = Robolectric.buildActivity(ActivityDisplayJobs.class).setup().get();
        open(jobs);
        // The pickers fill from the server, so the wait polls until the expected carrier, two
        // partners and two shippers are present. Each poll opens and cancels a dialog through
        // choices.
        await(() -> choices(R.id.msv_carriers).contains("Said Ramadan") && choices(R.id.msv_partners).size() == 2
                && choices(R.id.msv_shippers).size() == 2);
        // Lists are compared in order, so the order in which a picker offers its items is part of
        // what is tested.
        assertEquals(Arrays.asList("Youssef Nabil", "Rania Saleh"), choices(R.id.msv_partners));
        assertEquals(Arrays.asList("Nile Foods", "Cairo Steel"), choices(R.id.msv_shippers));
        assertEquals(Arrays.asList("Jumbo trailer", "Half trailer", "Flatbed", "Refrigerated truck"),
                choices(R.id.msv_vehicle_type));
        // The commodity, status and load type lists are only counted; their names are not checked.
        assertEquals(6, choices(R.id.msv_commodity).size());
        assertEquals(11, choices(R.id.msv_status).size());
        assertEquals(5, choices(R.id.msv_load_type).size());

        pick(R.id.msv_carriers, "Said Ramadan");
        pick(R.id.msv_commodity, "Food");
        // A confirmed pick shows up as the text of the picker's tv_selection.
        assertEquals("Said Ramadan", ((TextView) filter.findViewById(R.id.msv_carriers).findViewById(R.id.tv_selection)).getText());
        // Months are zero-based, as DatePickerDialog takes them, so month 5 shows as 06 in tvFrom.
        // This from date is later than the to date set next.
        date(R.id.llFromDate, 2024, 5, 30);
        date(R.id.llToDate, 2024, 4, 1);
        assertEquals("30-06-2024", ((TextView) filter.findViewById(R.id.tvFrom)).getText().toString());
        filter.findViewById(R.id.btn_filter).performClick();
        // Dates are checked when filtering is asked for, not when they are picked, and a refused
        // filter leaves the activity open.
        assertEquals(filter.getString(R.string.error_from_date_after_to_date), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        date(R.id.llFromDate, 2024, 4, 1);
        date(R.id.llToDate, 2024, 5, 30);
        filter.findViewById(R.id.btn_filter).performClick();

        // Said Ramadan drove trx5004 (drinks) and trx5005 (food) in those dates: the food one comes back.
        RecyclerView results = results(jobs);
        await(() -> rows(results) == 1);
        // The load's number is the second visible text of its card in this list.
        assertEquals("#5005", texts(row(results, 0)).get(1));

        // Opened again it shows the filter; cancelled loads only then leave the list empty.
        open(jobs);
        // The commodity picked in the first round is still selected when the filter is reopened.
        assertEquals("Food", ((TextView) filter.findViewById(R.id.msv_commodity).findViewById(R.id.tv_selection)).getText());
        pick(R.id.msv_status, "Cancelled");
        filter.findViewById(R.id.btn_filter).performClick();
        RecyclerView none = results(jobs);
        // The empty view is a sibling of the list, so it is found through the list's parent.
        await(() -> ((View) none.getParent()).findViewById(R.id.ll_no_transactions).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none));
    }

    /** Opens the filter from the jobs screen's drawer, as the user does. */
    private void open(ActivityDisplayJobs jobs) {
        NavigationView drawer = jobs.findViewById(R.id.nav_view);
        // Calls the activity's item handler directly with the filter item, rather than tapping the
        // drawer.
        jobs.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_filter));
        opened = shadowOf(jobs).getNextStartedActivity();
        filter = Robolectric.buildActivity(ActivityFilterShipments.class, opened).setup().get();
    }

    /** The filter's answer handed back to the jobs screen, which opens the results. */
    private RecyclerView results(ActivityDisplayJobs jobs) {
        assertTrue(filter.isFinishing());
        // receiveResult delivers the filter's result intent to jobs as the answer to opened, and
        // jobs then starts the results screen that is built next.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(jobs).receiveResult(opened, Activity.RESULT_OK,
                shadowOf(filter).getResultIntent());
        ActivityDisplayTransactions transactions = Robolectric.buildActivity(ActivityDisplayTransactions.class,
                shadowOf(jobs).getNextStartedActivity()).setup().get();
        return transactions.findViewById(R.id.rv_my_shipments);
    }

    /** The names a picker's dialog offers (closed again). */
    private List<String> choices(int picker) {
        AlertDialog dialog = dialog(picker);
        List<String> names = new ArrayList<>();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            names.add(items.getAdapter().getItem(i).toString());
        // Closed with the negative button, so reading the choices selects nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return names;
    }

    /** Ticks one name in a picker and confirms. */
    private void pick(int picker, String name) {
        AlertDialog dialog = dialog(picker);
        ListView items = dialog.getListView();
        // Clicks every item whose text equals name. A name that is not offered clicks nothing, and
        // the positive button then confirms the unchanged selection.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (items.getAdapter().getItem(i).toString().equals(name))
                items.performItemClick(null, i, i);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the next picker find its own fragment under the
        // same tag.
        await(() -> !dialog.isShowing());
    }

    private AlertDialog dialog(int picker) {
        filter.findViewById(picker).performClick();
        // Each picker shows a DialogFragment tagged multiSelectDialog, whose AlertDialog holds the
        // ListView of names.
        await(() -> filter.getSupportFragmentManager().findFragmentByTag("multiSelectDialog") != null);
        return (AlertDialog) ((DialogFragment) filter.getSupportFragmentManager().findFragmentByTag("multiSelectDialog")).getDialog();
    }

    private void date(int row, int year, int month, int day) {
        filter.findViewById(row).performClick();
        // The date picker is a plain dialog, not a fragment, so it is taken as the latest dialog
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the confirmed date posts, so the date text is updated
        // before anyone reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
