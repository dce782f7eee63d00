package com.evdezo.tcash.ui.loan_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdezo.tcash.models.LoanModel
import kotlinx.coroutines.launch

class LoanDetailsViewModel(
    private val loanDetailsUseCase: LoanDetailsUseCase,
    private var loanModel: LoanModel
) : ViewModel() {
    // Backing property to avoid state updates from other classes
    private val viewStateImpl = MutableLiveData<LoanDetailsViewState>()
    // The UI observes this LiveData to get its state updates
    val viewState: LiveData<LoanDetailsViewState> = viewStateImpl

    init {
        // The state is set first so that the copy calls below have a value to copy.
        viewStateImpl.value = LoanDetailsViewState()
        getDefaults()
        // Defaults are worked out from the loan dates and today, not from a given month.
        getPeriods(isCalculatingDefaultPeriods = true)
    }
    private fun currentState() = viewStateImpl.value
    private fun getDefaults() {
        viewStateImpl.value = currentState()?.copy(
            enumLocale = loanDetailsUseCase.enumLocal,
            currencyResource = loanDetailsUseCase.currencyResource,
            accountKey = loanDetailsUseCase.accountKey,
        )
    }

    fun getPeriods(isGettingNextPeriod: Boolean = false, isCalculatingDefaultPeriods: Boolean = false) {
        viewModelScope.launch {
            if (isCalculatingDefaultPeriods)
                loanDetailsUseCase.calculateDefaultPeriods(loanModel)
            else
                loanDetailsUseCase.calculatePeriods(loanModel, isGettingNextPeriod)

            // Runs inside the coroutine after the window has moved, so the buttons and dates show
            // the new window.
            viewStateImpl.value = currentState()?.copy(
                isPreviousPeriodEnabled = loanDetailsUseCase.isPreviousPeriodEnabled(loanModel),
                isNextPeriodEnabled = loanDetailsUseCase.isNextPeriodEnabled(loanModel),
                startDate = loanDetailsUseCase.startPeriodDate,
                endDate = loanDetailsUseCase.endPeriodDate
            )
        }
        // Started outside the coroutine above, so this request may read the window before it has
        // moved.
        getLoanDetails()
    }

    private fun getLoanDetails() {
        // Loading is shown at once, before the request inside the coroutine starts.
        viewStateImpl.value = currentState()?.copy(isLoading = true, isLoanDetailsAvailable = false)
        viewModelScope.launch {
            // The loan from the response replaces the held one, so later period changes use its
            // dates. Without one the held loan stays, and the details are hidden rather than shown
            // under the new window's dates.
            val loanDetails = loanDetailsUseCase.getLoanDetails(loanModel)
            loanModel = loanDetails ?: loanModel
            viewStateImpl.value = currentState()?.copy(
                isLoading = false,
                isLoanDetailsAvailable = loanDetails != null,
                loanModel = loanModel
            )
            viewStateImpl.value = currentState()?.copy(
                canEnableMoreLoadsButton = loanDetailsUseCase.enableMoreLoadsButton(loanModel)
            )
        }
    }
}
