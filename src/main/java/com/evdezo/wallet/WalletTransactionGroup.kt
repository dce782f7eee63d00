/*
 * Holds one date's wallet transactions with display total and count, a mutable expansion flag for
 * the list UI, and its diff rules.
 */
package com.evdezo.wallet

import androidx.recyclerview.widget.DiffUtil
import com.evdezo.transactions_api_module.model.TransactionModel

data class WalletTransactionGroup(
    val date: String,
    val total: String,
    val count: Int,
    val transactions: List<TransactionModel>,
    var isExpanded: Boolean = false
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<WalletTransactionGroup> = object : DiffUtil.ItemCallback<WalletTransactionGroup>() {
            override fun areItemsTheSame(oldItem: WalletTransactionGroup, newItem: WalletTransactionGroup): Boolean {
                // Groups are matched by date string alone, so equal dates count as one row.
                return oldItem.date == newItem.date
            }

            override fun areContentsTheSame(
                oldItem: WalletTransactionGroup,
                newItem: WalletTransactionGroup
            ): Boolean {
                // Data class equality also compares isExpanded and the transaction list.
                return oldItem == newItem
            }
        }
    }
}
