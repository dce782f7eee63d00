/*
 * Single entry point that turns each shipment request into a fresh controller, built from state
 * held in static fields. Both getInstance overloads store an activity or context together with the
 * app name, and return one shared instance. One overload must run before any request method, and
 * the latest call decides which activity, context and name later requests use. Most requests use
 * the stored activity; the list requests use the stored context; the geofence requests use the
 * activity when present and otherwise the context. A lifecycle callback drops the stored activity
 * when that activity is destroyed.
 */
package com.evdezo.transactions_api_module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.location.Location;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.transactions_api_module.controllers.assign_carrier.AssignCarriersController;
import com.evdezo.transactions_api_module.controllers.bidding.BiddingController;
import com.evdezo.transactions_api_module.controllers.bidding.jobs_bids.JobsBidsController;
import com.evdezo.transactions_api_module.controllers.carrier_in_geo_fence.CarrierInGeoFenceController;
import com.evdezo.transactions_api_module.controllers.carrier_in_geo_fence.CarrierTransactionGeofenceController;
import com.evdezo.transactions_api_module.controllers.change_status.ChangeStatusController;
import com.evdezo.transactions_api_module.controllers.create_transaction.CreateTransactionController;
import com.evdezo.transactions_api_module.controllers.dashboard.DashboardController;
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsController;
import com.evdezo.transactions_api_module.controllers.get_transactions.GetTransactionsListController;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.controllers.replicate_transaction.ReplicateTransactionController;
import com.evdezo.transactions_api_module.controllers.suggested_carriers.SuggestedCarriersController;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.SuggestedCarrierModel;
import com.evdezo.transactions_api_module.model.TransactionModel;
import com.evdezo.transactions_api_module.modules.replicate_transaction.ReplicateTransactionModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * Transactions/shipments are related metaphors used interchangeably
 */
public class TransactionApiModuleController {
    /**
     * Private, so ourInstance is the only instance.
     */
    private TransactionApiModuleController() {
    }

    /**
     * Set by the Activity overload of getInstance and cleared by activityCleaner; most request
     * methods pass it to their controller even when it is null.
     */
    private static Activity activity;
    /**
     * Set only by the Context overload and never cleared; read by the list requests and as the
     * geofence fallback.
     */
    private static Context context;
    /**
     * Shared by both overloads, so whichever getInstance ran last names the app for every later
     * request.
     */
    private static String appName;
    private static final TransactionApiModuleController ourInstance = new TransactionApiModuleController();

