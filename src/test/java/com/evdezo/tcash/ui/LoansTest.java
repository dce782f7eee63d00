/*
 * Starts the loans list and loan details screens with the intent extras the partner app sends, and
 * checks what they show from the Backend rule's server. loansIntent prepares the signed-in session
 * and the preferences before building the intent, and loans() starts the list from it. Every wait
 * lays a RecyclerView out with laidOut inside its condition, because rows become child views only
 * after measure and layout, and the data arrives later. The tests walk from a list row into a
 * loan's months, then check the empty state.
 */
package com.evdezo.tcash.ui;

import static com.evdezo.testing.FleetSession.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumCountry;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.tcash.R;
import com.evdezo.tcash.ui.display_loans.ActivityDisplayLoans;
import com.evdezo.tcash.ui.loan_details.ActivityLoanDetails;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loans screens as the partner app starts them (the extras their code reads), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    /**
     * Each test gets its own; stopping its server() makes the screens' later requests in that test
     * fail.
     */
    @Rule
    public final Backend backend = new Backend();

    /** The partner app's part: signed in (Saudi country, English), the loans list started for the borrowers. */
    private ActivityDisplayLoans loans(String... borrowers) {
        return Robolectric.buildActivity(ActivityDisplayLoans.class, loansIntent(borrowers)).setup().get();
    }

    private Intent loansIntent(String... borrowers) {
        // A bare activity serves only as the context for signing in and for writing the Partner
        // preferences.
        AppCompatActivity app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FleetSession.signIn(app, EnumAppName.Partner, FleetSession.PARTNER, FleetSession.PARTNER_PASSWORD, FleetSession.ROLE_PARTNER);
        BaseModelPreferenceHelper preferences = new BaseModelPreferenceHelper(app, EnumAppName.Partner);
        preferences.putLocale(EnumLocale.English);
        preferences.putCountry(EnumCountry.Saudi);
        return new Intent(app, ActivityDisplayLoans.class)
                .putStringArrayListExtra("BorrowersListKeys", new ArrayList<>(Arrays.asList(borrowers)))
                .putExtra("enumAppName", (Parcelable) EnumAppName.Partner)
                .putExtra("MixpanelToken", "token");
    }

    private static RecyclerView laidOut(Activity activity, RecyclerView rv) {
        // Exact 1000 by 8000 pixel specs give the list a fixed, tall size, leaving room for child
        // views of all the rows counted later, such as the month of five installments.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        return rv;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void borrowersLoansWithTotalsThenAMonthOfALoan_arrowsCurrencyLoadsAndRequestMoreLoads() {
        // Both borrower keys go in one request, and their two loans come back as two rows.
        ActivityDisplayLoans list = loans("acc1011", "acc1012");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        awaitTicking(10, () -> laidOut(list, rows).getChildCount() == 2);
        View cash = rows.getChildAt(0);
        assertEquals("Cash loan", text(cash, R.id.tv_loan_type));
        assertEquals("Loan #1001", text(cash, R.id.tv_loan_number));
        // Remaining is total minus completed here: 12000 − 4500 = 7500.
        assertEquals("12000", text(cash, R.id.tv_total_loan_value));
        assertEquals("6 months", text(cash, R.id.tv_total_loan_period));
        assertEquals("4500", text(cash, R.id.tv_completed_value));
        assertEquals("7500", text(cash, R.id.tv_remaining_value));
        assertEquals("Tires loan", text(rows.getChildAt(1), R.id.tv_loan_type));
        // The empty state stays hidden once loans are shown.
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty_state).getVisibility());

        cash.performClick();
        // Robolectric records a started activity without launching it, so the test builds the
        // details screen itself from the captured intent.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityLoanDetails.class.getName(), open.getComponent().getClassName());
        ActivityLoanDetails details = Robolectric.buildActivity(ActivityLoanDetails.class, open).setup().get();
        // The loan ended, so the last month shows: one load of four, behind the pace.
        awaitTicking(10, () -> "15 Jun 2024 - 15 Jul 2024".equals(text(details.getWindow().getDecorView(), R.id.tv_period_selected))
                && laidOut(details, details.findViewById(R.id.recycler_view)).getChildCount() == 1);
        View root = details.getWindow().getDecorView();
        // Of the month's 4 loads, 1 is paid, leaving 4 − 1 = 3; the next arrow is disabled on this
        // last month, and the request-more-loads view shows.
        assertEquals("2000", text(root, R.id.tv_monthly_installment));
        assertEquals("SAR", text(root, R.id.tv_currency));
        View installment = ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("3007", text(installment, R.id.tv_load_number));
        assertEquals("500", text(installment, R.id.tv_installment_value));
        assertEquals("SAR", text(installment, R.id.tv_installment_currency));
        assertEquals("4", text(root, R.id.tv_monthly_loads));
        assertEquals("1", text(root, R.id.tv_completed_loads_value));
        assertEquals("3", text(root, R.id.tv_remaining_loads_value));
        assertFalse(details.findViewById(R.id.fa_next_arrow).isEnabled());
        assertEquals(View.VISIBLE, details.findViewById(R.id.l_request_more_loads).getVisibility());

        // The month before: five loads paid it, ahead of the pace.
        details.findViewById(R.id.fa_previous_arrow).performClick();
        // Waiting on the dates and five attached rows together ensures the earlier month's data,
        // not just its label, has arrived.
        awaitTicking(10, () -> "15 May 2024 - 15 Jun 2024".equals(text(root, R.id.tv_period_selected))
                && laidOut(details, details.findViewById(R.id.recycler_view)).getChildCount() == 5);
        assertEquals("5", text(root, R.id.tv_completed_loads_value));
        assertEquals(View.GONE, details.findViewById(R.id.l_request_more_loads).getVisibility());
        assertTrue(details.findViewById(R.id.fa_next_arrow).isEnabled());

        // A month that fails to load shows no details rather than the month before's under its dates.
        backend.server().stop();
        // The server is already stopped, so this month's request fails; the wait ends once the
        // dates change and the shimmer hides.
        details.findViewById(R.id.fa_next_arrow).performClick();
        awaitTicking(10, () -> "15 Jun 2024 - 15 Jul 2024".equals(text(root, R.id.tv_period_selected))
                && details.findViewById(R.id.loading_shimmer).getVisibility() == View.GONE);
        assertEquals(View.GONE, details.findViewById(R.id.cl_monthly_views).getVisibility());
    }

    @Test
    public void noLoansShowsTheEmptyState() {
        ActivityDisplayLoans list = loans("acc1013");
        // acc1013 has no loans, so the empty state shows and the list is hidden.
        awaitTicking(10, () -> list.findViewById(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
    }

    /** A driver of another partner's fleet is refused; then the stand-in is down. Neither shows as no loans. */
    @Test
    public void aRefusedOrFailedLoansRequestIsNotShownAsNoLoans() {
        // One intent, built once with the partner signed in, is reused for both passes.
        Intent intent = loansIntent("acc1006");
        for (int i = 0; i < 2; i++) {
            ActivityDisplayLoans list = Robolectric.buildActivity(ActivityDisplayLoans.class, intent).setup().get();
            // A hidden shimmer marks the request as finished, whether refused or failed, before
            // the empty state is checked.
            awaitTicking(10, () -> list.findViewById(R.id.loading_shimmer).getVisibility() == View.GONE);
            assertEquals(View.GONE, list.findViewById(R.id.ll_empty_state).getVisibility());
            backend.server().stop();
        }
    }
}
