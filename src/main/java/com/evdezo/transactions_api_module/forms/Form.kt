/*
 * Wires a RecyclerView to a FormsAdapter and appends rows. Each addFormItem call stores the row
 * and submits a fresh copy of the list to the adapter.
 */
package com.evdezo.transactions_api_module.forms

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows its rows in the given RecyclerView, in the order they are added. The context must be a
 * LifecycleOwner (an activity), since each row holder follows its lifecycle.
 */
class Form(context: Context, recyclerView: RecyclerView) {

    private val formsAdapter = FormsAdapter(context)
    private val formItems = mutableListOf<FormModel>()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = formsAdapter
    }

    fun <T : FormModel> addFormItem(formItem: T): T {
        formItems.add(formItem)
        // Submitting a copy means the adapter never holds the list this class keeps appending to.
        // The return value lets callers keep configuring the row they added.
        formsAdapter.submitList(formItems.toList())
        return formItem
    }
}
