/*
 * Starts a transaction-details request for one key through the transaction API controller's
 * instance for "GO"; nothing is returned here, so the result reaches callers some other way.
 */
package com.evdezo.go.ui.activities.shipment_details;

import android.app.Activity;

import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.model.TransactionModel;

public class ShipmentDetailsViewModel extends GoBaseViewModel {

    void getShipmentDetails(Activity activity, String key, TransactionModel model) {
        TransactionApiModuleController.getInstance(activity, "GO").requestTransactionDetails(key, model);
    }
}
