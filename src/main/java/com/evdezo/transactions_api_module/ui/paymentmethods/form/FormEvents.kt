/*
 * Sealed set of actions for the payment-method form, each carrying only the data it needs; because
 * the set is closed, a `when` over FormEvents can cover every case without an else branch.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod

sealed class FormEvents {
    /**
     * paymentMethod defaults to null, so an InitEvent can be built from the static method alone.
     */
    data class InitEvent(
        val paymentMethod: PaymentMethod? = null,
        val staticPaymentMethod: StaticPaymentMethod,

    ): FormEvents()

    data class DeleteMethod(
        val paymentMethod: PaymentMethod,
    ): FormEvents()

    data class BankSelection(
        val bank: StaticModel,
    ): FormEvents()

    data class ValidateFormField(
        val text: String,
        val fieldId: FieldId
    ): FormEvents()

    data class SetDefault(
        val isDefault: Boolean,
    ): FormEvents()

    data class CheckDefault(
        val paymentMethod: PaymentMethod? = null
    ): FormEvents()

    /**
     * paymentMethod is nullable but has no default, so every caller must pass it, even as null.
     */
    data class SubmitPaymentForm(
        val isEdit: Boolean,
        val paymentKey: String,
        val paymentMethod: PaymentMethod?,
    ): FormEvents()
}
