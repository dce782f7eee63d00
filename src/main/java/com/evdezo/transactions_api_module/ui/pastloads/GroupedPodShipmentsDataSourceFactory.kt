/*
 * Acts as the paging factory for grouped POD shipments. Each create call builds a new
 * GroupedPodShipmentsPaging from the API helper, preferences, app name and access privilege. It
 * also publishes that instance through source, so observers can reach the data source that is
 * currently active.
 */
package com.evdezo.transactions_api_module.ui.pastloads

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.model.TransactionModel

class GroupedPodShipmentsDataSourceFactory(
    private val apiHelper: APIHelper,
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val appName: EnumAppName,
    private val dataAccessPrivilege: LoadDataAccessPrivilege = LoadDataAccessPrivilege.Unspecified,
) :
    DataSource.Factory<Int, TransactionModel>() {
    val source = MutableLiveData<GroupedPodShipmentsPaging>()
    override fun create(): DataSource<Int, TransactionModel> {
        val shipmentsDataSource = GroupedPodShipmentsPaging(apiHelper, preferenceHelper, appName, dataAccessPrivilege)
        // postValue allows create to run off the main thread. If several sources are posted before
        // delivery, observers may see only the latest one.
        source.postValue(shipmentsDataSource)
        return shipmentsDataSource
    }
}
