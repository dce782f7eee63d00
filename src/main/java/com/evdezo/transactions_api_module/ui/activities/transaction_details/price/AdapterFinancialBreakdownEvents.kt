/*
 * Backs a RecyclerView of financial breakdown rows kept in the adapter's own list.
 * ViewHolderFinancialCategory binds each row, using the preference helper and context given at
 * construction.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.price

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventModel

/**
 * The rows of a financial breakdown: submitList replaces them, addItem appends one at the end.
 */
class AdapterFinancialBreakdownEvents(
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val context: Context
) : RecyclerView.Adapter<ViewHolderFinancialCategory>() {

    /**
     * Owned by the adapter. submitList copies the caller's items into this list, so later changes
     * to the list that was passed in do not reach the rows.
     */
    private val financialEvents = ArrayList<FinancialBreakDownEventModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderFinancialCategory =
        ViewHolderFinancialCategory(
            LayoutInflater.from(parent.context).inflate(R.layout.item_financial, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolderFinancialCategory, position: Int) {
        holder.setData(financialEvents[position], preferenceHelper, context)
    }

    override fun getItemCount(): Int = financialEvents.size

    fun submitList(events: ArrayList<FinancialBreakDownEventModel>) {
        financialEvents.clear()
        financialEvents.addAll(events)
        // Redraws every row, because the whole content may have changed.
        notifyDataSetChanged()
    }

    fun addItem(event: FinancialBreakDownEventModel) {
        financialEvents.add(event)
        // After the add, the new row's index is size minus one; with 3 rows already shown, the new
        // one goes in at index 3.
        notifyItemInserted(financialEvents.size - 1)
    }
}
