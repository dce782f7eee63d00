/*
 * Supplies ActivityMap with carrier positions by polling in two steps. It first asks the
 * transactions module for on-going transactions (page 1) using the on-going status filter. It then
 * posts their keys to the tracking endpoint with request code 405. onSuccess parses that reply
 * together with the stored transactions and posts the result to the LiveData the activity
 * observes. A Handler repeats the fetch every ten seconds until stopHandler clears it.
 * shipmentModelArrayList is the state shared between the two steps and is replaced on each poll.
 */
package com.evdezo.go.ui.activities.map;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.go.GoApplication;
import com.evdezo.go.model.TrackingModel;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MapViewModel extends GoBaseViewModel implements ViewAPIHelper {

    /**
     * The transactions from the latest successful fetch; they are needed both to build the
     * location request and to parse its reply.
     */
    private ArrayList<TransactionModel> shipmentModelArrayList;

    private Handler handlerGetCarriers;

    private MutableLiveData<ArrayList<TrackingModel>> trackingModelListMutableLiveData = new MutableLiveData<>();

    MutableLiveData<ArrayList<TrackingModel>> getTrackingModelListMutableLiveData() {
        return trackingModelListMutableLiveData;
    }

    void setTrackingModelListMutableLiveData(ArrayList<TrackingModel> trackingModelList) {
        // postValue hands the list to the main thread, so this can be called from a network
        // callback thread; if several values are posted before delivery, observers get only the
        // last one.
        trackingModelListMutableLiveData.postValue(trackingModelList);
    }

    @Override
    public void onSuccess(String string, int requestCode) {
        switch (requestCode) {
            // carriers locations request
            case 405:
                setTrackingModelListMutableLiveData(parseHelper.parseCarriersLocations(parseHelper.parseJsonArray(string), shipmentModelArrayList));
                break;
        }
    }

    @Override
    public void onFailure(int responseCode, int requestCode) {
    }

    ShipmentsFilterModel createOnGoingFilterModel() {
        ShipmentsFilterModel shipmentsFilterModel = new ShipmentsFilterModel();
        shipmentsFilterModel.setFiltered(true);
        // Restricts the filter to the on-going statuses. The same filter is used for polling and
        // for the transactions screen opened from the map.
        shipmentsFilterModel.setStatuses(EnumShipmentStatus.getStatusesKeys(EnumShipmentStatus.getOnGoingStatuses()));
        return shipmentsFilterModel;
    }

    /**
     * poll the on-going transactions and their carriers locations.
     * this will get data every ten seconds.
     */
    void controlGetOnGoingTransactions() {
        if (handlerGetCarriers != null) {
            // Clearing earlier callbacks first stops repeated calls, such as from create and then
            // onRestart, from stacking several polling loops.
            handlerGetCarriers.removeCallbacksAndMessages(null);
        }
        final long interval = 10000;
        // A Handler created with no arguments uses the calling thread's Looper, so the poll runs
        // on the thread that started it.
        handlerGetCarriers = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getOnGoingTransactions();
                // The runnable re-posts itself after each run, giving a fetch every 10000 ms until
                // stopHandler removes it.
                handlerGetCarriers.postDelayed(this, interval);
            }
        };
        handlerGetCarriers.postDelayed(runnable, interval);
    }

    /**
     * get transactions that on going to get Locations of transaction carriers.
     */
    void getOnGoingTransactions() {
        TransactionApiModuleController.getInstance(GoApplication.getAppContext(), "GO")
                .getTransactionsList(EnumDisplayTransactionsType.DisplayAllShipments,
                        "", createOnGoingFilterModel(), 1, new IGetTransactionsList() {
                            @Override
                            public void onGetTransactionsSuccess(ArrayList<TransactionModel> shipmentsModelArrayList) {
                                // Stored before the location request, because onSuccess later
                                // reads this list to match locations to transactions.
                                shipmentModelArrayList = shipmentsModelArrayList;
                                getCarriersLocations();
                            }

                            @Override
                            public void onGetTransactionsFailed(int requestType) {
                            }
                        });
    }

    /**
     * call the Api to get the carriers location of transactions.
     */
    private void getCarriersLocations() {
        HashMap<String, Object> carriersLocationsRequest = new HashMap<>();
        // Sent as a form field named AccountKeys, holding one key per on-going transaction.
        carriersLocationsRequest.put("AccountKeys", getCarriersKeys());
        apiHelper.postFormData(carriersLocationsRequest, "https://tracking.api-host.example/api/tracking/getTransactionsLocation", 405, this);
    }

    /**
     * get the keys of the on-going transactions.
     *
     * @return {@link ArrayList<String>} of transactions keys
     */
    private ArrayList<String> getCarriersKeys() {
        ArrayList<String> carriersKeys = new ArrayList<>();
        // Keeps the order of the transaction list; an empty transaction list yields an empty key
        // list.
        for (TransactionModel transactionModel : shipmentModelArrayList) {
            carriersKeys.add(transactionModel.getKey());
        }
        return carriersKeys;
    }

    void stopHandler() {
        // Removes every pending callback and message, which ends the self-reposting poll.
        if (handlerGetCarriers != null) {
            handlerGetCarriers.removeCallbacksAndMessages(null);
        }
    }
}
