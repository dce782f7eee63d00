/*
 * Snapshot of the replication screen, replaced via `copy`. By default it starts with one vehicle
 * and no loading, success or error.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction

data class ReplicateTransactionViewState(
    val isLoading: Boolean = false,
    var numberOfVehicles: Int = 1,
    var canShowMinimizeNumberOfVehicles: Boolean = false,
    var isTransactionReplicated: Boolean = false,
    var isReplicationError: Boolean = false,
    var datesValidationStatus: DatesValidationStatus =
        DatesValidationStatus(false, true)
)
