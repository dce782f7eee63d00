/*
 * Builds one geofence update and posts it through the inherited apiHelper, with this controller as
 * callback; both callbacks only log, tagged with the request code.
 */
package com.evdezo.transactions_api_module.controllers.carrier_in_geo_fence;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;

import java.util.HashMap;

/**
 * Sets the geofence the carrier is in for a transaction. The activity is used when there is one,
 * otherwise the context; results are only logged.
 */
public class CarrierTransactionGeofenceController extends BaseController implements ViewAPIHelper {
    private static final String TAG = "CarrierGeofence";

    public CarrierTransactionGeofenceController(Context context, Activity activity, String prefKey) {
        // If both are null, the base class receives null.
        super(activity != null ? activity : context, prefKey);
    }

    /**
     * The location is sent only when given.
     */
    public void updateCarrierGeofence(String carrierAccountKey, String transactionKey, String geofenceType,
                                      String geofenceExtraInfo, Location location) {
        // Type and ExtraInfo are sent as the given strings; null values stay in the map.
        HashMap<String, Object> body = new HashMap<>();
        body.put("CarrierKey", carrierAccountKey);
        body.put("TransactionKey", transactionKey);
        body.put("Type", geofenceType);
        body.put("ExtraInfo", geofenceExtraInfo);
        if (location != null) {
            // Coordinates go as doubles in a nested Location map, the same shape the bidding and
            // status calls use.
            HashMap<String, Object> locationMap = new HashMap<>();
            locationMap.put("Latitude", location.getLatitude());
            locationMap.put("Longitude", location.getLongitude());
            body.put("Location", locationMap);
        }
        apiHelper.postFormData(body, ConstantServiceURLsTransactionsAPIModule.CARRIER_TRANSACTION_UPDATE_GEO_FENCE,
                ConstantServiceCodesTransactionsAPIModule.CARRIER_TRANSACTION_GEO_FENCE, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        // Only logged; the response body is not read and nothing is returned to a screen.
        LogHelper.info(TAG, apiCode + " accepted");
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        // Failures are logged with the error code and not retried here.
        LogHelper.error(TAG, apiCode + " failed with " + errorCode);
    }
}
