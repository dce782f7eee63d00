package com.evdezo.transactions_api_module.controllers.assign_carrier;

import com.evdezo.base_module.base.BaseViewModel;

/**
 * Reports an assignment through the success and fail LiveData of BaseViewModel, each carrying the
 * request code.
 */
public class AssignCarriersViewModel extends BaseViewModel {
}
