/*
 * Immutable holder of a month label, earnings text and transactions; every field defaults to
 * empty.
 */
package com.evdezo.wallet.v1

import com.evdezo.transactions_api_module.model.TransactionModel

data class PaymentHistoryPayLoad(
    val currentMonth: String = "",
    val totalEarnings: String = "",
    val shipments: List<TransactionModel> = emptyList()
)
