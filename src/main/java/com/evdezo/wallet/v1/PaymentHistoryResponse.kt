/*
 * Result of a payment-history request; defaults are empty text and list, earnings "0" and state
 * NONE.
 */
package com.evdezo.wallet.v1

import com.evdezo.transactions_api_module.model.TransactionModel

data class PaymentHistoryResponse(
    val currentMonth: String = "",
    val totalEarnings: String = "0",
    val shipments: List<TransactionModel> = emptyList(),
    val disableMode: EnumPaymentHistoryState = EnumPaymentHistoryState.NONE
)
