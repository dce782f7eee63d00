/*
 * Exposes the latest suggested carriers as read-only LiveData, written only by the posting setter.
 */
package com.evdezo.transactions_api_module.controllers.suggested_carriers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.transactions_api_module.model.SuggestedCarrierModel;

import java.util.ArrayList;

/**
 * Carries the suggested carriers of a transaction; the setter posts, since the controller answers
 * on a network thread.
 */
public class SuggestedCarriersViewModel extends BaseViewModel {
    private final MutableLiveData<ArrayList<SuggestedCarrierModel>> suggestedCarriersLiveData = new MutableLiveData<>();

    public LiveData<ArrayList<SuggestedCarrierModel>> getSuggestedCarriersLiveData() {
        return suggestedCarriersLiveData;
    }

    public void setSuggestedCarriersLiveData(ArrayList<SuggestedCarrierModel> suggestedCarriers) {
        // The list is posted by reference. SuggestedCarriersController clears and refills that
        // same list on each reply, so a delivered value's contents can change later.
        suggestedCarriersLiveData.postValue(suggestedCarriers);
    }
}
