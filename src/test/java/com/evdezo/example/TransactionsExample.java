/*
 * Drives the transactions module as four apps in turn (carrier, partner, shipper, GO), signing
 * each one in through SignIn.as before its calls, and prints one line per call result against the
 * server that the Backend rule runs. Results arrive asynchronously, so every call is paired with a
 * wait. next snapshots a LiveData value, runs the call, and waits for a different non-null value.
 * list routes the list callbacks into an AtomicReference and waits until it is filled. ViewModels
 * come from one ViewModelProvider on a single activity, so the waits only end if the controller
 * posts into the same activity-scoped instances the test holds. Later steps reuse ViewModels and
 * records touched by earlier ones, so the order of the steps matters.
 */
package com.evdezo.example;

import static com.evdezo.testing.Backend.await;

import android.content.Context;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.apibasemodule.APIHelper;
import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.enums.EnumAddressType;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumLegTypes;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.bidding.BiddingControllerViewModel;
import com.evdezo.transactions_api_module.controllers.bidding.jobs_bids.JobsBidsViewModel;
import com.evdezo.transactions_api_module.controllers.dashboard.DashboardViewModel;
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsViewModel;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.controllers.replicate_transaction.ReplicateTransactionResultViewModel;
import com.evdezo.transactions_api_module.controllers.suggested_carriers.SuggestedCarriersViewModel;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.SuggestedCarrierModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.modules.bidding_module.BiddingRepository;
import com.evdezo.transactions_api_module.modules.bidding_module.BiddingUseCase;
import com.evdezo.transactions_api_module.modules.bidding_module.BiddingViewModel;
import com.evdezo.transactions_api_module.modules.replicate_transaction.ReplicateTransactionInjection;
import com.evdezo.transactions_api_module.modules.replicate_transaction.ReplicateTransactionModel;
import com.evdezo.transactions_api_module.modules.replicate_transaction.ReplicateTransactionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library part of the transactions module, as the partner, carrier, shipper and GO apps call
 * it, against the server stand-in; prints what comes back. Run: mvn -q -B -o test -Dtest='*Example'
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsExample {

    /**
     * JUnit applies the rule around each test. Its server().record gives read access to what the
     * calls stored, as the geofence check below does.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Built at the start of transactionCalls. as, vm and list all read it, so none of them may run
     * before that assignment.
     */
    private AppCompatActivity activity;

    /**
     * Signs in before fetching the controller keyed by app.name(), so each app section starts by
     * switching the signed-in account and gets that app's controller.
     */
    private TransactionApiModuleController as(EnumAppName app, String mobile) {
        SignIn.as(activity, app, mobile);
        return TransactionApiModuleController.getInstance(activity, app.name());
    }

    /**
     * Scoped to the activity's ViewModelStore, so asking twice for one type returns the same
     * instance. That is how dashboard, bids and bidding are shared across the app sections.
     */
    private <T extends androidx.lifecycle.ViewModel> T vm(Class<T> type) {
        return new ViewModelProvider(activity).get(type);
    }

    /**
     * Captures the current value before running the call, then waits for a value that is non-null
     * and a different object; the comparison is by identity, not equals. Without the snapshot, a
     * value left by an earlier call would end the wait at once. For example, the carrier dashboard
     * is still held when the partner dashboard is requested. If a call posts the very same object
     * again, the wait is not satisfied.
     */
    private static <T> T next(LiveData<T> liveData, Runnable call) {
        T before = liveData.getValue();
        call.run();
        await(() -> liveData.getValue() != null && liveData.getValue() != before);
        return liveData.getValue();
    }

    /**
     * Pads the call label to a 34-character left-aligned column so results line up. A longer label
     * is not cut, and it pushes its result further right.
     */
    private static void print(String call, Object result) {
        System.out.println(String.format("%-34s %s", call, result));
    }

    /**
     * Requests page 1 with an empty filter, either bid history (bids true) or plain transactions,
     * and blocks until a callback fires. Success gives space-separated key:shiftStatus entries,
     * with :bidStatus appended in bids mode. Failure gives the text failed followed by the request
     * code. An empty list yields an empty string, which still counts as set and ends the wait.
     */
    private String list(EnumAppName app, EnumDisplayTransactionsType type, String entityKey, boolean bids) {
        // Null means no answer yet, which is exactly what the wait at the end polls for.
        AtomicReference<Object> result = new AtomicReference<>();
        IGetTransactionsList callback = new IGetTransactionsList() {
            @Override
            public void onGetTransactionsSuccess(ArrayList<TransactionModel> transactions) {
                result.set(transactions.stream().map(t -> t.getKey() + ":" + t.getEnumShiftStatus()
                        + (bids ? ":" + t.getBidStatus() : "")).collect(Collectors.joining(" ")));
            }

            @Override
            public void onGetTransactionsFailed(int requestCode) {
                result.set("failed " + requestCode);
            }
        };
        // No sign-in happens here, so the list runs under whichever account the most recent as
        // call set.
        TransactionApiModuleController controller = TransactionApiModuleController.getInstance((Context) activity, app.name());
        if (bids) controller.getBidsHistoryList(type, entityKey, new ShipmentsFilterModel(), 1, callback);
        else controller.getTransactionsList(type, entityKey, new ShipmentsFilterModel(), 1, callback);
        // Either callback sets the reference, so a failure also ends the wait and comes back as
        // text instead of throwing.
        await(() -> result.get() != null);
        return (String) result.get();
    }

    @Test
    public void transactionCalls() {
        // Built and set up before any helper runs, since as, vm and list all read this field.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        TransactionApiModuleController carrier = as(EnumAppName.Carrier, SignIn.CARRIER);
        // Obtained before the request, so the test reads the activity-scoped instance that the
        // details are posted into.
        GetTransactionDetailsViewModel details = vm(GetTransactionDetailsViewModel.class);
        carrier.requestTransactionsByAccountKey();
        await(() -> details.getTransactionModel().getValue() != null);
        print("requestTransactionsByAccountKey", details.getTransactionModel().getValue().getKey());
        print("getBidsHistoryList (carrier)", list(EnumAppName.Carrier, EnumDisplayTransactionsType.CarrierRequestedShipments, "acc1004", true));
        DashboardViewModel dashboard = vm(DashboardViewModel.class);
        // The range runs from epoch zero up to the moment of the call, so the date filter excludes
        // only records dated before 1970 or in the future.
        print("getDashboard (carrier)", next(dashboard.getDashboardModelLiveData(), () -> carrier.getDashboard(
                new Date(0), new Date(), EnumAppName.Carrier)).getNumberOfTransactions() + " transactions");
        // The geofence entry is sent before the update. The wait below expects each of the two
        // calls to leave one event on trx5003.
        carrier.CarrierInGeoFenceRequest("trx5003", "acc1004");
        Location location = new Location("gps");
        location.setLatitude(31.19);
        location.setLongitude(29.87);
        carrier.updateCarrierGeofence(activity, "acc1004", "trx5003", "gate 54", "dropOff", location);
        // Waits for exactly two events. The has check must come first: Gson's getAsJsonArray
        // returns null for a missing field, and the size call would then throw.
        await(() -> backend.server().record("transactions", "trx5003").has("geofenceEvents")
                && backend.server().record("transactions", "trx5003").getAsJsonArray("geofenceEvents").size() == 2);
        print("geofence in + update", backend.server().record("transactions", "trx5003").get("geofenceEvents"));
        // Built by hand with its own APIHelper and Carrier preferences instead of through vm, so
        // its view state is separate from the activity's ViewModels.
        BiddingViewModel carrierBidding = new BiddingViewModel(new BiddingUseCase(new BiddingRepository(
                new APIHelper(activity, "Carrier"), new BaseModelPreferenceHelper(activity, EnumAppName.Carrier))));
        carrierBidding.bidForTransaction("acc1004", EnumLegTypes.FullTrip, 4100, "job6001", "", null);
        // The wait ends once loading is off, whether the bid succeeded or not. The printed bidding
        // status tells which.
        await(() -> !carrierBidding.getViewState().getValue().isLoading());
        print("BiddingViewModel.bidForTransaction", carrierBidding.getViewState().getValue().getBiddingStatus());

        // From here everything runs as the partner. The dashboard ViewModel is reused, which is
        // why next must move away from the carrier value it still holds.
        TransactionApiModuleController partner = as(EnumAppName.Partner, SignIn.PARTNER);
        print("getBidsHistoryList (partner)", list(EnumAppName.Partner, EnumDisplayTransactionsType.PartnerRequestedShipments, "acc1005", true));
        print("getDashboard (partner)", next(dashboard.getDashboardModelLiveData(), () -> partner.getDashboard(
                new Date(0), new Date(), EnumAppName.Partner)).getNumberOfTransactions() + " transactions");
        // The same bids instance is read again in the GO section for its ops bidding list.
        JobsBidsViewModel bids = vm(JobsBidsViewModel.class);
        partner.partnerJobsBids("job6001");
        await(() -> bids.getAssignedCarriersLiveData().getValue() != null);
        print("partnerJobsBids job6001", bids.getAssignedCarriersLiveData().getValue().stream()
                .map(b -> b.getKey() + ":" + b.getStatus()).collect(Collectors.toList()));
        BiddingControllerViewModel bidding = vm(BiddingControllerViewModel.class);
        // Invites acc1006 to bid on job6006 with the price passed as the string 4000. The bidding
        // ViewModel keeps this response, and it becomes the value approveBid's next must move away
        // from.
        print("biddingForShipment job6006", next(bidding.getSuccessResponseLiveData(), () -> partner.biddingForShipment(
                "job6006", "4000", new ArrayList<>(Arrays.asList("acc1006")))));
        BiddingViewModel partnerBidding = new BiddingViewModel(new BiddingUseCase(new BiddingRepository(
                new APIHelper(activity, "Partner"), new BaseModelPreferenceHelper(activity, EnumAppName.Partner))));
        // Assigns acc1006 to trx5008 for partner acc1005 with a price of 0, on a separately built
        // Partner BiddingViewModel.
        partnerBidding.assignCarrier("acc1006", EnumLegTypes.FullTrip, 0, "trx5008", "acc1005", null);
        await(() -> !partnerBidding.getViewState().getValue().isLoading());
        print("BiddingViewModel.assignCarrier", partnerBidding.getViewState().getValue().getBiddingStatus());
        print("getTransactionsList (partner)", list(EnumAppName.Partner, EnumDisplayTransactionsType.PartnerShipment, "acc1005", false));

        TransactionApiModuleController shipper = as(EnumAppName.Shipper, SignIn.SHIPPER);
        // Lookup lists from the Shipper app's preferences. The commodity and vehicle BaseModels
        // below are built from a key together with these lists.
        BaseModelPreferenceHelper preferences = new BaseModelPreferenceHelper(activity, "Shipper");
        TransactionModel model = new TransactionModel();
        model.setCommodityModel(new BaseModel("cmd-food", preferences.getCommodities()));
        model.setVehicleType(new BaseModel("vt-flatbed", preferences.getVehicles()));
        model.setEnumTransactionType(EnumTransactionType.Domestic);
        model.setWeight(12);
        model.setNumberOfVehicles(1);
        ArrayList<LocationModel> addresses = new ArrayList<>();
        // Two stops in order. On the first pass the list is empty, so the stop gets order 1, the
        // pickup type and the earlier time. The second pass gets order 2, the drop-off type and
        // the later time.
        for (String key : new String[]{"adr4001", "adr4002"}) {
            LocationModel address = new LocationModel();
            address.setKey(key);
            address.setDateTime(addresses.isEmpty() ? "2024-07-01T08:00:00" : "2024-07-01T16:00:00");
            address.setOrder(addresses.size() + 1);
            address.setEnumAddressType(addresses.isEmpty() ? EnumAddressType.Pickup : EnumAddressType.DropOff);
            addresses.add(address);
        }
        model.setAddressesList(addresses);
        BaseViewModel created = vm(BaseViewModel.class);
        // createTransaction receives the same ViewModel whose success LiveData next is watching.
        print("createTransaction", next(created.getSuccessResponseLiveData(), () -> shipper.createTransaction(model, created)));
        print("getTransactionsList (shipper)", list(EnumAppName.Shipper, EnumDisplayTransactionsType.ShipperShipments, "", false));

        // From here everything runs as the GO operations account.
        TransactionApiModuleController go = as(EnumAppName.GO, SignIn.GO_OPS);
        SuggestedCarriersViewModel suggested = vm(SuggestedCarriersViewModel.class);
        ArrayList<SuggestedCarrierModel> carriers = new ArrayList<>();
        // carriers goes in empty. The printout reads this list, not the LiveData, so it shows
        // whatever the call added to it.
        go.getSuggestedCarriers("trx5001", carriers);
        await(() -> suggested.getSuggestedCarriersLiveData().getValue() != null);
        print("getSuggestedCarriers trx5001", carriers.stream().map(c -> c.getKey() + " " + c.getFullName()).collect(Collectors.toList()));
        go.opsJobsBids("trx5007");
        await(() -> bids.getOpsBiddingModelLiveData().getValue() != null);
        // Key of the first ops bid, which approveBid uses next. An empty list would throw here.
        String bidKey = bids.getOpsBiddingModelLiveData().getValue().get(0).getKey();
        print("opsJobsBids trx5007", bidKey + " " + bids.getOpsBiddingModelLiveData().getValue().get(0).getEnumBiddingStatus());
        print("approveBid " + bidKey, next(bidding.getSuccessResponseLiveData(), () -> go.approveBid(bidKey)));
        ReplicateTransactionResultViewModel replicated = vm(ReplicateTransactionResultViewModel.class);
        // The first date is 86,400,000 ms (one day) ahead of now and the second is two days ahead,
        // both computed from separate currentTimeMillis calls.
        print("replicateTransactionRequest", next(replicated.getSuccessResponseLiveData(), () -> go.replicateTransactionRequest(
                new ReplicateTransactionModel("trx5005", "weekly", new Date(System.currentTimeMillis() + 86_400_000L),
                        new Date(System.currentTimeMillis() + 2 * 86_400_000L), 1))));
        // Built from the GO app's injection instead of vm, so it is not tied to the activity's
        // ViewModelStore.
        ReplicateTransactionViewModel replicate = new ReplicateTransactionViewModel(
                ReplicateTransactionInjection.INSTANCE.inject(activity, EnumAppName.GO));
        // The status is read straight after without a wait, so this check completes synchronously.
        // Here the pickup comes before the drop-off on the same day.
        replicate.comparePickupAndDropOffDates("2024-07-01", "9:00 AM", "2024-07-01", "5:30 PM");
        print("comparePickupAndDropOffDates", replicate.getViewState().getValue().getDatesValidationStatus());
        // Uses the same dates just validated. The wait ends when loading is off, and the printout
        // then tells whether replication happened.
        replicate.requestReplicateTransaction("trx5005", "2024-07-01", "9:00 AM", "2024-07-01", "5:30 PM", "");
        await(() -> !replicate.getViewState().getValue().isLoading());
        print("requestReplicateTransaction", replicate.getViewState().getValue().isTransactionReplicated());
        // Runs last, so the list reflects the creation, assignment and replication made above.
        print("getTransactionsList (GO)", list(EnumAppName.GO, EnumDisplayTransactionsType.DisplayAllShipments, "", false));
    }
}
