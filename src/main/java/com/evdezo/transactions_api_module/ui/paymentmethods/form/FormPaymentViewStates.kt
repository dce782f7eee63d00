/*
 * Immutable screen state for the payment-method form, rebuilt by the view model's reducer through
 * copy calls, one field group per result.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import com.evdezo.transactions_api_module.forms.holders.FormViewState
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel

/**
 * The message stays -1 until a Success supplies one, and fieldsViewStates holds only the most
 * recently validated field with its id.
 */
data class FormPaymentViewStates(
    val isLoading: Boolean = false,
    val isSubmitted: Boolean = false,
    val message: Int = -1,
    val error: Throwable? = null,
    val isDefaultEnabled: Boolean = true,
    val isDefaultChecked: Boolean = false,
    val fieldsViewStates: Pair<FormViewState, FieldId> = FormViewState() to FieldId.HolderName,
    val banksList: List<StaticModel> = listOf(),
    val bankFieldViewState: FormViewState = FormViewState()
)
