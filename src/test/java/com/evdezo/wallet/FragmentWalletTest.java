/*
 * Hosts FragmentWallet in a bare AppCompatActivity under Robolectric after signing in through
 * FleetSession, then drives it and checks what it shows. host must run first, because every helper
 * reads the wallet it creates. The helpers pick a date range through the picker dialog, fire the
 * pull-to-refresh listener, force a layout so recycler rows exist, and flatten the shown texts.
 * The carrier test covers the month default, a chosen range, the three-month refusal, a day's
 * breakdown and the link to the shipment. The partner test checks one range's total.
 */
package com.evdezo.wallet;

import static com.evdezo.testing.FleetSession.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evdezo.base_module.navigation.NavigationClasss;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet as the carrier and partner apps host it (FragmentWallet.newInstance), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FragmentWalletTest {

    @Rule
    public final Backend backend = new Backend();

    private AppCompatActivity activity;
    private FragmentWallet wallet;

    private void host(EnumAppName app, String mobile, String password, String role) {
        // The activity is built before sign-in because signIn takes it. English is stored before
        // the fragment is created, so the fragment finds it already set.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FleetSession.signIn(activity, app, mobile, password, role);
        new BaseModelPreferenceHelper(activity, app).putLocale(EnumLocale.English);
        wallet = FragmentWallet.Companion.newInstance(app, EnumDisplayTransactionsType.CarrierShipment, "token", mobile);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commitNow();
    }

    private <T extends View> T view(int id) {
        return wallet.requireView().findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
        // Walks the tree depth-first, each parent before its children. It keeps only non-empty
        // TextViews that are shown, meaning they and every ancestor are visible, so a label and
        // its value come out as adjacent entries.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static void layout(View view) {
        // The view is measured at an exact width of 1000 and a height of at most 5000, then laid
        // out at its measured height. This lets a RecyclerView create its rows without a window;
        // rows past 5000 pixels are not counted.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    private void pickRange(LocalDate from, LocalDate to) {
        view(R.id.layout_range).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling first runs the transaction that shows the picker, so it can be found by tag here.
        // Joda months run 1 to 12 and DatePicker months 0 to 11, so month 6 is passed as 5.
        DialogFragment picker = (DialogFragment) wallet.getChildFragmentManager().findFragmentByTag("DialogDateRangePicker");
        ((DatePicker) picker.requireView().findViewById(R.id.dp_from)).updateDate(from.getYear(), from.getMonthOfYear() - 1, from.getDayOfMonth());
        ((DatePicker) picker.requireView().findViewById(R.id.dp_to)).updateDate(to.getYear(), to.getMonthOfYear() - 1, to.getDayOfMonth());
        picker.requireView().findViewById(R.id.btn_select).performClick();
    }

    private void pullToRefresh() throws Exception {
        // SwipeRefreshLayout calls its listener only on a real drag. So the private mListener
        // field is read and onRefresh is called directly, which is what the fragment receives on a
        // pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(R.id.srl_root))).onRefresh();
    }

    private static String range(LocalDate from, LocalDate to) {
        // Locale.ENGLISH fixes the short month names whatever the JVM's default locale is. Each
        // end reads as a two-digit day, the month's abbreviation and a four-digit year.
        return from.toString("dd MMM yyyy", Locale.ENGLISH) + " - " + to.toString("dd MMM yyyy", Locale.ENGLISH);
    }

    @Test
    public void carrierPaymentsForMonthAndRange_refusedOverThreeMonths_refreshKeepsRange_breakdownSheet() throws Exception {
        host(EnumAppName.Carrier, FleetSession.DRIVER, FleetSession.DRIVER_PASSWORD, FleetSession.ROLE_CARRIER);
        // The month's history: this month, nothing paid yet.
        LocalDate today = new LocalDate();
        // The default range runs from the first to the last day of the current month;
        // withMaximumValue gives 28 to 31 depending on the month.
        String month = range(today.withDayOfMonth(1), today.dayOfMonth().withMaximumValue());
        awaitTicking(10, () -> view(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(month, text(wallet.requireView(), R.id.tv_range));
        assertEquals("0 EGP", text(wallet.requireView(), R.id.tv_total_value));
        // Pull to refresh keeps the month (not just today).
        pullToRefresh();
        awaitTicking(10, () -> !((SwipeRefreshLayout) view(R.id.srl_root)).isRefreshing());
        assertEquals(month, text(wallet.requireView(), R.id.tv_range));

        // A new range: June 2024, with its total and two paying days, newest first.
        pickRange(new LocalDate(2024, 6, 1), new LocalDate(2024, 6, 30));
        RecyclerView groups = view(R.id.rv_paid_loads);
        awaitTicking(10, () -> {
            // Laid out again on each tick, because rows bound after a load appear only after a new
            // layout pass.
            layout(groups);
            return groups.getChildCount() == 2;
        });
        assertEquals("11900 EGP", text(wallet.requireView(), R.id.tv_total_value));
        assertEquals("Thursday 20 June 2024", text(groups.getChildAt(0), R.id.tv_payment_date_value));
        assertEquals("7300", text(groups.getChildAt(1), R.id.tv_total_value));
        assertEquals("2", text(groups.getChildAt(1), R.id.tv_loads_count_value));

        // Over three months is refused and the range stays.
        pickRange(new LocalDate(2024, 1, 1), new LocalDate(2024, 6, 30));
        // A six-month range is refused with a toast. The refresh after it must still show the
        // earlier range, which shows the refused pick did not replace the kept one.
        awaitTicking(10, () -> "The period should be less than three months".equals(ShadowToast.getTextOfLatestToast()));
        pullToRefresh();
        awaitTicking(10, () -> !((SwipeRefreshLayout) view(R.id.srl_root)).isRefreshing());
        assertEquals(range(new LocalDate(2024, 6, 1), new LocalDate(2024, 6, 30)), text(wallet.requireView(), R.id.tv_range));

        // A paying day opens to its loads; a load opens the breakdown sheet.
        View day = groups.getChildAt(1);
        // The row view captured before the click is the one that expands, and its nested list of
        // loads is found inside it.
        day.performClick();
        RecyclerView loads = day.findViewById(R.id.rv_transactions);
        awaitTicking(10, () -> {
            // The outer list is laid out, not just the loads, because the nested list only gets a
            // size through its parent row.
            layout(groups);
            return loads.getVisibility() == View.VISIBLE && loads.getChildCount() == 2;
        });
        loads.getChildAt(0).findViewById(R.id.cv_display_shipment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) wallet.getChildFragmentManager().findFragmentByTag("FinancialBreakdownBottomDialog");
        RecyclerView rows = sheet.requireView().findViewById(R.id.rv_financial_categories);
        awaitTicking(10, () -> {
            layout(sheet.requireView());
            return rows.getChildCount() == 4;
        });
        List<String> shown = texts(rows);
        // containsAll ignores order and pairing, so it only proves that each label and amount is
        // shown somewhere; on failure the message prints the whole list. The amounts agree: 4500
        // less 200 and 300 leaves 4000.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Trip price", "4500", "Platform fee", "200",
                "Deposits", "300", "Remaining", "4000")));
        assertEquals("4500", text(sheet.requireView(), R.id.tv_price));
        assertEquals("EGP", text(sheet.requireView(), R.id.tv_price_unit));
        sheet.requireView().findViewById(R.id.btn_view_shipment).performClick();
        // Robolectric records the activities started instead of launching them. The recorded
        // intent's target class name must equal the ShipmentDetails constant.
        assertEquals(NavigationClasss.Carrier.ShipmentDetails,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partnerSeesItsFleetsPayments() {
        host(EnumAppName.Partner, FleetSession.PARTNER, FleetSession.PARTNER_PASSWORD, FleetSession.ROLE_PARTNER);
        awaitTicking(10, () -> view(R.id.ll_empty_state).getVisibility() == View.VISIBLE);
        // The range crosses a month boundary, and the partner's total for it is expected to be
        // 4600.
        pickRange(new LocalDate(2024, 6, 15), new LocalDate(2024, 7, 14));
        awaitTicking(10, () -> "4600 EGP".equals(text(wallet.requireView(), R.id.tv_total_value)));
    }
}
