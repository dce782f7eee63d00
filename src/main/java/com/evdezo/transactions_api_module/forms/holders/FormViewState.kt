/*
 * Holds a field's validity, an optional string resource id for its error, and a loading flag.
 */
package com.evdezo.transactions_api_module.forms.holders

data class FormViewState(
    val isValid: Boolean = false,
    val error: Int? = null,
    val isLoading: Boolean = false
)
