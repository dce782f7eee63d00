/*
 * Holds the loans screen state in LiveData and changes it only by copying the current state. init
 * sets a default state first, then fills in locale and account key from the use case. getLoans
 * marks loading and then fetches in viewModelScope. When the fetch ends, it stores the list and
 * the empty flag together.
 */
package com.evdezo.tcash.ui.display_loans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdezo.base_module.utilities.enums.EnumLocale

import kotlinx.coroutines.launch

class DisplayLoansViewModel(
    private val displayLoansUseCase: DisplayLoansUseCase
) : ViewModel() {

    private val viewStateImpl = MutableLiveData<DisplayLoansViewState>()
    val viewState: LiveData<DisplayLoansViewState> = viewStateImpl

    init {
        viewStateImpl.value = DisplayLoansViewState()
        getDefaults()
    }

    /**
     * This is never null, because init sets a value before anything reads it.
     */
    private fun currentState() = viewStateImpl.value!!

    private fun getDefaults() {
        val enumLocal: EnumLocale = displayLoansUseCase.getEnumLocal()
        val accountKey: String = displayLoansUseCase.getAccountKey()

        viewStateImpl.value = currentState().copy(
            enumLocale = enumLocal,
            accountKey = accountKey
        )
    }

    fun getLoans(keysList: List<String>) {
        viewStateImpl.value = currentState().copy(isLoading = true)
        viewModelScope.launch {
            val list = displayLoansUseCase.getLoans(keysList)
            viewStateImpl.value = currentState()
                .copy(
                    isLoading = false,
                    loansList = list,
                    isEmptyList = list != null && displayLoansUseCase.canShowEmptyList(list)
                )
        }
    }
}
