/*
 * Sends the document status change itself through the given APIHelper, acting as its own callback,
 * and reports through the success and fail LiveData it inherits.
 */
package com.evdezo.transactions_api_module.controllers.change_document_status;

import com.evdezo.apibasemodule.APIHelper;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;
import com.evdezo.transactions_api_module.enums.EnumDocumentStatus;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.HashMap;

/**
 * Marks a transaction's documents as received by GO. On success the model passed in carries the
 * new status too, so the screen's copy stays in step with the server.
 */
public class ChangeDocumentStatusViewModel extends BaseViewModel implements ViewAPIHelper {
    private final APIHelper apiHelper;
    /**
     * Set by each request and read by onSuccess; a second request before the first answers
     * replaces it.
     */
    private TransactionModel transactionModel;

    public ChangeDocumentStatusViewModel(APIHelper apiHelper) {
        this.apiHelper = apiHelper;
    }

    public void changeDocumentStatusToReceivedByGo(TransactionModel transactionModel) {
        this.transactionModel = transactionModel;
        HashMap<String, Object> body = new HashMap<>();
        body.put("TransactionKey", transactionModel.getKey());
        // The status sent is always ReceivedByGo, the same value onSuccess writes locally.
        body.put("Status", EnumDocumentStatus.ReceivedByGo.getKey());
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.CHANGE_DOCUMENT_STATUS,
                ConstantServiceCodesTransactionsAPIModule.CHANGE_DOCUMENT_STATUS, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.CHANGE_DOCUMENT_STATUS) {
            // The model is changed before success is posted, so observers see the new status on
            // it.
            transactionModel.setDocumentStatus(EnumDocumentStatus.ReceivedByGo);
            setSuccessResponseLiveData(apiCode);
        }
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.CHANGE_DOCUMENT_STATUS) {
            // Error code first, then the failure post, so observers read this request's code; the
            // model keeps its old status.
            setFailResponseErrorCode(errorCode);
            setFailResponseLiveData(apiCode);
        }
    }
}
