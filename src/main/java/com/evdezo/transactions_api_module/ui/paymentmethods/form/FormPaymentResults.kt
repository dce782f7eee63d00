/*
 * Defines the closed set of outcomes a payment method form reports: progress, errors, field
 * validation, bank lists and the default toggle.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import com.evdezo.transactions_api_module.forms.holders.FormViewState
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel

sealed class FormPaymentResults{
    /**
     * The error is nullable, so a failure may carry no cause.
     */
    data class Failure(val error: Throwable?): FormPaymentResults()
    object InFlight: FormPaymentResults()
    object Idle: FormPaymentResults()
    data class Success(val message: Int): FormPaymentResults()
    data class FormValidation(val formViewState: FormViewState,
     val fieldId: FieldId): FormPaymentResults()
    data class BankSelectionValidation(val formViewState: FormViewState): FormPaymentResults()
    data class BanksList(val list: List<StaticModel>): FormPaymentResults()
    /**
     * Checked and enabled are separate flags, so the toggle can appear checked yet disabled.
     */
    data class DefaultState(val isChecked: Boolean,val isEnabled : Boolean): FormPaymentResults()
}
