/*
 * Posts bids and carrier assignments as form data through APIHelper and reports each outcome as a
 * Boolean. bidForJob and assignCarrier each build a map from a BidRequest, send it to a fixed
 * endpoint and treat a non-empty response as success. Vehicle type, categories and country are
 * read from BaseModelPreferenceHelper when the repository is constructed.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.extensions.postFormDataCoroutines
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.model.BaseModelWithList
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper

class BiddingRepository(
    private val apiHelper: APIHelper,
    preferenceHelper: BaseModelPreferenceHelper
) {

    /**
     * Read once at construction, so a later preference value is not reflected here.
     */
    val vehicleType: BaseModel? = preferenceHelper.vehicleType

    val vehiclesCategories: ArrayList<BaseModelWithList>? =
        preferenceHelper.vehiclesCategories

    val country: EnumCountry = preferenceHelper.country

    suspend fun bidForJob(bidRequest: BidRequest): Boolean {
        val formData = HashMap<String, Any>()
        formData["jobKey"] = bidRequest.jobKey
        formData["partner"] = bidRequest.partnerKey
        formData["carrierRequests"] =
            getCarrierBidRequestsMap(bidRequest.carrierBidRequestList)
        // Location is sent only when present, as a nested map of latitude and longitude.
        bidRequest.location?.apply {
            formData["Location"] = hashMapOf(
                "Latitude" to latitude,
                "Longitude" to longitude
            )
        }
        // runCatching catches every Throwable from the call, cancellation included, and turns it
        // into an empty string, so the method returns false.
        val result = runCatching {
            apiHelper.postFormDataCoroutines(
                formData,
                "https://bidding.app.example/api/Biding/AddJobBids",
                421
            )
        }.getOrDefault("")
        // Any non-empty response counts as success; an empty one or an HTTP failure as failure.
        return result.isNotEmpty()
    }

    suspend fun assignCarrier(bidRequest: BidRequest): Boolean {
        val formData = HashMap<String, Any>()
        formData["transactionKey"] = bidRequest.jobKey
        // Only carrier keys are sent; leg types and bid values are not used for assignment.
        formData["entities"] = bidRequest.carrierBidRequestList.map { it.carrierKey }

        val result = runCatching {
            apiHelper.postFormDataCoroutines(
                formData,
                "https://transactions.app.example/api/transactions/AssignDriver",
                427
            )
        }.getOrDefault("")
        return result.isNotEmpty()
    }

    /**
     * Turns each CarrierBidRequest into a map of carrierKey, the leg type's numeric value and bid,
     * keeping the input order; an empty input gives an empty list.
     */
    private fun getCarrierBidRequestsMap(carrierBidRequestsList: List<CarrierBidRequest>): List<HashMap<String, Any?>> {
        val list: MutableList<HashMap<String, Any?>> = arrayListOf()
        carrierBidRequestsList.forEach {
            val carrierBidRequest = hashMapOf<String, Any?>().apply {
                put("carrierKey", it.carrierKey)
                put("leg", it.enumLegTypes.value)
                put("bid", it.bidValue)
            }
            list.add(carrierBidRequest)
        }
        return list
    }
}
