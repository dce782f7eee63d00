/*
 * Gives observers the shipper list. It serves the list from the shared CachedValues store when
 * that holds entries, and otherwise fetches every shipper from the server, caches the parsed
 * result and publishes it. Failures go to the base class's fail-response channel with the
 * request's API code.
 */
package com.evdezo.go.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.go.model.Shipper
import com.evdezo.go.ui.activities.base.GoBaseViewModel
import com.evdezo.go.utilities.caching.CachedValues
import com.evdezo.go.utilities.constants.ConstantServiceURLs

class GetShippersViewModel : GoBaseViewModel() {
    private val shippersListMutableLiveData = MutableLiveData<List<Shipper>>()

    private fun setShippersListMutableLiveData(shippersList: List<Shipper>) {
        // postValue can be called from any thread, so the network callback does not need to run on
        // the main thread.
        shippersListMutableLiveData.postValue(shippersList)
    }

    val shippersLiveData: LiveData<List<Shipper>>
        get() = shippersListMutableLiveData

    fun getShippers() {
        // A null or empty cache falls through to a fresh request.
        if (CachedValues.getShippersArrayList() != null) {
            if (CachedValues.getShippersArrayList().size != 0) {

                setShippersListMutableLiveData(CachedValues.getShippersArrayList())
                return

            }
        }

        val queries = java.util.HashMap<String, Any>()
        queries["pageNumber"] = 1
        queries["pageSize"] = -1

        val body = java.util.HashMap<String, Any>()
        body["paging"] = queries

        apiHelper.postFormData(
            body,
            ConstantServiceURLs.ACCOUNTS_GET_SHIPPERS,
            706,
            object : ViewAPIHelper {
                override fun onSuccess(response: String, apiCode: Int) {
                    val shippersArrayList = parseHelper.parseShippers(response)
                    // The cache is filled before publishing, so later calls skip the network.
                    CachedValues.setShippersArrayList(shippersArrayList)
                    setShippersListMutableLiveData(shippersArrayList)
                }

                override fun onFailure(errorCode: Int, apiCode: Int) {
                    setFailResponseLiveData(apiCode)
                }
            })
    }
}
