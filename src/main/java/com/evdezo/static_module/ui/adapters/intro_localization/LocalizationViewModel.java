/*
 * Plain ViewModel, not a BaseViewModel, that the adapter writes to and screens observe.
 */
package com.evdezo.static_module.ui.adapters.intro_localization;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evdezo.base_module.utilities.enums.EnumCountry;

/**
 * Holds the country picked in IntroLocalizationAdapter.
 */
public class LocalizationViewModel extends ViewModel {
    private MutableLiveData<EnumCountry> countryMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<EnumCountry> getCountryMutableLiveData() {
        return countryMutableLiveData;
    }

    /**
     * postValue lets any thread set the country. Quick successive picks reach observers only as
     * the last one.
     */
    public void setCountryMutableLiveData(EnumCountry country) {
        countryMutableLiveData.postValue(country);
    }
}
