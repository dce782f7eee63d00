/*
 * Holds the wallet screen state as a StateFlow and loads transactions for a date range through
 * WalletUseCase. Each load marks the state as loading and cancels any earlier load. The use case
 * then prepares the range, and the fetched payload or the error is written back into the state.
 * Init starts a load for today, and getWalletTransactionsCache reloads the last stored range.
 */
package com.evdezo.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class WalletViewModel(private val walletUseCase: WalletUseCase) : ViewModel() {
    private val viewStateImpl = MutableStateFlow(WalletViewState())
    val viewState: StateFlow<WalletViewState> = viewStateImpl

    private val dateRangeImpl = MutableStateFlow(LocalDate() to LocalDate())
    var dateRange: StateFlow<Pair<LocalDate, LocalDate>> = dateRangeImpl
    private var transactionsJob: Job? = null
    init {
        getWalletTransactions(LocalDate(), LocalDate())
    }

    fun getWalletTransactions(fromDate: LocalDate, toDate: LocalDate) {
        // The loading flag is set and the old error cleared on the caller's thread, before
        // launching, so observers see the new request at once.
        viewStateImpl.value = viewStateImpl.value.copy(isLoading = true, error = null)
        // Cancelling the earlier job stops a slower, older request from overwriting the state
        // after a newer range was chosen.
        transactionsJob?.cancel()
        transactionsJob = viewModelScope.launch {
            try {
                val dates = walletUseCase.prepareSelectedRange(fromDate, toDate)
                // The prepared range (today widened to the month at first) is stored before the
                // fetch, so getWalletTransactionsCache repeats the latest accepted range even if
                // its request failed; a refused range leaves the stored one.
                dateRangeImpl.value = dates
                viewStateImpl.value = viewStateImpl.value.copy(selectedDates = dates)
                val response =
                    walletUseCase.getWalletTransactions(dates!!)
                viewStateImpl.value = viewStateImpl.value.copy(
                    isLoading = false,
                    isSuccess = true,
                    error = null,
                    isEmptyStateShouldShown = response.shipments.isEmpty(),
                    payLoad = WalletPayLoad(
                        totalEarnings = response.totalEarnings, shipments = response.shipments
                    ),
                )
            } catch (ex: CancellationException) {
                // Rethrowing cancellation lets a newer call or the ViewModel's clearing end the
                // coroutine without it being shown as an error.
                throw ex
            } catch (ex: Exception) {
                // On failure only the flags and error change, so the previous payload and selected
                // dates stay in the state.
                viewStateImpl.value = viewStateImpl.value.copy(
                    isLoading = false,
                    isSuccess = false,
                    error = ex,
                )
            }
        }
    }

    fun getWalletTransactionsCache() {
        getWalletTransactions(dateRangeImpl.value.first, dateRangeImpl.value.second)
    }
}
