/*
 * Exposes the paged transaction list as an Rx Observable built from the grouped data source
 * factory, with pages fetched on the io scheduler. It also exposes a LiveData of the view state
 * that follows the factory's current source.
 */
package com.evdezo.transactions_api_module.ui.pastloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.model.TransactionModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GroupedTransactionsRepository(
    preferenceHelper: BaseModelPreferenceHelper,
    apiHelper: APIHelper,
    appName: EnumAppName,
    dataAccessPrivilege: LoadDataAccessPrivilege = LoadDataAccessPrivilege.Unspecified
) {

    /**
     * Pages of 20 with a prefetch distance of 4 and placeholders enabled; 20 also matches the
     * chunk size used for cancelled loads.
     */
    private val config: PagedList.Config by lazy {
        PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(4)
            .setPageSize(20)
            .build()
    }

    private val shipmentsDataSourceFactory = GroupedPodShipmentsDataSourceFactory(
        apiHelper, preferenceHelper, appName, dataAccessPrivilege
    )
    val groupedShipments: Observable<PagedList<TransactionModel>> =
        RxPagedListBuilder(shipmentsDataSourceFactory, config)
            .setFetchScheduler(Schedulers.io())
            .buildObservable()

    /**
     * switchMap moves to the state of whichever source the factory's source LiveData holds, so
     * observers follow each new source it publishes.
     */
    fun networkState(): LiveData<GroupedPODsViewState> =
        shipmentsDataSourceFactory.source.switchMap { it.state }

}
