/*
 * Shows wallet transaction groups as collapsible rows, each with a formatted date, total and count
 * above a nested list of that group's transactions. ListAdapter diffs submitted lists with
 * WalletTransactionGroup.DIFF_CALLBACK. Each bind gives the nested RecyclerView a new
 * PaidTransactionsAdapter, and all nested lists share one RecycledViewPool. Tapping a row flips
 * the group's own isExpanded flag, toggles the nested list and caret, and logs an analytics event.
 */
package com.evdezo.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.components.text_views.FaTextView
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.IDisplayShipments
import com.evdezo.wallet.analytics.Events
import com.evdezo.wallet.v1.PaidTransactionsAdapter

class WalletGroupAdapter constructor(
    private val onMyShipmentsInteraction: IDisplayShipments,
    private val enumDisplayTransactionsType: EnumDisplayTransactionsType,
    private val enumAppName: EnumAppName,
    private val preferenceHelper: BaseModelPreferenceHelper,
) : ListAdapter<WalletTransactionGroup, WalletGroupAdapter.WalletGroupViewHolder>(
    WalletTransactionGroup.DIFF_CALLBACK
) {

    /**
     * One pool for every nested transaction list, so inner item views can move between rows; it is
     * also passed into PaidTransactionsAdapter.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletGroupViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wallet_group, parent, false)
        return WalletGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: WalletGroupViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    inner class WalletGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * position is the adapter position at bind time and is used only in the analytics event.
         */
        fun bind(item: WalletTransactionGroup, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_payment_date_value).text =
                UtilitiesDates.formatWalletDate(item.date, preferenceHelper.locale)
            itemView.findViewById<TextView>(R.id.tv_total_value).text =
                Utilities.convertNumbersToArabic(item.total, preferenceHelper.locale)
            itemView.findViewById<TextView>(R.id.tv_loads_count_value).text =
                Utilities.convertNumbersToArabic(item.count.toString(), preferenceHelper.locale)

            itemView.findViewById<RecyclerView>(R.id.rv_transactions).apply {
                // Visibility is read from the stored flag, so a recycled row shows the state of
                // the group it now holds, not of the previous one.
                visibility = if (item.isExpanded) View.VISIBLE else View.GONE
                itemAnimator = DefaultItemAnimator()
                // The inner list takes no part in nested scrolling with the outer list.
                isNestedScrollingEnabled = false
                setRecycledViewPool(this@WalletGroupAdapter.viewPool)
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // A new adapter is created and filled with this group's transactions on every
                // bind.
                adapter = PaidTransactionsAdapter(
                    context,
                    onMyShipmentsInteraction,
                    enumDisplayTransactionsType,
                    enumAppName,
                    viewPool
                ).apply { submitList(item.transactions) }
            }

            setArrowIcon(itemView.findViewById(R.id.fa_arrow), item.isExpanded)

            // The click mutates the group object directly instead of submitting a new list, so
            // DiffUtil does not run and only this row's views change.
            itemView.setOnClickListener {
                // Example: a collapsed group (false) becomes true, showing its list and an up
                // caret.
                item.isExpanded = !item.isExpanded
                itemView.findViewById<RecyclerView>(R.id.rv_transactions).visibility =
                    if (item.isExpanded) View.VISIBLE else View.GONE
                Events.logExpandedPaidLoads(position, item.date)
                val arrowIcon = itemView.findViewById<FaTextView>(R.id.fa_arrow)
                setArrowIcon(arrowIcon, item.isExpanded)
            }
        }

        /**
         * The caret glyph comes from string resources and is drawn by FaTextView.setImage.
         */
        private fun setArrowIcon(faTextView: FaTextView, isExpanded: Boolean) {
            val iconText = if (isExpanded) {
                faTextView.context.getString(R.string.fa_caret_up)
            } else {
                faTextView.context.getString(R.string.fa_caret_down)
            }
            faTextView.setImage(iconText)
        }
    }
}
