/*
 * Requests the carriers suggested for one transaction with a GET keyed by transactionKey. It
 * parses the JSON array reply into SuggestedCarrierModel objects and publishes them to the
 * activity's SuggestedCarriersViewModel. The result list is shared state: the caller may hand in
 * its own list, and each successful reply clears and refills it in place before posting that same
 * instance. On failure the error code is stored before the fail signal is raised. Replies with any
 * other request code are ignored.
 */
package com.evdezo.transactions_api_module.controllers.suggested_carriers;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdezo.apibasemodule.APIParseHelper;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.apibasemodule.base.BaseController;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule;
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;
import com.evdezo.transactions_api_module.model.SuggestedCarrierModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asks the server which carriers suit a transaction. The caller's list is filled with the answer
 * and then posted to the activity's SuggestedCarriersViewModel.
 */
public class SuggestedCarriersController extends BaseController implements ViewAPIHelper {
    private final SuggestedCarriersViewModel suggestedCarriersViewModel;
    /**
     * Starts as an empty list of its own, so a reply that arrives before
     * setSuggestedCarrierModelArrayList still has a list to fill.
     */
    private ArrayList<SuggestedCarrierModel> suggestedCarrierModelArrayList = new ArrayList<>();

    public SuggestedCarriersController(Activity activity, String prefKey) {
        super(activity, prefKey);
        suggestedCarriersViewModel = ViewModelProviders.of((FragmentActivity) activity).get(SuggestedCarriersViewModel.class);
    }

    /**
     * Keeps the caller's reference, not a copy, so the caller's list changes on the next
     * successful reply.
     */
    public void setSuggestedCarrierModelArrayList(ArrayList<SuggestedCarrierModel> suggestedCarrierModelArrayList) {
        this.suggestedCarrierModelArrayList = suggestedCarrierModelArrayList;
    }

    public void getSuggestedCarriers(String transactionKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transactionKey", transactionKey);
        apiHelper.getData(params, new HashMap<>(), ConstantServiceURLsTransactionsAPIModule.TRANSACTIONS_SUGGESTED_CARRIERS,
                ConstantServiceCodesTransactionsAPIModule.TRANSACTIONS_SUGGESTED_CARRIERS, this);
    }

    @Override
    public void onSuccess(String response, int apiCode) {
        if (apiCode != ConstantServiceCodesTransactionsAPIModule.TRANSACTIONS_SUGGESTED_CARRIERS)
            return;
        // Clearing first means the list holds only the latest reply. An empty array leaves it
        // empty, and that empty list is still posted.
        suggestedCarrierModelArrayList.clear();
        for (JsonElement jsonElement : new APIParseHelper().parseJsonArray(response)) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            SuggestedCarrierModel suggestedCarrierModel = new SuggestedCarrierModel();
            suggestedCarrierModel.setKey(jsonObject.get("key").getAsString());
            // name and mobile go through getString, so a field that is absent or JSON null leaves
            // the model's value null.
            suggestedCarrierModel.setFullName(getString(jsonObject, "name"));
            suggestedCarrierModel.setMobileNumber(getString(jsonObject, "mobile"));
            String vehicleType = getString(jsonObject, "vehicleType");
            // The vehicle type is resolved by matching the key against the vehicles held by
            // preferenceHelper. Without a vehicleType field, the model's vehicle type is never
            // set.
            if (vehicleType != null)
                suggestedCarrierModel.setVehicleType(BaseModel.searchInBaseModelByKey(vehicleType, preferenceHelper.getVehicles()));
            suggestedCarrierModelArrayList.add(suggestedCarrierModel);
        }
        // The same list object is posted after every reply, so observers hold the instance this
        // controller keeps clearing and refilling.
        suggestedCarriersViewModel.setSuggestedCarriersLiveData(suggestedCarrierModelArrayList);
    }

    @Override
    public void onFailure(int errorCode, int apiCode) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.TRANSACTIONS_SUGGESTED_CARRIERS) {
            suggestedCarriersViewModel.setFailResponseErrorCode(errorCode);
            suggestedCarriersViewModel.setFailResponseLiveData(apiCode);
        }
    }

    private String getString(JsonObject jsonObject, String key) {
        // Returns null for an absent key or JSON null instead of throwing, so callers can tell
        // whether a value was sent.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull())
            return jsonObject.get(key).getAsString();
        return null;
    }
}
