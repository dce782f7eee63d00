/*
 * Holds the replicate-transaction screen's state as one snapshot in LiveData. The state changes as
 * the user adjusts the vehicle count, checks dates or submits. Each public method asks the use
 * case for a value and publishes a new copy of the current snapshot. Submission flags loading
 * first. It then runs the request in viewModelScope and clears loading with the outcome.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReplicateTransactionViewModel(private val replicateTransactionUseCase: ReplicateTransactionUseCase) :
    ViewModel() {
    private val viewStateImpl = MutableLiveData<ReplicateTransactionViewState>()
    val viewState: LiveData<ReplicateTransactionViewState> = viewStateImpl

    private fun currentState() = viewStateImpl.value

    init {
        // Seeding a default state keeps currentState() non-null. Without it, every `copy` call
        // below would yield null, and the state would never be set.
        viewStateImpl.value = ReplicateTransactionViewState()
    }

    fun controlVehicleNumber(isAdding: Boolean) {
        // The use case owns the vehicle count and decides whether the subtract button shows, so
        // this only mirrors both values.
        viewStateImpl.value = currentState()?.copy(
            numberOfVehicles = replicateTransactionUseCase.getVehicleNumber(isAdding),
            canShowMinimizeNumberOfVehicles = replicateTransactionUseCase.canShowSubtractVehiclesButton()
        )
    }

    fun requestReplicateTransaction(
        transactionKey: String,
        pickupDate: String,
        pickupTime: String,
        dropOffDate: String,
        dropOffTime: String,
        notes: String
    ) {
        // Loading is published before the coroutine starts, so the UI reacts at once.
        viewStateImpl.value = currentState()?.copy(isLoading = true)
        viewModelScope.launch {
            val isReplicated = replicateTransactionUseCase.replicateTransactionRequest(
                replicateTransactionUseCase.getReplicateTransactionModel(
                    transactionKey, pickupDate, pickupTime,
                    dropOffDate, dropOffTime, notes
                )
            )
            // The state is read again after the request finishes, so changes made meanwhile are
            // kept. The success and error flags are always opposites.
            viewStateImpl.value = currentState()?.copy(
                isLoading = false,
                isTransactionReplicated = isReplicated,
                isReplicationError = !isReplicated
            )
        }
    }

    fun comparePickupAndDropOffDates(
        pickupDate: String,
        pickupTime: String,
        dropOffDate: String,
        dropOffTime: String
    ) {
        viewStateImpl.value = currentState()?.copy(
            datesValidationStatus =
            replicateTransactionUseCase.comparePickupAndDropOffDates(
                pickupDate, pickupTime,
                dropOffDate, dropOffTime
            )
        )
    }
}
