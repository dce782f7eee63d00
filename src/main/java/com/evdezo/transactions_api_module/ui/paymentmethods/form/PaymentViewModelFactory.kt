/*
 * Supplies a ViewModelProvider with the payment form's view model, which is built around the
 * action processor given to this factory.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod

class PaymentViewModelFactory(
    private val paymentMethod: PaymentMethod?,
    private val staticPaymentMethod: StaticPaymentMethod,
    private val formPaymentFormActionProcessor: PaymentFormActionProcessor
) : ViewModelProvider.Factory {

    /**
     * The class is matched exactly, so only FromPaymentViewModel is built. Any other class,
     * subclasses included, throws IllegalArgumentException, and the result is cast to T without a
     * check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            FromPaymentViewModel::class.java -> FromPaymentViewModel(
                formPaymentFormActionProcessor
            )
            else -> throw IllegalArgumentException("unknown model class $modelClass")
        } as T
}
