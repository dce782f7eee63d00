/*
 * Carries total earnings text and date groups of wallet transactions, both empty by default.
 */
package com.evdezo.wallet

data class WalletPayLoad(
    val totalEarnings: String = "",
    val shipments: List<WalletTransactionGroup> = emptyList()
)
