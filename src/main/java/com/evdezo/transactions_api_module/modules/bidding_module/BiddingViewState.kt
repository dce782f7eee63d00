/*
 * Immutable snapshot of the bidding screen that BiddingViewModel replaces through copy. The
 * default biddingStatus keeps isCalled false until a submission completes.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

data class BiddingViewState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val isDifferentVehicleType: Boolean = false,
    val currencyResource: Int = 0,
    val transactionTypeResources: TransactionTypeResources? = null,
    val biddingStatus: BiddingStatus = BiddingStatus(
        isCalled = false,
        isSuccess = false
    ),
    val canShowEvdezoPrice: Boolean = true
)
