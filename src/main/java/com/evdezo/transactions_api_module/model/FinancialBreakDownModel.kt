/*
 * Groups a transaction's total, deposits, remaining price and breakdown event list; every field is
 * nullable and defaults to null.
 */
package com.evdezo.transactions_api_module.model

import java.util.ArrayList

data class FinancialBreakDownModel(
    var transactionTotalPrice: Long? = null,
    var transactionDeposits: Long? = null,
    var eventsList: ArrayList<FinancialBreakDownEventModel>? = null,
    var transactionRemainingPrice: Long? = null
)
