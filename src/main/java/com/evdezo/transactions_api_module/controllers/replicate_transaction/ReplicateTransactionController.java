/*
 * Builds a form-data body from a ReplicateTransactionModel, posts it through the inherited
 * apiHelper, and relays the answer to a view model shared by the whole activity. Replies are
 * matched by the replicate request code, and any other code reaching these callbacks is ignored.
 * On success only the request code is published and the response text is not read.
 */
package com.evdezo.transactions_api_module.controllers.replicate_transaction;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;
import com.evdezo.transactions_api_module.modules.replicate_transaction.ReplicateTransactionModel;

import java.util.HashMap;

/**
 * Creates copies of a transaction with new pickup and drop-off dates, with the same body as
 * ReplicateTransactionRepository; the result goes to the activity's
 * ReplicateTransactionResultViewModel.
 */
public class ReplicateTransactionController extends BaseController implements ViewAPIHelper {
    private final ReplicateTransactionResultViewModel replicateTransactionResultViewModel;

    public ReplicateTransactionController(Activity activity, String prefKey) {
        super(activity, prefKey);
        // The cast requires a FragmentActivity, and any other Activity throws ClassCastException
        // here. Because the view model is keyed by the activity, its screens observe this same
        // instance.
        replicateTransactionResultViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ReplicateTransactionResultViewModel.class);
    }

    public void replicateTransaction(ReplicateTransactionModel replicateTransactionModel) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("TransactionKey", replicateTransactionModel.getTransactionKey());
        body.put("Notes", replicateTransactionModel.getNotes());
        // Dates are sent as text from UtilitiesDates.formatDateTimeForRequest, not as date
        // objects, and the drop-off date goes through the same formatter.
        body.put("Pickup", UtilitiesDates.formatDateTimeForRequest(replicateTransactionModel.getPickupDate()));
        body.put("DropOff", UtilitiesDates.formatDateTimeForRequest(replicateTransactionModel.getDropOffDate()));
        body.put("NumberOfVehicles", replicateTransactionModel.getNumberOfVehicles());
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.REPLICATE_TRANSACTION,
                ConstantServiceCodesTransactionsAPIModule.REPLICATE_TRANSACTION, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        // Without this guard, a reply for another request code would be reported as a replication
        // result.
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.REPLICATE_TRANSACTION) {
            replicateTransactionResultViewModel.setSuccessResponseLiveData(apiCode);
        }
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.REPLICATE_TRANSACTION) {
            // The error code is stored before the fail signal is raised, so it is already in place
            // when that signal goes out.
            replicateTransactionResultViewModel.setFailResponseErrorCode(errorCode);
            replicateTransactionResultViewModel.setFailResponseLiveData(apiCode);
        }
    }
}
