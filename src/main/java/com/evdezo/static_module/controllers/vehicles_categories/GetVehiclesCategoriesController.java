/*
 * Runs one request tagged with a fixed request code and handles its callbacks. A success reply is
 * parsed once into categories with their vehicles nested, and that same list is saved and posted.
 * A failure posts the error code and then the request code. Nothing is fetched at construction, so
 * getVehiclesCategories must be called to start the call. The view model is shared with everything
 * else that asks the same activity's ViewModelProvider for it.
 */
package com.evdezo.static_module.controllers.vehicles_categories;

import static com.evdezo.static_module.constants.ConstantServiceURLsStaticModule.STATIC_VEHICLES_CATEGORIES;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.model.BaseModelWithList;

import java.util.ArrayList;

/**
 * Loads the vehicle categories, stores them in preferences and publishes them to the
 * activity-scoped GetVehiclesCategoriesViewModel.
 */
public class GetVehiclesCategoriesController extends BaseController implements ViewAPIHelper {

    /**
     * Tags this controller's call so that onSuccess and onFailure act only on its reply. Any other
     * code falls through the switch with nothing done.
     */
    private static final int GET_VEHICLES_CATEGORIES = 3009;

    private GetVehiclesCategoriesViewModel getVehiclesCategoriesViewModel;
    private GetVehiclesCategoriesParseHelper parseHelper = new GetVehiclesCategoriesParseHelper();

    public GetVehiclesCategoriesController(Activity activity, String appName) {
        super(activity, appName);
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        getVehiclesCategoriesViewModel = new ViewModelProvider((FragmentActivity) activity).get(GetVehiclesCategoriesViewModel.class);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        switch (requestCode) {
            case GET_VEHICLES_CATEGORIES:
                // Categories come back with their vehicle types already nested inside, so one
                // reply fills the whole two-level list.
                ArrayList<BaseModelWithList> vehiclesCategories =
                        parseHelper.parseVehiclesCategories(parseHelper.parseJsonArray(response));
                preferenceHelper.putVehiclesCategories(vehiclesCategories);
                getVehiclesCategoriesViewModel.setVehiclesCategoriesMutableLiveData(vehiclesCategories);
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case GET_VEHICLES_CATEGORIES:
                getVehiclesCategoriesViewModel.setFailResponseErrorCode(errorCode);
                getVehiclesCategoriesViewModel.setFailResponseLiveData(requestCode);
                break;
        }
    }

    public void getVehiclesCategories() {
        apiHelper.getData(STATIC_VEHICLES_CATEGORIES, GET_VEHICLES_CATEGORIES, this);
    }
}
