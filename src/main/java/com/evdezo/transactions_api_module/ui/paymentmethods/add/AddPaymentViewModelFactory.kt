/*
 * Builds the two view models that need a PaymentMethodsRepository, and hands each of them the same
 * repository given to the factory.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.transactions_api_module.ui.paymentmethods.PaymentMethodsRepository
import com.evdezo.transactions_api_module.ui.paymentmethods.main.PaymentMethodViewModel

@Suppress("UNCHECKED_CAST")
class AddPaymentViewModelFactory(private val repository: PaymentMethodsRepository) :
    ViewModelProvider.Factory {

    /**
     * Classes are matched exactly, and any other class throws IllegalArgumentException. The cast
     * to T holds because each branch builds exactly the class that was asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == AddPaymentMethodViewModel::class.java) {
            AddPaymentMethodViewModel(repository) as T
        } else if (modelClass == PaymentMethodViewModel::class.java) {
            PaymentMethodViewModel(repository) as T
        } else {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
    }


}
