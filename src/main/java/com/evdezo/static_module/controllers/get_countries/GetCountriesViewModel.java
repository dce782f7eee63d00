/*
 * Activity-scoped holder that GetCountriesController writes to and screens observe through the
 * returned live data.
 */
package com.evdezo.static_module.controllers.get_countries;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.CountryModel;

import java.util.ArrayList;

/**
 * Holds the countries list the last getCountries request returned.
 */
public class GetCountriesViewModel extends BaseViewModel {
    private MutableLiveData<ArrayList<CountryModel>> countriesMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<CountryModel>> getCountriesMutableLiveData() {
        return countriesMutableLiveData;
    }

    /**
     * If several lists are posted before the main thread runs, observers get only the last one.
     */
    public void setCountriesMutableLiveData(ArrayList<CountryModel> countries) {
        // postValue because the reply arrives on a network thread.
        countriesMutableLiveData.postValue(countries);
    }
}
