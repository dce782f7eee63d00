/*
 * Keeps two independent LiveData streams, the loaded transaction and a busy flag. Each is exposed
 * read-only and written through its own posting setter.
 */
package com.evdezo.transactions_api_module.controllers.get_transaction_details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

/**
 * Carries the parsed transaction and the in-progress flag from GetTransactionDetailsController to
 * the screen. The controller answers on network threads, so every setter posts.
 */
public class GetTransactionDetailsViewModel extends BaseViewModel {
    private final MutableLiveData<TransactionModel> transactionModelLiveData = new MutableLiveData<>();
    /**
     * No initial value is set, so until the first post an observer receives nothing rather than
     * false.
     */
    private final MutableLiveData<Boolean> inProgressLiveData = new MutableLiveData<>();

    public LiveData<TransactionModel> getTransactionModel() {
        return transactionModelLiveData;
    }

    public void setTransactionModel(TransactionModel transactionModel) {
        transactionModelLiveData.postValue(transactionModel);
    }

    public LiveData<Boolean> getInProgressLiveData() {
        return inProgressLiveData;
    }

    public void setInProgressLiveData(boolean inProgress) {
        // The primitive is boxed when posted, so observers of this LiveData never receive a null
        // from this setter.
        inProgressLiveData.postValue(inProgress);
    }
}
