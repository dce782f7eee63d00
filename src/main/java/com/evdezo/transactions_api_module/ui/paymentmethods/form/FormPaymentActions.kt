/*
 * Defines the closed set of actions for adding, editing and removing a payment method; each
 * subclass carries only the data its action needs, so a `when` over them can be exhaustive.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod

sealed class FormPaymentActions{
    /**
     * The payment method may be left out, but a static payment method must always be given.
     */
    data class GetBankNames(val paymentMethod: PaymentMethod? = null, val staticPaymentMethod: StaticPaymentMethod): FormPaymentActions()
    data class SetBankSelection(val bank: StaticModel): FormPaymentActions()
    data class ValidateField(val text: String, val fieldId: FieldId): FormPaymentActions()
    data class SetDefaultMethod(val isDefault: Boolean): FormPaymentActions()
    data class SubmitForm(val paymentKey: String): FormPaymentActions()
    data class UpdateMethod(val paymentMethod: PaymentMethod): FormPaymentActions()
    data class DeleteMethod(val paymentMethod: PaymentMethod): FormPaymentActions()
    data class CheckDefault(val paymentMethod: PaymentMethod? = null): FormPaymentActions()
}
