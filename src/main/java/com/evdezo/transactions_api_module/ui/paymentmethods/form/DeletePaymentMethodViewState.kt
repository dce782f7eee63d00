/*
 * All four states are singletons, so a when over them can be exhaustive and each is compared by
 * identity. None carries data, so the cause of an error is not passed on.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

/**
 * Answer to "may this payment method be deleted": Loading while the saved methods are counted,
 * then whether deleting is allowed, or Error when the count could not be fetched.
 */
sealed class DeletePaymentMethodViewState {
    object Loading : DeletePaymentMethodViewState()
    object AllowedToDelete : DeletePaymentMethodViewState()
    object NotAllowedToDelete : DeletePaymentMethodViewState()
    object Error : DeletePaymentMethodViewState()
}
