/*
 * Drives the screens of the payment_methods_nav graph inside a bare AppCompatActivity under
 * Robolectric, after signing in as a carrier through Apps. Each test starts with open, which sets
 * the activity that every helper reads. The helpers find views by id or by hint, type into them,
 * and wait with await until a check or a round trip shows its result. The first test goes from the
 * list to the kinds to a form and back for several kinds, then edits a method, makes it the
 * default and deletes one; the second starts empty.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods;

import static com.evdezo.testing.Apps.click;
import static com.evdezo.testing.Apps.row;
import static com.evdezo.testing.Apps.type;
import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.testing.Apps;
import com.evdezo.testing.Backend;
import com.evdezo.transactions_api_module.R;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The payment method screens as the carrier app hosts them (payment_methods_nav). */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    /**
     * As a JUnit rule, the Backend is applied around each test method, and each test gets a new
     * instance of it. The await helper used by every wait here comes from the same class.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Null until open runs; every helper below looks its views up in it.
     */
    private AppCompatActivity app;

    private void open(String mobile, String password) {
        // Sign-in and the client reset come before the activity is built, so the screens created
        // below start after both.
        Apps.login(Apps.host(), EnumAppName.Carrier, mobile, password, "rl35710");
        Apps.resetPaymentClients();
        app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = NavHostFragment.create(R.xml.payment_methods_nav,
                BundleKt.bundleOf(new Pair<>("APP_NAME", EnumAppName.Carrier)));
        // commitNow attaches the host synchronously, so its views exist when open returns.
        // setPrimaryNavigationFragment makes it the fragment manager's primary navigation
        // fragment.
        app.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        Apps.idle();
    }

    private RecyclerView list() {
        return app.findViewById(R.id.recycler_payment_methods);
    }

    private TextInputLayout field(int hint) {
        // Form fields are found by their displayed hint inside the fields recycler, so callers
        // pass the hint's string resource, not a view id.
        return Apps.field(app.findViewById(R.id.recycler_payment_fields), app.getString(hint));
    }

    /** Types into the field and waits for its check: the error shown, or none (0). */
    private void fill(int hint, String text, int error) {
        TextInputLayout field = field(hint);
        type(field.getEditText(), text);
        // String.valueOf turns the CharSequence error into a String, because String.equals is
        // false for any CharSequence that is not a String. A missing error becomes "null" and so
        // never matches.
        await(() -> error == 0 ? field.getError() == null : app.getString(error).equals(String.valueOf(field.getError())));
    }

    /** Types into the bank field, then taps the bank in the drop-down list that the typing narrows. */
    private void pickBank(String typed, String name) throws ReflectiveOperationException {
        AutoCompleteTextView banks = (AutoCompleteTextView) field(R.string.bank_name).getEditText();
        await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        // The full count is kept so that the next wait can tell when the asynchronous filter has
        // applied. The typed text must therefore leave out at least one bank, or that wait cannot
        // end.
        int all = banks.getAdapter().getCount();
        banks.setText(typed);
        await(() -> banks.getAdapter().getCount() < all);
        banks.showDropDown();
        // AutoCompleteTextView has no public getter for its drop-down, so the private mPopup field
        // is read to reach the ListPopupWindow.
        Field field = AutoCompleteTextView.class.getDeclaredField("mPopup");
        field.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) field.get(banks);
        Apps.idle();
        // performItemClick clicks a child of the popup's list view, and that child exists only
        // once the list is laid out, so the list is measured and laid out at 1080 by 2000 pixels
        // first.
        popup.getListView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        popup.getListView().layout(0, 0, 1080, 2000);
        // Items are matched on toString with an exact comparison; if none matches, nothing is
        // clicked and the assertion below fails.
        for (int i = 0; i < banks.getAdapter().getCount(); i++)
            if (name.equals(banks.getAdapter().getItem(i).toString()))
                popup.performItemClick(i);
        Apps.idle();
        assertEquals(name, banks.getText().toString());
    }

    private void submit() {
        // Only for a submit that succeeds: the wait ends once the fields recycler is gone and the
        // list is back. Where the test expects the form to be rejected, it clicks the button
        // directly instead.
        click(app.findViewById(R.id.button_submit));
        await(() -> app.findViewById(R.id.recycler_payment_fields) == null && list() != null);
    }

    /** The delete menu of the form: the dialog it brings up. */
    private AlertDialog delete() {
        shadowOf(app).clickMenuItem(R.id.button_delete_menu);
        // getLatestAlertDialog is whichever dialog was created last, so callers check the title to
        // tell a confirmation from a refusal.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String rowText(int position) {
        // getChildAt counts the views now laid out, and these match adapter positions only while
        // the list is scrolled to its start.
        View row = Apps.laidOut(list()).getChildAt(position);
        return ((TextView) row.findViewById(R.id.text_payment)).getText() + ": "
                + ((TextView) row.findViewById(R.id.text_payment_info)).getText().toString().trim()
                + (row.findViewById(R.id.image_check).getVisibility() == View.VISIBLE ? " (default)" : "");
    }

    @Test
    public void methodsAreListedAddedEditedMadeDefaultAndDeleted() throws Exception {
        open("01000000004", "Carrier@123");
        row(list(), "1002003004");
        assertEquals("Bank transfer: National Bank of Egypt - 1002003004 (default)", rowText(0));
        assertEquals("Vodafone Cash: 01012345678", rowText(1));

        // a bank transfer: bank, holder name of letters, number of digits, SWIFT of 8 to 11
        click(app.findViewById(R.id.fab_add_payment));
        View bankTransfer = row(list(), app.getString(R.string.bank_transfer));
        assertEquals(6, list().getAdapter().getItemCount());
        click(bankTransfer);
        // Each field gets a bad value first, which must show its own error, then a good one that
        // must clear it. The four-character SWIFT value below is under the minimum of 8.
        fill(R.string.account_holder_name, "Adel 9", R.string.error_only_letters);
        fill(R.string.account_holder_name, "Adel Hamdy", 0);
        fill(R.string.account_number, "12a", R.string.error_not_number);
        fill(R.string.account_number, "123456789", 0);
        fill(R.string.swift_code, "CIBE", R.string.error_minimun_8_chars);
        fill(R.string.swift_code, "CIBEEGCX", 0);
        // Clicked directly rather than through submit, because the empty bank field must keep the
        // form open with its error.
        click(app.findViewById(R.id.button_submit));
        await(() -> app.getString(R.string.error_empty_field).equals(String.valueOf(field(R.string.bank_name).getError())));
        pickBank("Commercial", "Commercial International Bank");
        submit();
        row(list(), "Commercial International Bank - 123456789");

        // a wallet takes a mobile number of the account's country, a post account 16 digits,
        // a card its bank and number
        click(app.findViewById(R.id.fab_add_payment));
        click(row(list(), app.getString(R.string.cib_wallet)));
        fill(R.string.full_name, "Adel Hamdy", 0);
        fill(R.string.mobile_number, "0501234567", R.string.error_mobile_number);
        fill(R.string.mobile_number, "01234567890", 0);
        submit();
        click(app.findViewById(R.id.fab_add_payment));
        click(row(list(), app.getString(R.string.post_current_account)));
        fill(R.string.full_name, "Adel Hamdy", 0);
        fill(R.string.account_number, "123456789012345", R.string.error_minimun_16_chars);
        fill(R.string.account_number, "1234567890123456", 0);
        submit();
        click(app.findViewById(R.id.fab_add_payment));
        click(row(list(), app.getString(R.string.meza)));
        pickBank("Misr", "Banque Misr");
        fill(R.string.card_holder_name, "Adel Hamdy", 0);
        fill(R.string.card_number, "5078031234567890", 0);
        submit();
        row(list(), "Banque Misr - 5078031234567890");
        // The two starting methods plus the four added make six.
        assertEquals(6, list().getAdapter().getItemCount());

        // edit the wallet's number and make it the default: it comes first
        click(row(list(), "01012345678"));
        fill(R.string.mobile_number, "01012340000", 0);
        click(app.findViewById(R.id.check_default));
        submit();
        row(list(), "01012340000");
        // The newly ticked default moves to position 0, and the old default loses its mark and
        // drops to position 1.
        assertEquals("Vodafone Cash: 01012340000 (default)", rowText(0));
        assertEquals("Bank transfer: National Bank of Egypt - 1002003004", rowText(1));

        // delete one, confirmed
        click(row(list(), "1234567890123456"));
        AlertDialog confirm = delete();
        assertEquals(app.getString(R.string.confirm_delete_title), shadowOf(confirm).getTitle().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Six less the deleted method leaves five once the list is back.
        await(() -> list() != null && list().getAdapter().getItemCount() == 5);
    }

    @Test
    public void theOnlyMethodIsTheDefaultAndCannotBeDeleted() {
        open("01000000006", "Driver@123");
        await(() -> app.findViewById(R.id.group_empty_state).getVisibility() == View.VISIBLE);
        click(app.findViewById(R.id.fab_add_payment));
        click(row(list(), app.getString(R.string.vodafone_cash)));
        // With no other method saved, the default box is disabled before anything is typed.
        await(() -> !((CheckBox) app.findViewById(R.id.check_default)).isEnabled());
        fill(R.string.full_name, "Said Ramadan", 0);
        fill(R.string.mobile_number, "01055555555", 0);
        submit();
        assertEquals("Vodafone Cash: 01055555555 (default)", rowText(0));

        // (the list may be bound again after the add, so the row is tapped until its form opens)
        await(() -> {
            if (app.findViewById(R.id.recycler_payment_fields) == null)
                click(row(list(), "01055555555"));
            CheckBox isDefault = app.findViewById(R.id.check_default);
            return isDefault != null && !isDefault.isEnabled();
        });
        AlertDialog refused = delete();
        // The refusal dialog comes up in place of the confirmation. Its positive button only
        // closes it, so the form stays open.
        assertEquals(app.getString(R.string.deletion_not_allowed_title), shadowOf(refused).getTitle().toString());
        click(refused.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(app.findViewById(R.id.recycler_payment_fields) == null);
    }
}
