/*
 * Fetches the GOS entity list, parses it against the signed-in account key, caches it in
 * preferences and publishes it through an activity-scoped view model. getGOSEntities issues a GET
 * request and the API helper later calls onSuccess or onFailure with the GET_GOS_ENTITIES code.
 */
package com.evdezo.identity_module.controllers.gos_entities;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.model.BaseAuthorization;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.ArrayList;

public class GetGOSEntitiesController extends BaseController implements ViewAPIHelper {
    private GetGOSEntitiesViewModel getGOSEntitiesViewModel;
    private GetGOSEntitiesParseHelper parseHelper;

    public GetGOSEntitiesController(Activity activity, String TAG) {
        super(activity, TAG);
        getGOSEntitiesViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(GetGOSEntitiesViewModel.class);
        parseHelper = new GetGOSEntitiesParseHelper();
    }

    @Override
    public void onSuccess(String responseBodyString, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.GET_GOS_ENTITIES:
                BaseAuthorization baseAuthorization =
                        preferenceHelper.getBaseAuthorization();
                // Without stored authorization the response is dropped: nothing is cached and no
                // live data is posted, so observers see neither success nor failure.
                if (baseAuthorization == null)
                    return;
                JsonObject jsonObject = parseHelper.parseJsonObject(responseBodyString);
                ArrayList<BaseModel> shipperArrayList =
                        parseHelper.parseGOSEntities(jsonObject,
                                baseAuthorization.getAccountKey());
                // Cached before posting, so an observer that reads preferences when the live data
                // fires already finds the new list.
                preferenceHelper.putShippers(shipperArrayList);
                getGOSEntitiesViewModel.setGosEntitiesMutableLiveData(shipperArrayList);

                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.GET_GOS_ENTITIES:
                getGOSEntitiesViewModel.setFailResponseLiveData(requestCode);
                break;
        }
    }

    public void getGOSEntities() {
        apiHelper.getData(ConstantServiceURLsIdentityModule.GET_GOS_ENTITIES, ConstantServiceCodesIdentityModule.GET_GOS_ENTITIES, this);
    }
}
