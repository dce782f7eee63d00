/*
 * Builds the carrier assignment request and posts it through the inherited apiHelper, with this
 * controller as callback. Both entry points funnel into assignCarriers. The callbacks filter on
 * the request code before reporting to the shared view model, so an observer learns of success or,
 * after the error code is stored, of failure.
 */
package com.evdezo.transactions_api_module.controllers.assign_carrier;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Assigns one or more carriers to a transaction; the result goes to the activity's
 * AssignCarriersViewModel.
 */
public class AssignCarriersController extends BaseController implements ViewAPIHelper {
    private final AssignCarriersViewModel assignCarriersViewModel;

    public AssignCarriersController(Activity activity, String prefKey) {
        super(activity, prefKey);
        // The activity must be a FragmentActivity; the view model is scoped to it, so the screen
        // that observes AssignCarriersViewModel gets these posts.
        assignCarriersViewModel = ViewModelProviders.of((FragmentActivity) activity).get(AssignCarriersViewModel.class);
    }

    public void assignOneCarrier(String transactionKey, String carrierKey) {
        ArrayList<String> carriersKeys = new ArrayList<>();
        carriersKeys.add(carrierKey);
        assignCarriers(transactionKey, carriersKeys);
    }

    public void assignCarriers(String transactionKey, ArrayList<String> carriersKeys) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("transactionKey", transactionKey);
        // All carrier keys go in one request under entities; a single key becomes a one-element
        // list.
        body.put("entities", carriersKeys);
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.TRANSACTIONS_ASSIGN_CARRIER,
                ConstantServiceCodesTransactionsAPIModule.TRANSACTIONS_ASSIGN_CARRIER, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.TRANSACTIONS_ASSIGN_CARRIER) {
            assignCarriersViewModel.setSuccessResponseLiveData(apiCode);
        }
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.TRANSACTIONS_ASSIGN_CARRIER) {
            // The error code is stored before the failure is posted, so observers reacting to the
            // failure read this request's code.
            assignCarriersViewModel.setFailResponseErrorCode(errorCode);
            assignCarriersViewModel.setFailResponseLiveData(apiCode);
        }
    }
}
