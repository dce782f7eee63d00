/*
 * Supplies the use case to DisplayLoansViewModel; create ignores modelClass and always builds that
 * model, cast unchecked to T.
 */
package com.evdezo.tcash.ui.display_loans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DisplayLoansViewModelFactory(private val displayLoansUseCase: DisplayLoansUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DisplayLoansViewModel(displayLoansUseCase) as T
}
