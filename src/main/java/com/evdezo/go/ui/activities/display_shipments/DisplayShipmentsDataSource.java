/*
 * Supplies shipments page by page to the paging library by calling the transactions API with the
 * current filter and display type. loadInitial and loadAfter both go through getShipments. It
 * posts LOADING, fills in the shippers and requests a page number, and on reply hands the list and
 * the next page key to whichever callback it was given. Page keys are 1-based page numbers, and
 * networkState carries LOADING, SUCCESS or FAILED for the screen to observe.
 */
package com.evdezo.go.ui.activities.display_shipments;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.evdezo.apibasemodule.enums.EnumNetworkState;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.go.GoApplication;
import com.evdezo.identity_module.helpers.IdentityModulePreferenceHelper;
import com.evdezo.transactions_api_module.TransactionApiModuleController;
import com.evdezo.transactions_api_module.controllers.get_transactions.IGetTransactionsList;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.ArrayList;

public class DisplayShipmentsDataSource extends PageKeyedDataSource<Integer, TransactionModel> {
    private static final String TAG = "DisplayShipmentsDataSource";
    private MutableLiveData initialLoading = new MutableLiveData();
    private MutableLiveData networkState = new MutableLiveData();

    private ShipmentsFilterModel shipmentsFilterModel;
    private EnumDisplayTransactionsType enumDisplayTransactionsType;

    DisplayShipmentsDataSource(ShipmentsFilterModel shipmentsFilterModel, EnumDisplayTransactionsType enumDisplayTransactionsType) {
        this.shipmentsFilterModel = shipmentsFilterModel;
        this.enumDisplayTransactionsType = enumDisplayTransactionsType;
    }


    public MutableLiveData getInitialLoading() {
        return initialLoading;
    }

    MutableLiveData getNetworkState() {
        return networkState;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, TransactionModel> callback) {
        getShipments(null, null, callback);
    }

    /**
     * Left empty: loading starts at page 1 and only moves forward, so there is no earlier page to
     * fetch.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, TransactionModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, TransactionModel> callback) {
        getShipments(params, callback, null);
    }

    /**
     * Exactly one of callback and initialCallback is non-null; params is null only for the initial
     * load, and the success handler uses that to pick which callback to answer.
     */
    private void getShipments(final LoadParams<Integer> params,
                              final LoadCallback<Integer, TransactionModel> callback,
                              final LoadInitialCallback<Integer, TransactionModel> initialCallback) {

        // postValue is used because the paging library runs loads on its fetch executor, off the
        // main thread.
        networkState.postValue(EnumNetworkState.LOADING);

        // Writes the shipper keys into the filter before each request, so the request carries
        // either the chosen shippers or all stored ones.
        shipmentsFilterModel.setShippers(getShippers());

        TransactionApiModuleController.getInstance(GoApplication.getAppContext(), "GO").getTransactionsList(
                enumDisplayTransactionsType, "", shipmentsFilterModel, getPageNumber(params), new IGetTransactionsList() {

                    @Override
                    public void onGetTransactionsSuccess(ArrayList<TransactionModel> transactionModels) {
                        if (params != null) {
                            callback.onResult(transactionModels, params.key + 1);
                        } else {
                            // A null previous key marks the first page as the start of the list;
                            // the next key is 2, so the first loadAfter asks for page 2 and then
                            // passes 3.
                            initialCallback.onResult(transactionModels, null, 1 + 1);
                        }

                        networkState.postValue(EnumNetworkState.SUCCESS);
                    }

                    @Override
                    public void onGetTransactionsFailed(int error_code) {
                        networkState.postValue(EnumNetworkState.FAILED);
                    }
                });
    }


    /**
     * Null params means the initial load, which asks for page 1; later loads ask for the key the
     * previous result passed along.
     */
    private int getPageNumber(final LoadParams<Integer> params) {
        return (params != null) ? params.key : 1;
    }

    /**
     * An empty or missing shipper selection means every shipper stored in the identity
     * preferences, taken by key; otherwise the selection is kept as is.
     */
    private ArrayList<String> getShippers() {
        IdentityModulePreferenceHelper identityModulePreferenceHelper = new IdentityModulePreferenceHelper(GoApplication.getAppContext(), "GO");
        ArrayList<String> shippersKeys;
        if (shipmentsFilterModel.getShippers() == null ||
                shipmentsFilterModel.getShippers().isEmpty()) {
            ArrayList<BaseModel> shippers = identityModulePreferenceHelper.getShippers();
            shippersKeys = new ArrayList<>();
            for (BaseModel shipper : shippers) {
                shippersKeys.add(shipper.getKey());
            }
        } else {
            shippersKeys = shipmentsFilterModel.getShippers();
        }
        return shippersKeys;
    }


}
