package com.evdezo.transactions_api_module.controllers.bidding;

import android.app.Activity;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Places a bid with a set of carriers, or approves a bid; the result goes to the activity's
 * BiddingControllerViewModel.
 */
public class BiddingController extends BaseController implements ViewAPIHelper {
    private final BiddingControllerViewModel biddingControllerViewModel;

    public BiddingController(Activity activity, String prefKey) {
        super(activity, prefKey);
        biddingControllerViewModel = ViewModelProviders.of((FragmentActivity) activity).get(BiddingControllerViewModel.class);
    }

    public void bidForShipment(String bidDate, String amount, ArrayList<String> carriersKeys) {
        bidForShipment(bidDate, amount, carriersKeys, null);
    }

    /**
     * The location is sent only when given.
     */
    public void bidForShipment(String bidDate, String amount, ArrayList<String> carriersKeys, Location location) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("BidDate", bidDate);
        body.put("Amount", amount);
        body.put("Carriers", carriersKeys);
        if (location != null) {
            HashMap<String, Object> locationMap = new HashMap<>();
            locationMap.put("Latitude", location.getLatitude());
            locationMap.put("Longitude", location.getLongitude());
            body.put("Location", locationMap);
        }
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.ADD_JOB_BIDDING,
                ConstantServiceCodesTransactionsAPIModule.ADD_JOB_BIDDING, this);
    }

    public void approveBid(String bidKey) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("key", bidKey);
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.APPROVE_BID,
                ConstantServiceCodesTransactionsAPIModule.APPROVE_BID, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        switch (apiCode) {
            case ConstantServiceCodesTransactionsAPIModule.ADD_JOB_BIDDING:
            case ConstantServiceCodesTransactionsAPIModule.APPROVE_BID:
                biddingControllerViewModel.setSuccessResponseLiveData(apiCode);
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        switch (apiCode) {
            case ConstantServiceCodesTransactionsAPIModule.ADD_JOB_BIDDING:
            case ConstantServiceCodesTransactionsAPIModule.APPROVE_BID:
                biddingControllerViewModel.setFailResponseErrorCode(errorCode);
                biddingControllerViewModel.setFailResponseLiveData(apiCode);
                break;
        }
    }
}
