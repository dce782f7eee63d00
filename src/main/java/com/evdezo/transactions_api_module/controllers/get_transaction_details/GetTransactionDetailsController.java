/*
 * Sends two transaction requests through the inherited apiHelper and receives their results
 * through the ViewAPIHelper callbacks, where the request code decides the branch. Outcomes go to a
 * view model scoped to the activity. A details request first stores the caller's model, so the
 * later success callback fills that same object. Both success paths parse with
 * GetTransactionDetailsParseHelper and post the model, while failures post only the request code.
 */
package com.evdezo.transactions_api_module.controllers.get_transaction_details;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.HashMap;

public class GetTransactionDetailsController extends BaseController implements ViewAPIHelper {

    private GetTransactionDetailsViewModel getTransactionDetailsViewModel;
    /**
     * Captured by getTransactionDetails and filled in place when the response arrives; it stays
     * null until that method is called, in which case parsing builds a fresh model instead.
     */
    private TransactionModel transactionModel;


    public GetTransactionDetailsController(Activity context, String accessToken) {
        super(context, accessToken);
        // The context must be an AppCompatActivity or the cast throws ClassCastException; the
        // provider returns the view model scoped to that activity, so observers in the same
        // activity share it.
        getTransactionDetailsViewModel = new ViewModelProvider((AppCompatActivity) context).get(GetTransactionDetailsViewModel.class);
    }

    public void getTransactionDetails(String shiftKey, TransactionModel transactionModel) {
        this.transactionModel = transactionModel;
        HashMap<String, Object> urlParams = new HashMap<>();
        // The shift key travels as the "key" URL parameter while the body map stays empty.
        urlParams.put("key", shiftKey);
        HashMap<String, Object> bodyParams = new HashMap<>();
        apiHelper.getData(urlParams, bodyParams, "https://transactions.haulage.example/api/transactions/GetTransactionByKey", ConstantServiceCodesTransactionsAPIModule.GET_TRANSACTION_DETAILS, this);
    }

    public void getCurrentTransactionsByAccountKey() {
        apiHelper.getData("https://transactions.haulage.example/api/transactions/GetCurrentTransactionsByAccountKey", ConstantServiceCodesTransactionsAPIModule.GET_CURRENT_TRANSACTION_BY_ACCOUNT_KEY, this);
    }

    @Override
    public void onSuccess(String responseString, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesTransactionsAPIModule.GET_TRANSACTION_DETAILS:
                handleResponse(responseString);
                break;
            case ConstantServiceCodesTransactionsAPIModule.GET_CURRENT_TRANSACTION_BY_ACCOUNT_KEY:
                // An empty or null body means there is no current transaction, so success is
                // signalled with the request code alone, progress is cleared and no model is
                // posted.
                if (TextUtils.isEmpty(responseString)) {
                    getTransactionDetailsViewModel.setSuccessResponseLiveData(requestCode);
                    getTransactionDetailsViewModel.setInProgressLiveData(false);
                } else {
                    // A non-empty body sets progress to true before the model is parsed and
                    // posted.
                    getTransactionDetailsViewModel.setInProgressLiveData(true);
                    handleResponse(responseString);
                }
                break;
        }
    }

    @Override
    public void onFailure(int retryResponseCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesTransactionsAPIModule.GET_TRANSACTION_DETAILS:
            case ConstantServiceCodesTransactionsAPIModule.GET_CURRENT_TRANSACTION_BY_ACCOUNT_KEY:
                getTransactionDetailsViewModel.setFailResponseLiveData(requestCode);
                break;
        }
        getTransactionDetailsViewModel.setFailResponseLiveData(requestCode);
    }

    /**
     * Parses the response and posts the resulting transaction model.
     *
     * @param responseString raw JSON response
     */
    private void handleResponse(String responseString) {
        GetTransactionDetailsParseHelper getTransactionDetailsParseHelper = new GetTransactionDetailsParseHelper();
        JsonObject responseJsonObject = getTransactionDetailsParseHelper.parseJsonObject(responseString);
        getTransactionDetailsViewModel.setTransactionModel(getTransactionDetailsParseHelper.parseCurrentTransactions(responseJsonObject, this.preferenceHelper, transactionModel));
    }
}
