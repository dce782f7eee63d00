package com.evdezo.transactions_api_module.modules.bidding_module

/**
 * Both flags default to false, meaning no bid has been made yet.
 */
data class BiddingStatus(
    val isBidHappened: Boolean = false,
    val isBidSuccess: Boolean = false
)
