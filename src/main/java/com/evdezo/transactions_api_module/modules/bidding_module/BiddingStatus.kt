/*
 * Two flags, isCalled and isSuccess, both false unless set at construction.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

data class BiddingStatus(
    val isCalled: Boolean = false,
    val isSuccess: Boolean = false
)
