/*
 * Carriers and job key for a bid or an assignment; the partner key and location are optional.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

import android.location.Location

data class BidRequest(
    val carrierBidRequestList: List<CarrierBidRequest>,
    val jobKey: String,
    val partnerKey: String = "",
    val location: Location? = null
)
