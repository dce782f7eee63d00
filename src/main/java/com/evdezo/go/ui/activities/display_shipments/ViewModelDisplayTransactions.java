/*
 * Holds the paged shipment list and its network state for the display-shipments screen. The caller
 * sets the filter and display type, then calls createViewModel. That wires a data source factory
 * into a LivePagedListBuilder running on a 20-thread pool and maps the factory's current source to
 * its network state. Changing the filter later goes through invalidateDataSourceFactory, which
 * rebuilds the source with the new filter.
 */
package com.evdezo.go.ui.activities.display_shipments;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.evdezo.apibasemodule.enums.EnumNetworkState;
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;
import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ViewModelDisplayTransactions extends ViewModel {

    private LiveData<PagedList<TransactionModel>> shipmentModelLiveData;
    private LiveData<EnumNetworkState> networkStateLiveData;
    private ExecutorService executor;
    private DisplayShipmentsDataSourceFactory myShipmentsDataSourceFactory;
    private PagedList.Config config;

    private ShipmentsFilterModel shipmentsFilterModel;
    private EnumDisplayTransactionsType enumDisplayTransactionsType;

    /**
     * Starts with a fresh filter that selects every shipment status, replaced only if the caller
     * supplies its own.
     */
    public ViewModelDisplayTransactions() {
        executor = Executors.newFixedThreadPool(20);
        initializeValues();
        shipmentsFilterModel.setStatuses(EnumShipmentStatus.getAllStatusesKeys());
    }

    /**
     * Null until createViewModel has run; the same holds for getNetworkStateLiveData.
     */
    LiveData<PagedList<TransactionModel>> getShipmentModelData() {
        return shipmentModelLiveData;
    }

    LiveData<EnumNetworkState> getNetworkStateLiveData() {
        return networkStateLiveData;
    }


    /**
     * The factory captures the filter and display type here, so setViewModel or
     * setShipmentsFilterModel must run first.
     */
    void createViewModel() {

        myShipmentsDataSourceFactory = new DisplayShipmentsDataSourceFactory(shipmentsFilterModel, enumDisplayTransactionsType);

        // switchMap follows each new data source the factory posts, so the network state comes
        // from the source currently loading.
        networkStateLiveData = Transformations.switchMap(myShipmentsDataSourceFactory.getMutableLiveData(), (Function<DisplayShipmentsDataSource, LiveData<EnumNetworkState>>) DisplayShipmentsDataSource::getNetworkState);

        // Pages hold 20 items, and the first load is hinted at 20 as well.
        config = new PagedList.Config.Builder().setEnablePlaceholders(true).setInitialLoadSizeHint(20).setPageSize((20)).build();
        shipmentModelLiveData = new LivePagedListBuilder(myShipmentsDataSourceFactory, config)
                .setFetchExecutor(executor)
                .build();

    }

    private void initializeValues() {
        shipmentsFilterModel = new ShipmentsFilterModel();
    }

    void setViewModel(ShipmentsFilterModel shipmentsFilterModel, EnumDisplayTransactionsType enumDisplayTransactionsType) {
        this.shipmentsFilterModel = shipmentsFilterModel;
        this.enumDisplayTransactionsType = enumDisplayTransactionsType;
    }

    /**
     * Sets the new filter first and then invalidates, so the replacement source is built with
     * the new filter.
     */
    void invalidateDataSourceFactory() {
        myShipmentsDataSourceFactory.setValues(shipmentsFilterModel);
        myShipmentsDataSourceFactory.invalidateDataSourceFactory();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the load threads once the ViewModel is discarded.
        executor.shutdown();
    }

    void setShipmentsFilterModel(ShipmentsFilterModel shipmentsFilterModel, EnumDisplayTransactionsType enumDisplayTransactionsType) {
        // A filter replaces the current one only when it is non-null and marked as filtered, as
        // prepareFilterModel in the filter presenter does; the display type is replaced on every
        // call.
        if (shipmentsFilterModel != null && shipmentsFilterModel.isFiltered()) {
            this.shipmentsFilterModel = shipmentsFilterModel;
        }

        this.enumDisplayTransactionsType = enumDisplayTransactionsType;

    }

    /**
     * Narrows the held filter to one job key, the given transaction's, or to none when the
     * transaction is null; the held filter is changed in place and returned.
     */
    ShipmentsFilterModel putJobKeyInFilteredModel(TransactionModel transactionModel) {
        if (shipmentsFilterModel == null) {
            shipmentsFilterModel = new ShipmentsFilterModel();

        }
        if (transactionModel == null) {
            shipmentsFilterModel.setJobKeys(new ArrayList<>());
            return shipmentsFilterModel;
        }

        ArrayList<String> transactionKeysArrayList = new ArrayList<>();
        transactionKeysArrayList.add(transactionModel.getKey());
        shipmentsFilterModel.setJobKeys(transactionKeysArrayList);

        return shipmentsFilterModel;
    }
}
