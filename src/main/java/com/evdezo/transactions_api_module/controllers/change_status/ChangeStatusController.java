/*
 * Builds a status change request and posts it through the inherited apiHelper, with this
 * controller as callback. changeStatus records the requested status, and onSuccess posts that
 * recorded status rather than anything from the response. Failures store the error code and then
 * post the request code.
 */
package com.evdezo.transactions_api_module.controllers.change_status;

import android.app.Activity;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;

import java.util.HashMap;

/**
 * Moves a transaction to a new status. The accepted status goes to the activity's
 * ChangeStatusViewModel; a refusal or a network error posts the request code as a failure.
 */
public class ChangeStatusController extends BaseController implements ViewAPIHelper {
    private final ChangeStatusViewModel changeStatusViewModel;
    /**
     * Kept by changeStatus so onSuccess can report the status that was asked for.
     */
    private EnumShipmentStatus newStatus;

    public ChangeStatusController(Activity activity, String prefKey) {
        super(activity, prefKey);
        // The activity must be a FragmentActivity; the view model is scoped to it, so observers of
        // ChangeStatusViewModel in that activity get the results.
        changeStatusViewModel = ViewModelProviders.of((FragmentActivity) activity).get(ChangeStatusViewModel.class);
    }

    /**
     * The location is sent only when given.
     */
    public void changeStatus(String transactionKey, EnumShipmentStatus newStatus, int docType, Location location) {
        // A later call before this one answers overwrites it, so that success reports the later
        // status.
        this.newStatus = newStatus;
        HashMap<String, Object> body = new HashMap<>();
        body.put("TransactionKey", transactionKey);
        // The status goes as its value field, and DocType as the int given.
        body.put("Status", newStatus.value);
        body.put("DocType", docType);
        if (location != null) {
            HashMap<String, Object> locationMap = new HashMap<>();
            locationMap.put("Latitude", location.getLatitude());
            locationMap.put("Longitude", location.getLongitude());
            body.put("Location", locationMap);
        }
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.CHANGE_TRANSACTION_STATUS,
                ConstantServiceCodesTransactionsAPIModule.CHANGE_TRANSACTION_STATUS, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        // The response body is not read; other request codes are ignored.
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.CHANGE_TRANSACTION_STATUS) {
            changeStatusViewModel.setEnumShipmentStatusLiveData(newStatus);
        }
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.CHANGE_TRANSACTION_STATUS) {
            // Stored before the failure post so its observers read this request's error code.
            changeStatusViewModel.setFailResponseErrorCode(errorCode);
            changeStatusViewModel.setFailResponseLiveData(apiCode);
        }
    }
}
