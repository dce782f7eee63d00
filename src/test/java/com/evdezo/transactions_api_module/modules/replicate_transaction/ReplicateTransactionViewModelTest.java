/*
 * Exercises ReplicateTransactionViewModel for the GO app, signed in as operations before each
 * test. Date checks go through comparePickupAndDropOffDates and are read back from the view
 * state's DatesValidationStatus. Each replication request is followed by a wait for loading to
 * end, and the stored copies are then read from the backend records.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ReplicateTransactionViewModel with the use case ReplicateTransactionInjection builds, as a screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class ReplicateTransactionViewModelTest {

    @Rule
    public final Backend backend = new Backend();

    private AppCompatActivity activity;
    private ReplicateTransactionViewModel viewModel;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        viewModel = new ReplicateTransactionViewModel(ReplicateTransactionInjection.INSTANCE.inject(activity, EnumAppName.GO));
    }

    /**
     * Takes dates and 12-hour times with AM or PM as separate strings. The status is read right
     * after the call, so the comparison must finish before the call returns.
     */
    private DatesValidationStatus dates(String pickupDate, String pickupTime, String dropOffDate, String dropOffTime) {
        viewModel.comparePickupAndDropOffDates(pickupDate, pickupTime, dropOffDate, dropOffTime);
        return viewModel.getViewState().getValue().getDatesValidationStatus();
    }

    @Test
    public void datesAreMissingInvalidUnlessDropOffIsLaterOrValid() {
        // An empty pickup time is reported as a missing date.
        DatesValidationStatus missing = dates("2024-07-01", "", "2024-07-01", "5:00 PM");
        assertTrue(missing.isMissingDate());
        // A drop-off on an earlier day, or at exactly the same time as the pickup, gives (false,
        // false). Equal times do not count as valid.
        for (DatesValidationStatus invalid : new DatesValidationStatus[]{dates("2024-07-02", "9:00 AM", "2024-07-01", "5:00 PM"),
                dates("2024-07-01", "9:00 AM", "2024-07-01", "9:00 AM")})
            assertEquals(new DatesValidationStatus(false, false), invalid);
        // 9:00 AM to 5:30 PM on the same day is valid and gives (true, false).
        assertEquals(new DatesValidationStatus(true, false), dates("2024-07-01", "9:00 AM", "2024-07-01", "5:30 PM"));
        // the hour of twelve is noon with PM, and midnight with AM
        assertEquals(new DatesValidationStatus(true, false), dates("2024-07-01", "12:30 PM", "2024-07-01", "5:30 PM"));
        // 12:30 AM is read as half past midnight, which is before 9:00 AM, so the pair is valid.
        // Read as noon, it would be invalid.
        assertEquals(new DatesValidationStatus(true, false), dates("2024-07-01", "12:30 AM", "2024-07-01", "9:00 AM"));
    }

    @Test
    public void copiesAreStoredWithTheDatesAndAFailureReachesTheViewState() {
        // controlVehicleNumber(true) raises the count to 2 and enables the control that lowers it.
        viewModel.controlVehicleNumber(true);
        assertEquals(2, viewModel.getViewState().getValue().getNumberOfVehicles());
        assertTrue(viewModel.getViewState().getValue().getCanShowMinimizeNumberOfVehicles());

        // With two vehicles, the request creates two copies, stored as trx5010 and trx5011, and
        // each records trx5005 as its source.
        viewModel.requestReplicateTransaction("trx5005", "2024-07-01", "9:00 AM", "2024-07-01", "5:30 PM", "weekly");
        await(() -> !viewModel.getViewState().getValue().isLoading());
        assertTrue(viewModel.getViewState().getValue().isTransactionReplicated());
        for (String key : new String[]{"trx5010", "trx5011"}) {
            JsonObject copy = backend.server().record("transactions", key);
            assertEquals("trx5005", copy.get("replicatedFrom").getAsString());
            // The drop-off address's cutOff converts 5:30 PM to 24-hour time, giving 17:30:00.
            assertEquals("2024-07-01T17:30:00", copy.getAsJsonArray("addresses").get(1).getAsJsonObject().get("cutOff").getAsString());
        }

        // trx9999 is not a stored transaction, so the request fails. The view state then flags an
        // error, and replicated is false.
        viewModel.requestReplicateTransaction("trx9999", "2024-07-01", "9:00 AM", "2024-07-01", "5:30 PM", "");
        await(() -> !viewModel.getViewState().getValue().isLoading());
        assertTrue(viewModel.getViewState().getValue().isReplicationError());
        assertFalse(viewModel.getViewState().getValue().isTransactionReplicated());
    }
}
