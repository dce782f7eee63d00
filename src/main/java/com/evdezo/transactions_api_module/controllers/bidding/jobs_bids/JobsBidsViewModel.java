/*
 * Holds the results of the bids requests as LiveData: setters post new lists, and screens observe
 * the read-only getters.
 */
package com.evdezo.transactions_api_module.controllers.bidding.jobs_bids;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.transactions_api_module.model.BiddingModel;
import com.evdezo.transactions_api_module.model.OpsBiddingModel;

import java.util.ArrayList;

/**
 * One LiveData per bids request of JobsBidsController: the partner's bids (422), the carrier keys
 * that bid (423) and the operations view of a transaction's bids (424).
 */
public class JobsBidsViewModel extends BaseViewModel {
    /**
     * Holds no value until its setter first runs, so observers get nothing before then.
     */
    private final MutableLiveData<ArrayList<BiddingModel>> assignedCarriersLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<String>> assignedKeysLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<OpsBiddingModel>> opsBiddingModelLiveData = new MutableLiveData<>();

    /**
     * Exposed as LiveData so that only this model's setters change it.
     */
    public LiveData<ArrayList<BiddingModel>> getAssignedCarriersLiveData() {
        return assignedCarriersLiveData;
    }

    /**
     * postValue lets the caller be off the main thread; of values posted before the main thread
     * runs, only the last reaches observers.
     */
    public void setAssignedCarriersArrayList(ArrayList<BiddingModel> biddingModels) {
        assignedCarriersLiveData.postValue(biddingModels);
    }

    public LiveData<ArrayList<String>> getAssignedKeysLiveData() {
        return assignedKeysLiveData;
    }

    public void setAssignedKeysLiveData(ArrayList<String> carrierKeys) {
        assignedKeysLiveData.postValue(carrierKeys);
    }

    public LiveData<ArrayList<OpsBiddingModel>> getOpsBiddingModelLiveData() {
        return opsBiddingModelLiveData;
    }

    /**
     * Posts the list as given; null or empty lists are passed on unchanged.
     */
    public void setOpsBiddingModelLiveData(ArrayList<OpsBiddingModel> opsBiddingModels) {
        opsBiddingModelLiveData.postValue(opsBiddingModels);
    }
}
