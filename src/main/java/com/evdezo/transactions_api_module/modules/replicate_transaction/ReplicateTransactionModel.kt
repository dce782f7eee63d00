/*
 * Input for one replicate request; a date is null when its strings could not be parsed.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction

import java.util.Date

data class ReplicateTransactionModel(
    val transactionKey: String = "",
    val notes: String = "",
    val pickupDate: Date? = null,
    val dropOffDate: Date? = null,
    val numberOfVehicles: Int = 1
)
