package com.evdezo.transactions_api_module.controllers.bidding;

import com.evdezo.base_module.base.BaseViewModel;

/**
 * Reports a bid or a bid approval through the success and fail LiveData of BaseViewModel, each
 * carrying the request code (421 bid, 441 approval).
 */
public class BiddingControllerViewModel extends BaseViewModel {
}
