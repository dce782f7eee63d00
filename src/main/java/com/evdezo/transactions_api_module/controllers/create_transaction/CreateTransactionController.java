/*
 * Builds a one-transaction bulk-creation payload from a TransactionModel, posts it, and reports
 * the outcome through a BaseViewModel that the caller supplies. The account key is read once from
 * stored authorization at construction and is sent as both account and shipper. createTransaction
 * must run before any callback, because the callbacks use the view model it stores. Request code
 * 418 ties the post to onSuccess and onFailure.
 */
package com.evdezo.transactions_api_module.controllers.create_transaction;

import android.app.Activity;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.base.BaseViewModel;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateTransactionController extends BaseController implements ViewAPIHelper {
    private BaseViewModel baseViewModel;
    /**
     * Read once in the constructor. If getBaseAuthorization returns null, construction throws
     * NullPointerException.
     */
    private String accountKey;

    public CreateTransactionController(Activity activity, String prefKey) {
        super(activity, prefKey);
        accountKey = new BaseModelPreferenceHelper(activity, prefKey).getBaseAuthorization().getAccountKey();
    }

    @Override
    public void onSuccess(String response, int code) {
        // Only the request code is published. The response body is not parsed, and other codes are
        // ignored.
        if (code == 418) baseViewModel.setSuccessResponseLiveData(code);
    }

    @Override
    public void onFailure(int statusCode, int code) {
        if (code == 418) {
            // Stores the HTTP status, then signals the failure with the request code.
            baseViewModel.setFailResponseErrorCode(statusCode);
            baseViewModel.setFailResponseLiveData(code);
        }
    }

    public void createTransaction(TransactionModel model, BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;

        prepareRequest(model);
        apiHelper.postFormData(prepareRequest(model), "https://transactions.api.example/api/transactions/NewBulkCreation", 418, this);

    }

    /**
     * Wraps a single transaction map in a list, so the bulk call receives a one-element batch.
     * Value is always 0 and ContainerIds is always an empty list. Commodity and VehicleType send
     * only the models' keys.
     */
    private ArrayList<HashMap<String, Object>> prepareRequest(TransactionModel model) {
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("AccountKey", accountKey);
        hashMap.put("Commodity", model.getCommodityModel().getKey());
        hashMap.put("NumberOfVehicles", model.getNumberOfVehicles());
        hashMap.put("PaymentMethod", "cm8237492");
        hashMap.put("ShipperKey", accountKey);
        hashMap.put("Type", model.getEnumTransactionType().value);
        hashMap.put("Value", 0);
        hashMap.put("VehicleType", model.getVehicleType().getKey());
        hashMap.put("Weight", model.getWeightAsDouble());
        hashMap.put("ContainerIds", new ArrayList<String>());
        hashMap.put("Tags", getKeysFromList(model.getTagsList()));
        hashMap.put("VehicleAccessories", getKeysFromList(model.getAccessoriesList()));
        hashMap.put("Addresses", getAddressesHashMap(model.getAddressesList()));
        arrayList.add(hashMap);

        return arrayList;
    }

    /**
     * A null list gives an empty key list, so Tags and VehicleAccessories are always sent as
     * arrays.
     */
    private ArrayList<String> getKeysFromList(ArrayList<BaseModel> baseModels) {
        ArrayList<String> keys = new ArrayList<>();
        if (baseModels == null) {
            return keys;
        }

        for (BaseModel baseModel : baseModels) {
            keys.add(baseModel.getKey());
        }
        return keys;
    }

    /**
     * There is no null check, unlike getKeysFromList, so a null address list throws
     * NullPointerException. Each location becomes a map holding its key, cutoff date time, order
     * and address type code, in list order.
     */
    private ArrayList<HashMap<String, Object>> getAddressesHashMap(ArrayList<LocationModel> locationModels) {
        ArrayList<HashMap<String, Object>> addresses = new ArrayList<>();
        for (LocationModel locationModel : locationModels) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("addressKey", locationModel.getKey());
            hashMap.put("cutOff", locationModel.getDateTime());
            hashMap.put("order", locationModel.getOrder());
            hashMap.put("type", locationModel.getEnumAddressType().value);
            addresses.add(hashMap);
        }
        return addresses;
    }
}
