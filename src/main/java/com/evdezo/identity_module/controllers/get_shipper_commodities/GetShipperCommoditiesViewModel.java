/*
 * Wraps one LiveData list of BaseModel. The controller posts into it from the network thread, and
 * observers read it on the main thread.
 */
package com.evdezo.identity_module.controllers.get_shipper_commodities;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.BaseModel;

import java.util.ArrayList;

/**
 * Holds the commodities a shipper deals in.
 */
public class GetShipperCommoditiesViewModel extends BaseViewModel {
    /**
     * Holds no value until the first post, so getValue returns null before a reply arrives.
     */
    private MutableLiveData<ArrayList<BaseModel>> commoditiesMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<BaseModel>> getCommoditiesMutableLiveData() {
        return commoditiesMutableLiveData;
    }

    public void setCommoditiesMutableLiveData(ArrayList<BaseModel> commodities) {
        // Posts made before the main thread runs reach observers only as the last list.
        commoditiesMutableLiveData.postValue(commodities);
    }
}