    /**
     * Clears the stored activity once that activity is destroyed.
     */
    private static final Application.ActivityLifecycleCallbacks activityCleaner = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityResumed(Activity resumed) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            // Compares by identity, so only the stored activity is released; destroying any other
            // activity leaves the field as it is.
            if (destroyed == TransactionApiModuleController.activity) {
                TransactionApiModuleController.activity = null;
            }
        }
    };

    /**
     * Single access for using all shipments/transactions functionalities,
     * such as shipments/transactions list, transaction details or changing a shipment/transaction status.
     *
     * @param activity : the activity that called this class
     * @param appName  : name of the calling app
     */
    public static TransactionApiModuleController getInstance(Activity activity, String appName) {
        // A null activity skips registration but is still stored below, which clears the field.
        if (activity != null) {
            // Unregistering first keeps the callback registered at most once per Application,
            // however often getInstance is called.
            activity.getApplication().unregisterActivityLifecycleCallbacks(activityCleaner);
            activity.getApplication().registerActivityLifecycleCallbacks(activityCleaner);
        }
        TransactionApiModuleController.activity = activity;
        TransactionApiModuleController.appName = appName;
        return ourInstance;
    }

    /**
     * Context based access, used by the transactions list and the geofence requests
     */
    public static TransactionApiModuleController getInstance(Context context, String appName) {
        // Leaves the stored activity untouched, so activity-based requests keep the one the
        // Activity overload last stored.
        TransactionApiModuleController.context = context;
        TransactionApiModuleController.appName = appName;
        return ourInstance;
    }

    /**
     * Requests transaction details by transaction key or transaction model
     */
    public void requestTransactionDetails(String key, TransactionModel transactionModel) {
        new GetTransactionDetailsController(activity, appName)
                .getTransactionDetails(key, transactionModel);
    }

    public void requestTransactionsByAccountKey() {
        new GetTransactionDetailsController(activity, appName).getCurrentTransactionsByAccountKey();
    }

    public void assignCarriers(String transactionKey, String body) {
        new AssignCarriersController(activity, appName).assignOneCarrier(transactionKey, body);
    }

    /**
     * The list overload sends several carriers; the overload above sends a single request body
     * string.
     */
    public void assignCarriers(String transactionKey, ArrayList<String> array) {
        new AssignCarriersController(activity, appName).assignCarriers(transactionKey, array);
    }

    public void biddingForShipment(String bidDate, String amount, ArrayList<String> array) {
        new BiddingController(activity, appName).bidForShipment(bidDate, amount, array);
    }

    public void biddingForShipment(String bidDate, String amount, ArrayList<String> array, Location location) {
        new BiddingController(activity, appName).bidForShipment(bidDate, amount, array, location);
    }

    public void approveBid(String body) {
        new BiddingController(activity, appName).approveBid(body);
    }

    public void partnerJobsBids(String transactionKey) {
        new JobsBidsController(activity, appName).getPartnerJobsBids(transactionKey);
    }

    public void carrierJobsBids(String transactionKey) {
        new JobsBidsController(activity, appName).getCarrierJobsBids(transactionKey);
    }

    public void opsJobsBids(String transactionKey) {
        new JobsBidsController(activity, appName).getOpsBids(transactionKey);
    }

    /**
     *
     * @param transactionKey : transaction key
     * @param array  : list of suggested carriers
     */
    public void getSuggestedCarriers(String transactionKey,ArrayList<SuggestedCarrierModel>array) {
        // The carrier list is set on the controller before the request is issued.
        SuggestedCarriersController suggestedCarriersController=new SuggestedCarriersController(activity, appName);
        suggestedCarriersController.setSuggestedCarrierModelArrayList(array);
        suggestedCarriersController.getSuggestedCarriers(transactionKey);
    }

    /**
     * @param appName : app the dashboard is requested for, passed in by the caller
     */
    public void getDashboard(Date fromDate, Date toDate, EnumAppName appName) {
        // The field this.appName, not the enum parameter of the same name, configures the
        // controller; the enum is only forwarded to getDashboard.
        new DashboardController(activity, this.appName).getDashboard(fromDate, toDate, appName);
    }

    public void getTransactionsList(EnumDisplayTransactionsType enumFilterTypeDelivered, String searchText, ShipmentsFilterModel
            filterModel, int pageNumber, IGetTransactionsList mCallback) {
        // Reads the context field, which only the Context overload sets, rather than the activity.
        new GetTransactionsListController(context, appName).getShipments(enumFilterTypeDelivered, searchText, filterModel, pageNumber, mCallback);
    }

    public void getBidsHistoryList(EnumDisplayTransactionsType enumFilterTypeDelivered, String searchText, ShipmentsFilterModel
            filterModel, int pageNumber, IGetTransactionsList mCallback) {
        new GetTransactionsListController(context, appName).getShipments(enumFilterTypeDelivered, searchText, filterModel, pageNumber, mCallback);
    }

    /**
     * Change shipment status logic
     */
    public void changeStatusRequest(String key, EnumShipmentStatus newStatusEnum, int docType, Location location) {
        new ChangeStatusController(activity, appName).changeStatus(key, newStatusEnum, docType, location);
    }

    public void changeStatusRequest(String key, EnumShipmentStatus newStatusEnum, int docType) {
        // Forwards a null location to the four-argument overload.
        changeStatusRequest(key, newStatusEnum, docType, null);
    }

    public void replicateTransactionRequest(ReplicateTransactionModel replicateTransactionModel) {
        new ReplicateTransactionController(activity, appName).replicateTransaction(replicateTransactionModel);
    }

    private CarrierInGeoFenceController initCarrierInGeofenceController() {
        // Prefers the stored activity; the context constructor is used when none is stored, for
        // example after activityCleaner has cleared it.
        if (activity != null)
            return new CarrierInGeoFenceController(activity, appName);
        else
            return new CarrierInGeoFenceController(context, appName);
    }

    /**
     * Carrier in geofence
     */
    public void CarrierInGeoFenceRequest(String transactionKey, String carrierTransactionAccountKey) {
        initCarrierInGeofenceController().requestCarrierInGeoFence(transactionKey, carrierTransactionAccountKey);
    }

    /**
     * Carrier in geofence for drop off
     */
    public void CarrierInGeoFenceRequestDropOff(String transactionKey, String carrierTransactionAccountKey) {
        initCarrierInGeofenceController().requestCarrierInGeoFenceDropOff(transactionKey, carrierTransactionAccountKey);
    }

    /**
     * Carrier out geofence
     */
    public void CarrierOutGeoFenceRequest(String transactionKey, String carrierTransactionAccountKey) {
        initCarrierInGeofenceController().requestCarrierOutGeoFence(transactionKey, carrierTransactionAccountKey);
    }

    public void createTransaction(TransactionModel transactionModel, BaseViewModel viewModel) {
        new CreateTransactionController(activity, appName).createTransaction(transactionModel, viewModel);
    }

    /**
     * Carrier out geofence for drop off
     */
    public void CarrierOutGeoFenceRequestDropOff(String transactionKey, String carrierTransactionAccountKey) {
        initCarrierInGeofenceController().requestCarrierOutGeoFenceDropOff(transactionKey, carrierTransactionAccountKey);
    }

    /**
     * set new geo fence; the last two string arguments are passed to the controller in reverse order
     */
    public void updateCarrierGeofence(Context context, String carrierAccountKey, String transactionKey
            , String geofenceExtraInfo, String geofenceType, Location location) {
        CarrierTransactionGeofenceController controller;
        // The context argument is passed in both branches; the stored activity is added only when
        // present, otherwise null.
        if (activity != null) {
            controller = new CarrierTransactionGeofenceController(context, activity, appName);
        } else {
            controller = new CarrierTransactionGeofenceController(context, null, appName);
        }
        controller.updateCarrierGeofence(carrierAccountKey, transactionKey, geofenceType, geofenceExtraInfo,
                location);
    }

}
