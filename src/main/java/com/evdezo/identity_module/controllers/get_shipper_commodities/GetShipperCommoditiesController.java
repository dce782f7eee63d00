/*
 * Sends a GET for the commodities of one shipper account key and parses the JSON array reply into
 * BaseModel items. Unlike the activity-scoped controllers, this one receives its view model with
 * each request and keeps it in a field. A reply or failure therefore lands in whichever view model
 * the most recent call passed.
 */
package com.evdezo.identity_module.controllers.get_shipper_commodities;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.HashMap;

/**
 * Loads a shipper's commodities into the view model the caller passes.
 */
public class GetShipperCommoditiesController extends BaseController implements ViewAPIHelper {
    /**
     * Null until getShipperCommodities runs, and both reply handlers write to it.
     */
    private GetShipperCommoditiesViewModel getShipperCommoditiesViewModel;

    public GetShipperCommoditiesController(Activity activity, String TAG) {
        super(activity, TAG);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.GET_SHIPPER_COMMODITIES:
                // A new parser is made for each reply. parseJsonArray turns the body into an
                // array, and parseBaseModelArrayList maps each element to a BaseModel.
                BaseModelParseHelper parseHelper = new BaseModelParseHelper();
                getShipperCommoditiesViewModel.setCommoditiesMutableLiveData(
                        parseHelper.parseBaseModelArrayList(parseHelper.parseJsonArray(responseBodyString)));
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.GET_SHIPPER_COMMODITIES:
                getShipperCommoditiesViewModel.setFailResponseErrorCode(errorCode);
                getShipperCommoditiesViewModel.setFailResponseLiveData(requestCode);
                break;
        }
    }

    /**
     * username is the shipper's account key.
     */
    public void getShipperCommodities(String username, GetShipperCommoditiesViewModel getShipperCommoditiesModel) {
        // Stored before the request goes out, because onSuccess and onFailure read it later.
        this.getShipperCommoditiesViewModel = getShipperCommoditiesModel;
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("accountKey", username);
        // The account key goes as the accountKey entry of the first map, and the second map is
        // passed empty.
        apiHelper.getData(parameters, new HashMap<String, Object>(),
                ConstantServiceURLsIdentityModule.GET_SHIPPER_COMMODITIES,
                ConstantServiceCodesIdentityModule.GET_SHIPPER_COMMODITIES, this);
    }
}
