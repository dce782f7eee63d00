/*
 * A single LiveData list of shipper entities, posted from the network thread and observed on the
 * main thread.
 */
package com.evdezo.identity_module.controllers.gos_entities;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.BaseModel;

import java.util.ArrayList;

/**
 * Holds the shipper entities of the signed-in GO account.
 */
public class GetGOSEntitiesViewModel extends BaseViewModel {
    /**
     * Holds no value until the first post, so observers added earlier are called only once a list
     * arrives.
     */
    private MutableLiveData<ArrayList<BaseModel>> gosEntitiesMutableLiveData = new MutableLiveData<>();

    /**
     * Returns the MutableLiveData itself, so callers can both observe it and set it.
     */
    public MutableLiveData<ArrayList<BaseModel>> getGosEntitiesMutableLiveData() {
        return gosEntitiesMutableLiveData;
    }

    public void setGosEntitiesMutableLiveData(ArrayList<BaseModel> gosEntities) {
        // postValue because the reply arrives on a network thread.
        gosEntitiesMutableLiveData.postValue(gosEntities);
    }
}
