/*
 * Wallet result with total earnings, defaulting to 0, and date groups of transactions.
 */
package com.evdezo.wallet

data class WalletResponse(
    val totalEarnings: String = "0",
    val shipments: List<WalletTransactionGroup> = emptyList()
)
