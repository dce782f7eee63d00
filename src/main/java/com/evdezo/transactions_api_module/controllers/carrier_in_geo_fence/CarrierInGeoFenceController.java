/*
 * Four public calls differ only in URL and request code and share send. send builds the same
 * two-key body and posts it through the inherited apiHelper, with this controller as callback.
 * Both callbacks log with the request code, so the four reports can be told apart in the log.
 */
package com.evdezo.transactions_api_module.controllers.carrier_in_geo_fence;

import android.app.Activity;
import android.content.Context;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;

import java.util.HashMap;

/**
 * Tells the server that the carrier entered or left the pickup or drop-off geofence of a
 * transaction. It can run without a screen, so results are only logged.
 */
public class CarrierInGeoFenceController extends BaseController implements ViewAPIHelper {
    private static final String TAG = "CarrierInGeoFence";

    /**
     * Takes an activity; the overload below takes any Context.
     */
    public CarrierInGeoFenceController(Activity activity, String prefKey) {
        super(activity, prefKey);
    }

    public CarrierInGeoFenceController(Context context, String prefKey) {
        super(context, prefKey);
    }

    public void requestCarrierInGeoFence(String transactionKey, String carrierTransactionAccountKey) {
        // Pickup entry; the drop-off variants below use their own URL and code.
        send(transactionKey, carrierTransactionAccountKey, ConstantServiceURLsTransactionsAPIModule.CARRIER_IN_GEO_FENCE,
                ConstantServiceCodesTransactionsAPIModule.CARRIER_IN_GEO_FENCE);
    }

    public void requestCarrierOutGeoFence(String transactionKey, String carrierTransactionAccountKey) {
        send(transactionKey, carrierTransactionAccountKey, ConstantServiceURLsTransactionsAPIModule.CARRIER_OUT_GEO_FENCE,
                ConstantServiceCodesTransactionsAPIModule.CARRIER_OUT_GEO_FENCE);
    }

    public void requestCarrierInGeoFenceDropOff(String transactionKey, String carrierTransactionAccountKey) {
        send(transactionKey, carrierTransactionAccountKey, ConstantServiceURLsTransactionsAPIModule.CARRIER_IN_GEO_FENCE_DROPOFF,
                ConstantServiceCodesTransactionsAPIModule.CARRIER_IN_GEO_FENCE_DROPOFF);
    }

    public void requestCarrierOutGeoFenceDropOff(String transactionKey, String carrierTransactionAccountKey) {
        send(transactionKey, carrierTransactionAccountKey, ConstantServiceURLsTransactionsAPIModule.CARRIER_OUT_GEO_FENCE_DROPOFF,
                ConstantServiceCodesTransactionsAPIModule.CARRIER_OUT_GEO_FENCE_DROPOFF);
    }

    /**
     * The carrier's transaction account key goes under AccountKey; each call makes a new body, so
     * calls share no state.
     */
    private void send(String transactionKey, String carrierTransactionAccountKey, String url, int code) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("TransactionKey", transactionKey);
        body.put("AccountKey", carrierTransactionAccountKey);
        // The code passed here comes back as apiCode in the callbacks.
        apiHelper.postFormData(body, url, code, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        // The response body is not read; success is only logged.
        LogHelper.info(TAG, apiCode + " accepted");
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        // A failure is logged with its error code and goes nowhere else, so nothing retries it
        // here.
        LogHelper.error(TAG, apiCode + " failed with " + errorCode);
    }
}
