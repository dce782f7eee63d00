/*
 * Models what the main payment methods screen can show: loading, a loaded list of methods with the
 * banks that label them, or a failure whose cause may be null.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.main

import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod

sealed class MainPaymentMethodsViewState {
    object LOADING : MainPaymentMethodsViewState()
    data class Success(val list: List<PaymentMethod>, val bankList : List<StaticModel>) : MainPaymentMethodsViewState()
    data class Failure(val error: Throwable?) : MainPaymentMethodsViewState()
}
