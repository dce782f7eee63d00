/*
 * Loads and extends a shipment's deposit list over the API and publishes it to the fragment
 * through LiveData. getDeposits and requestDeposits send calls tagged 901 and 902, with this
 * object as the callback. onSuccess either replaces the list with the parsed response (901) or
 * appends the parsed entries to it (902), and posts the resulting list in both cases. Failures of
 * either call go to the base class's fail LiveData, and a successful request also posts its api id
 * to the success LiveData.
 */
package com.evdezo.go.ui.activities.shipment_details.deposits;

import androidx.lifecycle.MutableLiveData;

import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.go.GoApplication;
import com.evdezo.go.model.DepositModel;
import com.evdezo.go.ui.activities.base.GoBaseViewModel;
import com.evdezo.go.utilities.helper.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ShipmentsDepositsViewModel extends GoBaseViewModel implements ViewAPIHelper {

    private MutableLiveData<ArrayList<DepositModel>> depositsListMutableLiveData;
    private ArrayList<DepositModel> depositsList;

    public ShipmentsDepositsViewModel() {
        depositsListMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<ArrayList<DepositModel>> getDepositsListMutableLiveData() {
        return depositsListMutableLiveData;
    }

    void setDepositsListMutableLiveData(ArrayList<DepositModel> depositsList) {
        // postValue may be called from any thread; when several posts arrive before the main
        // thread runs, observers receive only the latest.
        depositsListMutableLiveData.postValue(depositsList);
    }

    public ArrayList<DepositModel> getDepositsList() {
        // Returns a new empty list rather than null before the first load, which gives
        // handleRequestDepositResponse something to append to.
        return depositsList == null ? new ArrayList<>() : depositsList;
    }

    public void setDepositsList(ArrayList<DepositModel> depositsList) {
        this.depositsList = depositsList;
    }

    // 901: get deposits, 902: request deposit
    @Override
    public void onSuccess(String successResponse, int apiType) {
        // Any api id other than 901 or 902 is ignored.
        switch (apiType) {
            case 901: {
                depositsList = parseHelper.parseGetDeposits(parseHelper.parseJsonArray(successResponse));
                setDepositsListMutableLiveData(depositsList);
                break;
            }
            case 902: {
                handleRequestDepositResponse(successResponse);
                setSuccessResponseLiveData(apiType);
                break;
            }
        }
    }

    @Override
    public void onFailure(int errorType, int apiType) {
        // Both ids take the same path; the observer can tell them apart only by the apiType it
        // receives as the value.
        switch (apiType) {
            case 901: {
                setFailResponseLiveData(apiType);
                break;
            }
            case 902: {
                setFailResponseLiveData(apiType);
                break;
            }
        }
    }

    void requestDeposits(String shipmentKey, String depositTypeKey, String depositValue) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The body nests a single entry under Requests, next to the shipment's TransactionKey; the
        // entry has an empty Comment and carries the value as the trimmed text, not as a number.
        requestParams.put("TransactionKey", shipmentKey);


        HashMap<String, Object> item = new HashMap<>();
        item.put("Category", depositTypeKey);
        item.put("Value", depositValue);
        item.put("Comment", "");

        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        list.add(item);

        requestParams.put("Requests", list);

        // Posted as form data; the reply arrives in onSuccess or onFailure with id 902.
        apiHelper.postFormData(requestParams,
                "https://financials.logistics.example/api/Financials/AddTransactionRequest", 902, this);
    }

    void getDeposits(String shipmentKey) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The query parameter is spelled transactionKey here, lower-case, unlike TransactionKey in
        // requestDeposits; no headers are added.
        requestParams.put("transactionKey", shipmentKey);

        HashMap<String, Object> requestHeaders = new HashMap<>();

        apiHelper.getData(requestParams, requestHeaders,
                "https://financials.logistics.example/api/Financials/GetTransactionRequests", 901, this);
    }

    private void handleRequestDepositResponse(String successResponse) {
        // Reassigning the field means that, before any load, the appended entries go into a fresh
        // list, which is then kept.
        depositsList = getDepositsList();
        // Entries returned by the request are parsed the same way as a list load and added at the
        // end; the same list object is posted again, so the fragment rebuilds its adapter from it.
        depositsList.addAll(parseHelper.parseGetDeposits(parseHelper.parseJsonArray(successResponse)));
        setDepositsListMutableLiveData(depositsList);
    }

    void tempFillDeposits() {
        ArrayList<DepositModel> depositList = new ArrayList<>();
        PreferenceHelper preferenceHelper = new PreferenceHelper(GoApplication.getAppContext());
        // Builds five sample deposits, with keys "1" to "5" and values 123 to 615 in steps of 123,
        // and posts them without calling the API.
        for (int i = 1; i < 6; i++) {

            DepositModel depositModel = new DepositModel();
            depositModel.setKey("" + i);
            // Takes the stored deposit types at indices 1 to 5, so it needs at least six stored
            // types.
            depositModel.setDepositTypeBaseModel(preferenceHelper.getDeposits().get(i));
            depositModel.setValue("" + (i * 123));

            // i % 3 cycles the status: i=1 gives Rejected, 2 Pending, 3 Approved, 4 Rejected and 5
            // Pending; Claimed is never produced.
            if (i % 3 == 0) {
                depositModel.setStatus(EnumDepositStatus.Approved);
            } else if (i % 3 == 1) {
                depositModel.setStatus(EnumDepositStatus.Rejected);
            } else {
                depositModel.setStatus(EnumDepositStatus.Pending);
            }

            depositList.add(depositModel);
        }
        setDepositsListMutableLiveData(depositList);
    }
}
