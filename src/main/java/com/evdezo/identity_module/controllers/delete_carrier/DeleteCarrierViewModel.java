package com.evdezo.identity_module.controllers.delete_carrier;

import com.evdezo.base_module.base.BaseViewModel;

/**
 * Carries the delete-carrier outcome: the service code on success or failure, and the error code
 * on failure.
 */
public class DeleteCarrierViewModel extends BaseViewModel {
}
