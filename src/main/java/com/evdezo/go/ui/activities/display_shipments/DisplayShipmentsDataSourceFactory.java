/*
 * Builds a fresh shipments data source each time the paging library asks for one, using the filter
 * and display type the factory currently holds. Each new source is published through a LiveData so
 * observers can follow that source's network state. Invalidating the current source makes the
 * library call create() again.
 */
package com.evdezo.go.ui.activities.display_shipments;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType;
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel;

public class DisplayShipmentsDataSourceFactory  extends DataSource.Factory {

    private DisplayShipmentsDataSource displayShipmentsDataSource;
    private MutableLiveData<DisplayShipmentsDataSource> mutableLiveData;
    private ShipmentsFilterModel shipmentsFilterModel;
    private EnumDisplayTransactionsType enumDisplayTransactionsType;

    DisplayShipmentsDataSourceFactory(ShipmentsFilterModel shipmentsFilterModel, EnumDisplayTransactionsType enumDisplayTransactionsType) {
        mutableLiveData = new MutableLiveData<>();
        this.shipmentsFilterModel = shipmentsFilterModel;
        this.enumDisplayTransactionsType = enumDisplayTransactionsType;


    }

    @Override
    public DataSource create() {
        displayShipmentsDataSource = new DisplayShipmentsDataSource(shipmentsFilterModel, enumDisplayTransactionsType);
        mutableLiveData.postValue(displayShipmentsDataSource);
        return displayShipmentsDataSource;
    }

    MutableLiveData<DisplayShipmentsDataSource> getMutableLiveData() {
        return mutableLiveData;
    }

    /**
     * Acts on the source from the latest create(), so it can only be used once the paged list has
     * built one.
     */
    void invalidateDataSourceFactory() {
        displayShipmentsDataSource.invalidate();
    }

    /**
     * Only sources created after this call see the new filter; the current one keeps the old
     * filter.
     */
    void setValues(ShipmentsFilterModel shipmentsFilterModel) {
        this.shipmentsFilterModel = shipmentsFilterModel;
    }
}
