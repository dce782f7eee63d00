/*
 * Hands the use case and the chosen loan to LoanDetailsViewModel; create ignores modelClass and
 * always builds that model, cast unchecked to T.
 */
package com.evdezo.tcash.ui.loan_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.tcash.models.LoanModel

class LoanDetailsViewModelFactory(
    private val loanDetailsUseCase: LoanDetailsUseCase,
    private val loanModel: LoanModel
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoanDetailsViewModel(loanDetailsUseCase, loanModel) as T
}
