/*
 * Shows a list of form models in a RecyclerView, with a layout and view holder chosen by model
 * type. getItemViewType maps each model to a layout resource id. onCreateViewHolder inflates that
 * id and wraps it in the matching holder, and onBindViewHolder hands the model to that holder.
 * List updates are diffed through FormModel.DIFF_CALLBACK.
 */
package com.evdezo.transactions_api_module.forms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.forms.holders.DropdownViewHolder
import com.evdezo.transactions_api_module.forms.holders.FormViewHolder
import com.evdezo.transactions_api_module.forms.holders.InputFieldViewHolder

class FormsAdapter(
    private val context: Context
) : ListAdapter<FormModel, FormViewHolder>(FormModel.DIFF_CALLBACK) {

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can pass it straight
     * to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is InputFieldModel -> INPUT_FIELD
            is DropdownModel<*> -> DROP_DOWN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val inflater = LayoutInflater.from(context)

        val view: View = inflater.inflate(viewType, parent, false)

        return when (viewType) {
            INPUT_FIELD -> InputFieldViewHolder(context, view)
            DROP_DOWN -> DropdownViewHolder(context, view)
            else -> InputFieldViewHolder(context, view)
        }
    }

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val model = getItem(position)

        // These casts hold because each holder was created from the view type that getItemViewType
        // gave this same model class.
        when (holder) {
            is InputFieldViewHolder -> holder.bind(model as InputFieldModel)
            is DropdownViewHolder -> holder.bind(model as DropdownModel<*>)
        }
    }

    companion object {
        val INPUT_FIELD = R.layout.form_input_field
        val DROP_DOWN = R.layout.form_dropdown_field
    }
}
