/*
 * Activity-scoped holder that GetVehiclesCategoriesController writes to and screens observe.
 */
package com.evdezo.static_module.controllers.vehicles_categories;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.BaseModelWithList;

import java.util.ArrayList;

/**
 * Holds the vehicle categories, each with its vehicle types.
 */
public class GetVehiclesCategoriesViewModel extends BaseViewModel {
    /**
     * Starts with no value, so observers get nothing until the first post.
     */
    private MutableLiveData<ArrayList<BaseModelWithList>> vehiclesCategoriesMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<BaseModelWithList>> getVehiclesCategoriesMutableLiveData() {
        return vehiclesCategoriesMutableLiveData;
    }

    /**
     * Several posts made before the main thread runs collapse into the last one. The list itself
     * is stored, not a copy of it.
     */
    public void setVehiclesCategoriesMutableLiveData(ArrayList<BaseModelWithList> vehiclesCategories) {
        // postValue because the reply arrives on a network thread.
        vehiclesCategoriesMutableLiveData.postValue(vehiclesCategories);
    }
}
