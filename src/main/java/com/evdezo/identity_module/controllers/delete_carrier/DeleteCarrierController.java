/*
 * Posts a delete-carrier form and turns the reply into view model updates. On success it publishes
 * the service code. On failure it stores the error code and then publishes the request code. The
 * view model comes from the activity's ViewModel store, so every screen of that activity that
 * observes DeleteCarrierViewModel sees these results.
 */
package com.evdezo.identity_module.controllers.delete_carrier;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule;
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule;

import java.util.HashMap;

/**
 * Removes a carrier from the signed-in partner's account and reports through the activity-scoped
 * DeleteCarrierViewModel.
 */
public class DeleteCarrierController extends BaseController implements ViewAPIHelper {
    private DeleteCarrierViewModel deleteCarrierViewModel;

    public DeleteCarrierController(Activity activity, String TAG) {
        super(activity, TAG);
        // The activity must be a FragmentActivity, or this cast throws ClassCastException while
        // the controller is being built.
        deleteCarrierViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(DeleteCarrierViewModel.class);
    }

    @Override
    public void onSuccess(String responseBodyString, int serviceCode) {
        // Only replies tagged ACCOUNTS_DELETE_CARRIER are handled, and the response body is never
        // read.
        switch (serviceCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_DELETE_CARRIER:
                deleteCarrierViewModel.setSuccessResponseLiveData(serviceCode);
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, int requestCode) {
        switch (requestCode) {
            case ConstantServiceCodesIdentityModule.ACCOUNTS_DELETE_CARRIER:
                // The error code is stored first, and only then is the request code published as
                // the failure signal.
                deleteCarrierViewModel.setFailResponseErrorCode(errorCode);
                deleteCarrierViewModel.setFailResponseLiveData(requestCode);
                break;
        }
    }

    /**
     * carrierUserName is the carrier's account key.
     */
    public void deleteCarrier(String carrierUserName) {
        HashMap<String, Object> bodyHashMap = new HashMap<>();
        // The account key goes out as the AccountKey form field. The service code passed with it
        // tags the reply for onSuccess and onFailure.
        bodyHashMap.put("AccountKey", carrierUserName);
        apiHelper.postFormData(bodyHashMap, ConstantServiceURLsIdentityModule.ACCOUNTS_DELETE_CARRIER,
                ConstantServiceCodesIdentityModule.ACCOUNTS_DELETE_CARRIER, this);
    }
}
