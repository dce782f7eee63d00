/*
 * Builder functions for declaring forms in a lambda style. The Form-receiver variants register
 * each new model with the form through addFormItem and then run its init block. The top-level
 * variants only create and configure a model, which stays unattached to any form.
 */
package com.evdezo.transactions_api_module.forms

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.transactions_api_module.forms.holders.FormViewState
import java.util.UUID

inline fun Context.form(recyclerView: RecyclerView, init: Form.() -> Unit): Form {
    val form = Form(this, recyclerView)
    form.init()
    return form
}

inline fun Fragment.form(recyclerView: RecyclerView, init: Form.() -> Unit): Form {
    val form = Form(requireContext(), recyclerView)
    form.init()
    return form
}

inline fun View.form(recyclerView: RecyclerView, init: Form.() -> Unit): Form {
    val form = Form(context, recyclerView)
    form.init()
    return form
}

/**
 * If id is left out, a new random UUID is drawn on each call, so fields built without ids get
 * different ids.
 */
inline fun Form.inputField(
    hint: String, id: String = UUID.randomUUID().toString(), init: InputFieldModel.() -> Unit
): InputFieldModel {
    // init runs on the instance that addFormItem returns, so its settings land on the item the
    // form holds.
    val inputField = addFormItem(InputFieldModel(hint, id = id))
    inputField.init()
    return inputField
}

inline fun inputField(
    hint: String, id: String = UUID.randomUUID().toString(), init: InputFieldModel.() -> Unit
): InputFieldModel {
    val inputField = InputFieldModel(hint, id = id)
    inputField.init()
    return inputField
}


inline fun <reified T> Form.dropDown(
    hint: String,
    id: String = UUID.randomUUID().toString(),
    init: DropdownModel<T>.() -> Unit
): DropdownModel<T> {
    val dropdown = addFormItem(DropdownModel<T>(hint, id = id))
    dropdown.init()
    return dropdown
}

inline fun <reified T> dropDown(
    hint: String,
    id: String = UUID.randomUUID().toString(),
    noinline toStringMapper: (item: T) -> String = { it.toString() },
    init: DropdownModel<T>.() -> Unit
): DropdownModel<T> {
    val dropdown = DropdownModel(hint, toStringMapper = toStringMapper, id = id)
    dropdown.init()
    return dropdown
}

/**
 * With the defaults, the state is invalid, has no error and is not loading.
 */
fun inputFormViewState(
    isValid: Boolean = false, error: Int? = null, isLoading: Boolean = false
): FormViewState = FormViewState(isValid, error, isLoading)
