/*
 * Calls TransactionApiModuleController once for each app role, signing in with SignIn before each
 * step as the account that step needs, and checks what the Backend rule's server sends back. Most
 * results land on view models that the tests take from the activity's ViewModelProvider, and the
 * tests then wait on that LiveData. List requests report through an IGetTransactionsList callback,
 * which list() captures instead. Inside one test the steps must run in the order written: later
 * steps read records that earlier creates, bids, approvals or geofence events changed on the
 * server.
 */
package com.evdezo.transactions_api_module;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.enums.EnumAddressType;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.evdezo.transactions_api_module.controllers.bidding.BiddingControllerViewModel;
import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus;
import com.evdezo.transactions_api_module.controllers.bidding.jobs_bids.JobsBidsViewModel;
import com.evdezo.transactions_api_module.controllers.dashboard.DashboardViewModel;
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsViewModel;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.controllers.replicate_transaction.ReplicateTransactionResultViewModel;
import com.evdezo.transactions_api_module.controllers.suggested_carriers.SuggestedCarriersViewModel;
import com.evdezo.transactions_api_module.model.DashboardModel;
import com.evdezo.transactions_api_module.model.OpsBiddingModel;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.SuggestedCarrierModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.modules.replicate_transaction.ReplicateTransactionModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TransactionApiModuleController's calls as the apps make them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransactionApiModuleControllerTest {

    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own rule.
     * backend.server().record reads what the server has stored, and the geofence test checks that
     * directly.
     */
    @Rule
    public final Backend backend = new Backend();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // One Robolectric activity is the Context for the controller and the preferences, and also
        // the ViewModelStoreOwner. Because of that, repeated viewModel(...) calls for the same
        // class return one shared instance within a test.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * getInstance takes the app as a string, so the enum's name() is passed, for example
     * "Carrier".
     */
    private TransactionApiModuleController controller(EnumAppName app) {
        return TransactionApiModuleController.getInstance(activity, app.name());
    }

    /**
     * The tests never hand these view models to the controller, yet they wait on them after
     * controller calls. They depend on the controller reaching these same activity-scoped
     * instances.
     */
    private <T extends ViewModel> T viewModel(Class<T> type) {
        return new ViewModelProvider(activity).get(type);
    }

    /** Waits for the next value of a LiveData that already may hold an older one. */
    private static <T> T next(LiveData<T> liveData, Runnable call) {
        // The current value is captured first, so an old result from an earlier call is not
        // mistaken for the answer. The wait ends only when the LiveData holds a non-null object
        // that is not that same instance. The comparison is by identity, so an equal value that
        // was newly built still counts as new.
        T before = liveData.getValue();
        call.run();
        await(() -> liveData.getValue() != null && liveData.getValue() != before);
        return liveData.getValue();
    }

    /** One page of a list, as the apps' data sources ask for it; a failure throws its request code. */
    private List<TransactionModel> list(EnumAppName app, EnumDisplayTransactionsType type, String entityKey,
                                        ShipmentsFilterModel filter, boolean bidsHistory) {
        // Holds either the list or the boxed request code, so one null check covers both outcomes.
        // The instanceof check below tells them apart.
        AtomicReference<Object> result = new AtomicReference<>();
        IGetTransactionsList callback = new IGetTransactionsList() {
            @Override
            public void onGetTransactionsSuccess(ArrayList<TransactionModel> transactions) {
                result.set(transactions);
            }

            @Override
            public void onGetTransactionsFailed(int requestCode) {
                result.set(requestCode);
            }
        };
        TransactionApiModuleController controller = TransactionApiModuleController.getInstance((Context) activity, app.name());
        // Always asks for page 1. bidsHistory picks getBidsHistoryList; otherwise the general
        // transactions list for the display type is used.
        if (bidsHistory)
            controller.getBidsHistoryList(type, entityKey, filter, 1, callback);
        else
            controller.getTransactionsList(type, entityKey, filter, 1, callback);
        await(() -> result.get() != null);
        // A failure stores an Integer, so this branch turns it into an assertion error whose
        // message carries the request code.
        if (!(result.get() instanceof List))
            throw new AssertionError("list failed: " + result.get());
        @SuppressWarnings("unchecked") List<TransactionModel> out = (List<TransactionModel>) result.get();
        return out;
    }

    /**
     * Keeps the server's order, so tests that compare these lists check the sort order as well as
     * the contents.
     */
    private static List<String> keys(List<TransactionModel> transactions) {
        return transactions.stream().map(TransactionModel::getKey).collect(Collectors.toList());
    }

    /**
     * Only the statuses are set, each taken from the enum's value field. Every other filter field
     * keeps its default.
     */
    private static ShipmentsFilterModel statuses(EnumShipmentStatus... statuses) {
        ShipmentsFilterModel filter = new ShipmentsFilterModel();
        filter.setStatuses(Arrays.stream(statuses).map(s -> s.value).collect(Collectors.toCollection(ArrayList::new)));
        return filter;
    }

    /**
     * The pattern has no zone, so the text is read as wall-clock time in the default time zone.
     * Locale.US keeps the parsing independent of the device locale.
     */
    private static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The carrier's call fills GetTransactionDetailsViewModel, and the same instance is reused for
     * the GO call. The second wait therefore watches the success code, because the transaction
     * LiveData still holds the carrier's model.
     */
    @Test
    public void currentTransactionOfTheCarrierThenAnEmptyReply() {
        SignIn.as(activity, EnumAppName.Carrier, SignIn.CARRIER);
        GetTransactionDetailsViewModel details = viewModel(GetTransactionDetailsViewModel.class);

        controller(EnumAppName.Carrier).requestTransactionsByAccountKey();
        await(() -> details.getTransactionModel().getValue() != null);
        TransactionModel current = details.getTransactionModel().getValue();
        assertEquals("trx5003", current.getKey());
        assertEquals(EnumShipmentStatus.ASSIGNED_TO_CARRIER, current.getEnumShiftStatus());
        assertEquals("cmd-steel", current.getCommodityModel().getKey());
        assertEquals("cty-cai", current.getPickupLocation().getCity().getKey());
        assertEquals("Mahmoud Ali", current.getCarrierModel().getFullName());
        // The in-progress flag is TRUE here because the carrier has a current transaction. The GO
        // step below expects FALSE.
        assertEquals(Boolean.TRUE, details.getInProgressLiveData().getValue());

        // the GO account carries no transaction: an empty body is a success with nothing in progress
        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        controller(EnumAppName.GO).requestTransactionsByAccountKey();
        await(() -> details.getSuccessResponseLiveData().getValue() != null);
        assertEquals(Integer.valueOf(461), details.getSuccessResponseLiveData().getValue());
        assertEquals(Boolean.FALSE, details.getInProgressLiveData().getValue());
    }

    @Test
    public void bidsHistoryOfThePartnerFilteredAndOfTheCarrier() {
        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        // The expected order puts trx5004 before trx5001, and trx5004 carries the approved bid
        // while trx5001 carries the pending one.
        List<TransactionModel> history = list(EnumAppName.Partner, EnumDisplayTransactionsType.PartnerRequestedShipments,
                "acc1005", new ShipmentsFilterModel(), true);
        assertEquals(Arrays.asList("trx5004", "trx5001"), keys(history));
        assertEquals(EnumBiddingStatus.Approved, history.get(0).getBidStatus());
        assertEquals(EnumBiddingStatus.Pending, history.get(1).getBidStatus());
        // Filtering the same history by NEW keeps trx5001 and drops trx5004.
        assertEquals(Arrays.asList("trx5001"), keys(list(EnumAppName.Partner,
                EnumDisplayTransactionsType.PartnerRequestedShipments, "acc1005", statuses(EnumShipmentStatus.NEW), true)));

        SignIn.as(activity, EnumAppName.Carrier, SignIn.CARRIER);
        history = list(EnumAppName.Carrier, EnumDisplayTransactionsType.CarrierRequestedShipments, "acc1004",
                new ShipmentsFilterModel(), true);
        // The carrier's history holds only trx5003, the same shipment the details test sees as
        // assigned to this carrier.
        assertEquals(Arrays.asList("trx5003"), keys(history));
        assertEquals(EnumBiddingStatus.Approved, history.get(0).getBidStatus());
    }

    @Test
    public void dashboardsCountTheAccountsTransactionsOfThePeriodByStatus() {
        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        LiveData<DashboardModel> dashboard = viewModel(DashboardViewModel.class).getDashboardModelLiveData();
        // The dashboard LiveData keeps the previous dashboard between calls, so next() is needed
        // to tell the new reply apart from the old one.
        DashboardModel partner = next(dashboard, () -> controller(EnumAppName.Partner)
                .getDashboard(date("2024-05-01T00:00:00"), date("2024-06-30T00:00:00"), EnumAppName.Partner));
        // The counters are compared in the order total, new, in progress, completed, cancelled.
        // Over the two-month range the partner has 3 transactions, split 1, 1, 1 and 0.
        assertEquals(Arrays.asList(3, 1, 1, 1, 0), Arrays.asList(partner.getNumberOfTransactions(),
                partner.getNewTransactions(), partner.getInProgressTransactions(), partner.getCompletedTransactions(),
                partner.getCancelledTransactions()));
        // Moving the start forward to the second month drops one transaction, leaving a total of
        // 2.
        assertEquals(2, next(dashboard, () -> controller(EnumAppName.Partner).getDashboard(
                date("2024-06-01T00:00:00"), date("2024-06-30T00:00:00"), EnumAppName.Partner)).getNumberOfTransactions());

        // the carrier app formats the dates in Arabic, then sends them in English digits
        SignIn.as(activity, EnumAppName.Carrier, SignIn.CARRIER);
        DashboardModel carrier = next(dashboard, () -> controller(EnumAppName.Carrier)
                .getDashboard(date("2024-06-01T00:00:00"), date("2024-06-30T00:00:00"), EnumAppName.Carrier));
        // Over the one-month range the carrier has one transaction, and it is counted as new.
        assertEquals(1, carrier.getNumberOfTransactions());
        assertEquals(1, carrier.getNewTransactions());
    }

    @Test
    public void jobBidsAsThePartnerTheCarrierAndOperationsSeeThem() {
        // One JobsBidsViewModel collects a different LiveData for each role's call. Each wait
        // targets the field that role fills: assigned carriers for the partner, assigned keys for
        // the carrier, ops bids for operations.
        JobsBidsViewModel bids = viewModel(JobsBidsViewModel.class);
        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        controller(EnumAppName.Partner).partnerJobsBids("job6001");
        await(() -> bids.getAssignedCarriersLiveData().getValue() != null);
        assertEquals("acc1006", bids.getAssignedCarriersLiveData().getValue().get(0).getKey());
        assertEquals(-1, bids.getAssignedCarriersLiveData().getValue().get(0).getStatus());

        SignIn.as(activity, EnumAppName.Carrier, SignIn.CARRIER);
        controller(EnumAppName.Carrier).carrierJobsBids("job6002");
        await(() -> bids.getAssignedKeysLiveData().getValue() != null);
        assertEquals(Arrays.asList("acc1004"), bids.getAssignedKeysLiveData().getValue());

        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        controller(EnumAppName.GO).opsJobsBids("trx5001");
        await(() -> bids.getOpsBiddingModelLiveData().getValue() != null);
        OpsBiddingModel bid = bids.getOpsBiddingModelLiveData().getValue().get(0);
        assertEquals(Arrays.asList("bid7001", "Delta Fleet", "Said Ramadan", EnumBiddingStatus.Pending),
                Arrays.asList(bid.getKey(), bid.getPartnerName(), bid.getCarrierName(), bid.getEnumBiddingStatus()));
    }

    /** A transaction as the shipper's form fills it, from the lookup lists and its own addresses. */
    private TransactionModel newTransaction(String pickupAddress) {
        // Commodity and vehicle type are looked up by key in the lists held in the shipper's
        // preferences. This is why the helper is only called after the shipper has signed in.
        BaseModelPreferenceHelper preferences = new BaseModelPreferenceHelper(activity, EnumAppName.Shipper.name());
        TransactionModel model = new TransactionModel();
        model.setCommodityModel(new BaseModel("cmd-food", preferences.getCommodities()));
        model.setVehicleType(new BaseModel("vt-flatbed", preferences.getVehicles()));
        model.setEnumTransactionType(EnumTransactionType.Domestic);
        model.setWeight(12);
        model.setNumberOfVehicles(2);
        ArrayList<LocationModel> addresses = new ArrayList<>();
        // Builds two stops. The given address becomes the pickup at order 1 with the morning time,
        // and adr4002 becomes the drop-off at order 2. Order and type both come from the list's
        // size before each add.
        for (String[] a : new String[][]{{pickupAddress, "2024-07-01T08:00:00"}, {"adr4002", "2024-07-01T16:00:00"}}) {
            LocationModel address = new LocationModel();
            address.setKey(a[0]);
            address.setDateTime(a[1]);
            address.setOrder(addresses.size() + 1);
            address.setEnumAddressType(addresses.isEmpty() ? EnumAddressType.Pickup : EnumAddressType.DropOff);
            addresses.add(address);
        }
        model.setAddressesList(addresses);
        return model;
    }

    @Test
    public void createdTransactionIsStoredAndListedAndAForeignAddressRefused() {
        SignIn.as(activity, EnumAppName.Shipper, SignIn.SHIPPER);
        BaseViewModel created = viewModel(BaseViewModel.class);
        // Two vehicles are requested. The list below then holds two new transactions that share
        // one job key.
        controller(EnumAppName.Shipper).createTransaction(newTransaction("adr4001"), created);
        await(() -> created.getSuccessResponseLiveData().getValue() != null);
        assertEquals(Integer.valueOf(418), created.getSuccessResponseLiveData().getValue());

        List<TransactionModel> shipper = list(EnumAppName.Shipper, EnumDisplayTransactionsType.ShipperShipments, "",
                new ShipmentsFilterModel(), false);
        TransactionModel first = shipper.get(0);
        assertEquals(first.getJobKey(), shipper.get(1).getJobKey());
        // The city cty-giz is not in the request, which sent only the address key. It comes from
        // the stored address adr4001.
        assertEquals(Arrays.asList(EnumShipmentStatus.NEW, "vt-flatbed", "2024-07-01T08:00:00", "cty-giz"),
                Arrays.asList(first.getEnumShiftStatus(), first.getVehicleType().getKey(),
                        first.getPickupLocation().getDateTime(), first.getPickupLocation().getCity().getKey()));

        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        // Every list below is expected to show the new pair first, so each of these lists puts the
        // most recent transactions at the head.
        assertEquals(keys(shipper.subList(0, 2)), keys(list(EnumAppName.GO, EnumDisplayTransactionsType.DisplayAllShipments,
                "", statuses(EnumShipmentStatus.NEW), false)).subList(0, 2));
        // The first job is the one just created. It counts 2 transactions, and both are still
        // available.
        TransactionModel job = list(EnumAppName.GO, EnumDisplayTransactionsType.DisplayAllJobs, "", new ShipmentsFilterModel(), false).get(0);
        assertEquals(Arrays.asList(first.getJobKey(), 2, 2), Arrays.asList(job.getKey(),
                job.getJobsStatusBreakdownModel().getNumberOfTransactions(), job.getNumberOfAvailableTransactions()));
        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        assertEquals(keys(shipper.subList(0, 2)), keys(list(EnumAppName.Partner, EnumDisplayTransactionsType.AvailableShipment,
                "", new ShipmentsFilterModel(), false)).subList(0, 2));
        // filtered to the recommended ones
        ShipmentsFilterModel recommended = new ShipmentsFilterModel();
        recommended.setRecommended(true);
        // Each transaction the recommended filter returns must be marked recommended, and at least
        // one must come back.
        List<TransactionModel> picked = list(EnumAppName.Partner, EnumDisplayTransactionsType.FilteredAvailableShipment, "", recommended, false);
        assertFalse(picked.isEmpty());
        for (TransactionModel transaction : picked)
            assertTrue(transaction.isRecommended());

        // adr4003 is the partner's yard, not one of the shipper's addresses
        SignIn.as(activity, EnumAppName.Shipper, SignIn.SHIPPER);
        controller(EnumAppName.Shipper).createTransaction(newTransaction("adr4003"), created);
        await(() -> created.getFailResponseErrorCode().getValue() != null);
        // A failed create leaves the HTTP status in the error-code LiveData; 400 here.
        assertEquals(Integer.valueOf(400), created.getFailResponseErrorCode().getValue());
    }

    @Test
    public void suggestedCarriersHaveTheVehicleTypeAndAPartnerGetsOnlyItsDrivers() {
        SuggestedCarriersViewModel suggested = viewModel(SuggestedCarriersViewModel.class);
        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        ArrayList<SuggestedCarrierModel> carriers = new ArrayList<>();
        // The controller fills the list passed in and also posts to SuggestedCarriersViewModel.
        // The test waits on the LiveData but reads the list.
        controller(EnumAppName.GO).getSuggestedCarriers("trx5001", carriers);
        await(() -> suggested.getSuggestedCarriersLiveData().getValue() != null);
        // Exactly one carrier is suggested for trx5001, and it has the vehicle type vt-jumbo.
        assertEquals(1, carriers.size());
        assertEquals(Arrays.asList("acc1004", "Mahmoud Ali", "01000000004", "vt-jumbo"), Arrays.asList(carriers.get(0).getKey(),
                carriers.get(0).getFullName(), carriers.get(0).getMobileNumber(), carriers.get(0).getVehicleType().getKey()));

        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        ArrayList<SuggestedCarrierModel> partners = new ArrayList<>();
        // The view model still holds the GO result, so next() is needed. The partner's list comes
        // back empty because none of its own drivers are suggested for trx5001.
        next(suggested.getSuggestedCarriersLiveData(), () -> controller(EnumAppName.Partner).getSuggestedCarriers("trx5001", partners));
        assertTrue(partners.isEmpty());
    }

    @Test
    public void partnerBidsForAShipmentOperationsApproveItOnce() {
        BiddingControllerViewModel bidding = viewModel(BiddingControllerViewModel.class);
        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        // The partner bids 4000 on job6006 and offers driver acc1006. Operations then read the
        // bids through trx5007 and take the key of the first one.
        controller(EnumAppName.Partner).biddingForShipment("job6006", "4000", new ArrayList<>(Arrays.asList("acc1006")));
        await(() -> bidding.getSuccessResponseLiveData().getValue() != null);
        assertEquals(Integer.valueOf(421), bidding.getSuccessResponseLiveData().getValue());

        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        JobsBidsViewModel bids = viewModel(JobsBidsViewModel.class);
        controller(EnumAppName.GO).opsJobsBids("trx5007");
        await(() -> bids.getOpsBiddingModelLiveData().getValue() != null);
        String bidKey = bids.getOpsBiddingModelLiveData().getValue().get(0).getKey();
        // The success LiveData still holds the bid's code from the partner step, so next() is
        // needed to wait for the approval's own code.
        assertEquals(Integer.valueOf(441), next(bidding.getSuccessResponseLiveData(), () -> controller(EnumAppName.GO).approveBid(bidKey)));

        // Approving the same bid a second time fails. The HTTP status 409 goes to the error-code
        // LiveData, while the fail LiveData carries the approval's request code, the same code the
        // earlier success used.
        controller(EnumAppName.GO).approveBid(bidKey);
        await(() -> bidding.getFailResponseErrorCode().getValue() != null);
        assertEquals(Integer.valueOf(409), bidding.getFailResponseErrorCode().getValue());
        assertEquals(Integer.valueOf(441), bidding.getFailResponseLiveData().getValue());

        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        // The approval is visible in the partner's own list: trx5007 is now assigned, and its
        // carrier is the driver named in the ops bid.
        TransactionModel assigned = list(EnumAppName.Partner, EnumDisplayTransactionsType.PartnerShipment, "acc1005",
                new ShipmentsFilterModel(), false).stream().filter(t -> t.getKey().equals("trx5007")).findFirst().get();
        assertEquals(EnumShipmentStatus.ASSIGNED_TO_CARRIER, assigned.getEnumShiftStatus());
        assertEquals("Said Ramadan", assigned.getCarrierModel().getFullName());
    }

    @Test
    public void replicatedTransactionIsListedAndDatesOutOfOrderRefused() {
        ReplicateTransactionResultViewModel replicated = viewModel(ReplicateTransactionResultViewModel.class);
        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        // Asks for 2 weekly copies of trx5005 with the given pickup and drop-off times.
        controller(EnumAppName.GO).replicateTransactionRequest(new ReplicateTransactionModel("trx5005", "weekly",
                date("2024-07-03T09:00:00"), date("2024-07-03T17:00:00"), 2));
        await(() -> replicated.getSuccessResponseLiveData().getValue() != null);
        assertEquals(Integer.valueOf(462), replicated.getSuccessResponseLiveData().getValue());

        // The copies are taken to be the two newest NEW shipments. Each keeps the source's
        // commodity and takes the requested times.
        List<TransactionModel> copies = list(EnumAppName.GO, EnumDisplayTransactionsType.DisplayAllShipments, "",
                statuses(EnumShipmentStatus.NEW), false).subList(0, 2);
        for (TransactionModel copy : copies)
            assertEquals(Arrays.asList("cmd-food", "2024-07-03T09:00:00", "2024-07-03T17:00:00"), Arrays.asList(
                    copy.getCommodityModel().getKey(), copy.getPickupLocation().getDateTime(),
                    copy.getDestinationLocation().getDateTime()));

        // Here the drop-off is earlier than the pickup, so the request is refused with 400.
        controller(EnumAppName.GO).replicateTransactionRequest(new ReplicateTransactionModel("trx5005", "",
                date("2024-07-03T09:00:00"), date("2024-07-02T17:00:00"), 1));
        await(() -> replicated.getFailResponseErrorCode().getValue() != null);
        assertEquals(Integer.valueOf(400), replicated.getFailResponseErrorCode().getValue());
    }

    @Test
    public void geofenceEventsAreRecordedAgainstTheTransaction() {
        SignIn.as(activity, EnumAppName.Carrier, SignIn.CARRIER);
        TransactionApiModuleController controller = controller(EnumAppName.Carrier);
        // The coordinates are used only by the last call, updateCarrierGeofence.
        Location location = new Location("gps");
        location.setLatitude(31.19);
        location.setLongitude(29.87);
        List<Runnable> calls = Arrays.asList(
                () -> controller.CarrierInGeoFenceRequest("trx5003", "acc1004"),
                () -> controller.CarrierOutGeoFenceRequest("trx5003", "acc1004"),
                () -> controller.CarrierInGeoFenceRequestDropOff("trx5003", "acc1004"),
                () -> controller.CarrierOutGeoFenceRequestDropOff("trx5003", "acc1004"),
                () -> controller.updateCarrierGeofence(activity, "acc1004", "trx5003", "gate 54", "dropOff", location));
        // Runs the five calls in order and waits after each one until the event count reaches i +
        // 1. That way each event is known to come from its own call, and the type list below
        // follows the order of the calls.
        for (int i = 0; i < calls.size(); i++) {
            int count = i + 1;
            calls.get(i).run();
            await(() -> events().size() == count);
            // Right after the first entry event, the carrier's current transaction reports as
            // geofenced.
            if (i == 0) {
                GetTransactionDetailsViewModel details = viewModel(GetTransactionDetailsViewModel.class);
                controller.requestTransactionsByAccountKey();
                await(() -> details.getTransactionModel().getValue() != null);
                assertTrue(details.getTransactionModel().getValue().isGeofenced());
            }
        }
        List<String> types = new ArrayList<>();
        for (JsonElement e : events()) types.add(e.getAsJsonObject().get("type").getAsString());
        assertEquals(Arrays.asList("in", "out", "dropOffIn", "dropOffOut", "dropOff"), types);
        assertEquals("gate 54", events().get(4).getAsJsonObject().get("extraInfo").getAsString());
        // After the whole sequence, the stored isGeoFenced flag reads false.
        assertFalse(backend.server().record("transactions", "trx5003").get("isGeoFenced").getAsBoolean());
    }

    /**
     * Reads the events straight from the server record. A record without the field counts as
     * having no events, so the first wait starts from zero.
     */
    private JsonArray events() {
        JsonObject tx = backend.server().record("transactions", "trx5003");
        return tx.has("geofenceEvents") ? tx.getAsJsonArray("geofenceEvents") : new JsonArray();
    }
}
