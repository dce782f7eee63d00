/*
 * Runs one request tagged with a fixed request code and handles its callbacks. A success reply is
 * parsed into CountryModel objects once, so preferences and observers get the same list. A failure
 * posts the error code and then the request code. Nothing is fetched at construction, so
 * getCountries must be called to start the call. The view model is shared with everything else
 * that asks the same activity's ViewModelProvider for it.
 */
package com.evdezo.static_module.controllers.get_countries;

import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_GET_COUNTRIES;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.model.CountryModel;
import com.evdezo.static_module.controllers.StaticMethodsParseHelper;

import java.util.ArrayList;

/**
 * Loads the operational countries, stores them in preferences and publishes them to the
 * activity-scoped GetCountriesViewModel.
 */
public class GetCountriesController extends BaseController implements ViewAPIHelper {

    /**
     * Tags this controller's call so that onSuccess and onFailure act only on its reply. Any other
     * code falls through the switch with nothing done.
     */
    private static final int GET_COUNTRIES = 3008;

    private GetCountriesViewModel getCountriesViewModel;
    private StaticMethodsParseHelper parseHelper = new StaticMethodsParseHelper();

    public GetCountriesController(Activity activity, String appName) {
        super(activity, appName);
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        getCountriesViewModel = new ViewModelProvider((FragmentActivity) activity).get(GetCountriesViewModel.class);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        switch (requestCode) {
            case GET_COUNTRIES:
                ArrayList<CountryModel> countries = parseHelper.parseCountries(parseHelper.parseJsonArray(response));
                preferenceHelper.putCountries(countries);
                getCountriesViewModel.setCountriesMutableLiveData(countries);
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case GET_COUNTRIES:
                getCountriesViewModel.setFailResponseErrorCode(errorCode);
                getCountriesViewModel.setFailResponseLiveData(requestCode);
                break;
        }
    }

    public void getCountries() {
        apiHelper.getData(STATIC_GET_COUNTRIES, GET_COUNTRIES, this);
    }
}
