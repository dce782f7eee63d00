/*
 * Builds bidding requests and posts them through the inherited apiHelper, with this controller as
 * callback. Both request kinds report to one activity-scoped view model, whose observers tell them
 * apart by the request code posted. Failures store the error code first and then post the code,
 * and callbacks for any other code are ignored.
 */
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
        // Requires a FragmentActivity; the view model is shared with whatever else in that
        // activity asks for BiddingControllerViewModel.
        biddingControllerViewModel = ViewModelProviders.of((FragmentActivity) activity).get(BiddingControllerViewModel.class);
    }

    public void bidForShipment(String jobKey, String amount, ArrayList<String> carriersKeys) {
        // Same bid with no location, so the body has no Location entry.
        bidForShipment(jobKey, amount, carriersKeys, null);
    }

    /**
     * A bid on a job (AddJobBids, the body BiddingRepository sends): the facade's first argument
     * (named bidDate there) is the key of the job bid for, amount the bid for each carrier, and the
     * signed-in account the partner. The location is sent only when given.
     */
    public void bidForShipment(String jobKey, String amount, ArrayList<String> carriersKeys, Location location) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("jobKey", jobKey);
        // The partner is read from the stored authorization at the moment the bid is built.
        body.put("partner", preferenceHelper.getBaseAuthorization().getAccountKey());
        // Each carrier gets its own entry with the same amount: keys A and B at 500 give two
        // entries, each with bid 500. An empty list still sends the bid, with no entries.
        ArrayList<HashMap<String, Object>> carrierRequests = new ArrayList<>();
        for (String carrierKey : carriersKeys) {
            HashMap<String, Object> carrierRequest = new HashMap<>();
            carrierRequest.put("carrierKey", carrierKey);
            carrierRequest.put("bid", amount);
            carrierRequests.add(carrierRequest);
        }
        body.put("carrierRequests", carrierRequests);
        if (location != null) {
            HashMap<String, Object> locationMap = new HashMap<>();
            // Coordinates go as doubles inside a nested Location map.
            locationMap.put("Latitude", location.getLatitude());
            locationMap.put("Longitude", location.getLongitude());
            body.put("Location", locationMap);
        }
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.ADD_JOB_BIDDING,
                ConstantServiceCodesTransactionsAPIModule.ADD_JOB_BIDDING, this);
    }

    public void approveBid(String bidKey) {
        HashMap<String, Object> body = new HashMap<>();
        // Approval needs only the bid's key.
        body.put("key", bidKey);
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.APPROVE_BID,
                ConstantServiceCodesTransactionsAPIModule.APPROVE_BID, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        // Response bodies are not read; only the request code matters.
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
                // Stored before the failure post so its observers read this code.
                biddingControllerViewModel.setFailResponseErrorCode(errorCode);
                biddingControllerViewModel.setFailResponseLiveData(apiCode);
                break;
        }
    }
}
