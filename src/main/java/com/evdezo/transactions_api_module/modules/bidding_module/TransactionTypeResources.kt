/*
 * Groups three integer resource ids for one transaction type.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

data class TransactionTypeResources(
    val faTransactionTypeResource: Int,
    val transactionColorResource: Int,
    val transactionTypeTextResource: Int
)
