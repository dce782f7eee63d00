/*
 * Requests bid data and publishes the parsed results to a JobsBidsViewModel scoped to the hosting
 * activity. Each public method posts a request tagged with a service code. onSuccess and onFailure
 * switch on that same code to choose a parser and a view model setter. getOpsBids saves its
 * transaction key in a field, because the ops response is an object keyed by transaction and
 * onSuccess needs that key to find the right array.
 */
package com.evdezo.transactions_api_module.controllers.bidding.jobs_bids;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.model.BiddingModel;
import com.evdezo.transactions_api_module.model.OpsBiddingModel;

import java.util.ArrayList;
import java.util.HashMap;

public class JobsBidsController extends BaseController implements ViewAPIHelper {

    /**
     * Written by getOpsBids and read when the GET_OPS_BIDS response is parsed. It holds only the
     * key from the most recent call.
     */
    private String transactionKey;

    public JobsBidsController(Activity activity, String prefKey) {
        super(activity, prefKey);
        // The cast requires a FragmentActivity, otherwise it throws ClassCastException.
        // ViewModelProviders hands back the same instance for the same activity, so the UI
        // observes the objects this controller sets.
        jobsBidsViewModel =
                ViewModelProviders.of((FragmentActivity) activity).get(JobsBidsViewModel.class);

    }

    private JobsBidsViewModel jobsBidsViewModel;

    public void getPartnerJobsBids(String key) {

        HashMap<String, Object> postHashMap = new HashMap<>();
        postHashMap.put("key", key);

        // The key travels in the first map, the second map is passed empty, and PARTNER_JOBS_BIDS
        // is the code that onSuccess and onFailure later match on.
        apiHelper.getData(postHashMap, new HashMap<String, Object>(), "https://bidding.api.example/api/Biding/GetPartnerJobBids", ConstantServiceCodesTransactionsAPIModule.PARTNER_JOBS_BIDS, this);
    }

    public void getCarrierJobsBids(String key) {

        HashMap<String, Object> postHashMap = new HashMap<>();
        postHashMap.put("key", key);

        apiHelper.getData(postHashMap, new HashMap<String, Object>(), "https://bidding.api.example/api/Biding/GetCarrierJobBids", ConstantServiceCodesTransactionsAPIModule.CARRIER_JOBS_BIDS, this);
    }

    public void getOpsBids(String transactionKey) {
        this.transactionKey = transactionKey;
        HashMap<String, Object> postHashMap = new HashMap<>();
        // The ops request sends its key under "transaction", not "key" as the other two requests
        // do.
        postHashMap.put("transaction", transactionKey);

        apiHelper.getData(postHashMap, new HashMap<String, Object>(), "https://bidding.api.example/api/Biding/GetTransactionBids", ConstantServiceCodesTransactionsAPIModule.GET_OPS_BIDS, this);
    }

    @Override
    public void onSuccess(String response, int code) {
        JobsBiddingParseHelper jobsBiddingParseHelper = new JobsBiddingParseHelper();

        switch (code) {
            case ConstantServiceCodesTransactionsAPIModule.PARTNER_JOBS_BIDS:
                // parsePartnerJobsBid can return null, and that null is handed to the view model
                // unchanged.
                ArrayList<BiddingModel> models = jobsBiddingParseHelper.parsePartnerJobsBid(jobsBiddingParseHelper.parseJsonArray(response));
                jobsBidsViewModel.setAssignedCarriersArrayList(models);
                break;

            case ConstantServiceCodesTransactionsAPIModule.CARRIER_JOBS_BIDS:
                jobsBidsViewModel.setAssignedKeysLiveData(jobsBiddingParseHelper.parseCarrierJobsBids(jobsBiddingParseHelper.parseJsonArray(response)));

                break;

            case ConstantServiceCodesTransactionsAPIModule.GET_OPS_BIDS:
                // Parsed as an object rather than an array, because the bids sit under the
                // transaction key saved by getOpsBids.
                ArrayList<OpsBiddingModel> opsBiddingModels = jobsBiddingParseHelper.parseOpsBidding(jobsBiddingParseHelper.parseJsonObject(response), transactionKey);
                jobsBidsViewModel.setOpsBiddingModelLiveData(opsBiddingModels);

                break;
        }
    }

    @Override
    public void onFailure(int statusCode, int code) {
        // All three codes report failure the same way: only the request code reaches the view
        // model and statusCode is dropped. Any other code is ignored.
        switch (code) {
            case ConstantServiceCodesTransactionsAPIModule.PARTNER_JOBS_BIDS:
                jobsBidsViewModel.setFailResponseLiveData(code);
                break;

            case ConstantServiceCodesTransactionsAPIModule.CARRIER_JOBS_BIDS:
                jobsBidsViewModel.setFailResponseLiveData(code);
                break;

            case ConstantServiceCodesTransactionsAPIModule.GET_OPS_BIDS:
                jobsBidsViewModel.setFailResponseLiveData(code);
                break;

        }
    }
}
