package com.evdezo.transactions_api_module.controllers.replicate_transaction;

import com.evdezo.base_module.base.BaseViewModel;

/**
 * Reports a replication through the success and fail LiveData of BaseViewModel, each carrying the
 * request code 462.
 */
public class ReplicateTransactionResultViewModel extends BaseViewModel {
}
