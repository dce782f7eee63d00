/*
 * Wraps one LiveData list of LocationModel. The controller posts into it from the network thread,
 * and screens observe it on the main thread.
 */
package com.evdezo.identity_module.controllers.get_addresses;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.LocationModel;

import java.util.ArrayList;

/**
 * Holds the signed-in account's saved addresses.
 */
public class GetAccountAddressesViewModel extends BaseViewModel {
    /**
     * Holds no value until the first post, so getValue returns null before a reply arrives.
     */
    private MutableLiveData<ArrayList<LocationModel>> addressesMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<LocationModel>> getAddressesMutableLiveData() {
        return addressesMutableLiveData;
    }

    public void setAddressesMutableLiveData(ArrayList<LocationModel> addresses) {
        // postValue can be called from a background thread. Posts made before the main thread runs
        // collapse to the last one.
        addressesMutableLiveData.postValue(addresses);
    }
}
