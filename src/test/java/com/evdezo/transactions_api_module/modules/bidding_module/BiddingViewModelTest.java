/*
 * Builds BiddingViewModel by hand from its use case, its repository, an APIHelper and the
 * preferences of one app, then runs bid and assign calls against the Backend rule's server.
 * outcome() checks the view state around each call: it must be loading right after the call, then
 * stop loading with a BiddingStatus that says the call was made and whether it succeeded. The
 * partner test also lists the partner's shipments through TransactionApiModuleController to see
 * the assignment stored.
 */
package com.evdezo.transactions_api_module.modules.bidding_module;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.evdezo.apibasemodule.APIHelper;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumLegTypes;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.SignIn;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BiddingViewModel wired as an app wires it (use case, repository, the app's API helper and preferences). */
@RunWith(RobolectricTestRunner.class)
public class BiddingViewModelTest {

    @Rule
    public final Backend backend = new Backend();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * APIHelper gets the app's name string and the preferences helper gets the enum. Both are
     * given the app the test signed in as.
     */
    private BiddingViewModel viewModel(EnumAppName app) {
        return new BiddingViewModel(new BiddingUseCase(new BiddingRepository(new APIHelper(activity, app.name()),
                new BaseModelPreferenceHelper(activity, app))));
    }

    /** Runs a call and waits for the request it starts to end; returns whether it succeeded. */
    private static boolean outcome(BiddingViewModel viewModel, Runnable call) {
        // The view state must already show loading when the call returns, so the request has to
        // mark it before returning. The wait then ends once loading clears.
        call.run();
        assertTrue(viewModel.getViewState().getValue().isLoading());
        await(() -> !viewModel.getViewState().getValue().isLoading());
        BiddingStatus status = viewModel.getViewState().getValue().getBiddingStatus();
        // isCalled must be true, so a status still at its starting value fails the test rather
        // than counting as a failed bid.
        assertTrue(status.isCalled());
        return status.isSuccess();
    }

    @Test
    public void carrierBidsForAJobOnceASecondBidFailsWithoutACrash() {
        SignIn.as(activity, EnumAppName.Carrier, SignIn.CARRIER);
        BiddingViewModel bidding = viewModel(EnumAppName.Carrier);
        // The first bid on job6001 succeeds. The second bid, for 4000, must fail without throwing.
        assertTrue(outcome(bidding, () -> bidding.bidForTransaction("acc1004", EnumLegTypes.FullTrip, 4100, "job6001", "", null)));
        // the carrier's bid is pending now: the stand-in answers 409
        assertFalse(outcome(bidding, () -> bidding.bidForTransaction("acc1004", EnumLegTypes.FullTrip, 4000, "job6001", "", null)));
    }

    @Test
    public void partnerAssignsItsDriverButNoOtherCarrier() {
        SignIn.as(activity, EnumAppName.Partner, SignIn.PARTNER);
        BiddingViewModel bidding = viewModel(EnumAppName.Partner);
        // acc1004 is not accepted as a driver of acc1005, so the first assignment fails. Assigning
        // acc1006 to the same shipment then succeeds.
        assertFalse(outcome(bidding, () -> bidding.assignCarrier("acc1004", EnumLegTypes.FullTrip, 0, "trx5008", "acc1005", null)));
        assertTrue(outcome(bidding, () -> bidding.assignCarrier("acc1006", EnumLegTypes.FullTrip, 0, "trx5008", "acc1005", null)));

        AtomicReference<ArrayList<TransactionModel>> list = new AtomicReference<>();
        // Lists page 1 of acc1005's shipments to confirm that trx5008 is assigned and has acc1006
        // as its first carrier key.
        TransactionApiModuleController.getInstance(activity.getApplicationContext(), EnumAppName.Partner.name())
                .getTransactionsList(EnumDisplayTransactionsType.PartnerShipment, "acc1005", new ShipmentsFilterModel(), 1,
                        new IGetTransactionsList() {
                            @Override
                            public void onGetTransactionsSuccess(ArrayList<TransactionModel> transactions) {
                                list.set(transactions);
                            }

                            @Override
                            public void onGetTransactionsFailed(int requestCode) {
                            }
                        });
        await(() -> list.get() != null);
        TransactionModel assigned = list.get().stream().filter(t -> t.getKey().equals("trx5008")).findFirst().get();
        assertEquals(EnumShipmentStatus.ASSIGNED_TO_CARRIER, assigned.getEnumShiftStatus());
        assertEquals("acc1006", assigned.getCarriersKeys().get(0));
    }
}
