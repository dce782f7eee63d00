/*
 * Passes the loans screen's calls through to its repository, wrapping the borrower keys in one
 * DisplayLoansRequest to fetch their loans.
 */
package com.evdezo.tcash.ui.display_loans

import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.ui.display_loans.remote.DisplayLoansRequest

class DisplayLoansUseCase(private val displayLoansRepository: DisplayLoansRepository) {

    fun getEnumLocal(): EnumLocale = displayLoansRepository.getEnumLocal()

    fun getAccountKey(): String = displayLoansRepository.getAccountKey()

    /** The loans of all the given borrowers, null when the request fails. */
    suspend fun getLoans(borrowersKeys: List<String>): List<LoanModel>? =
        displayLoansRepository.getLoans(DisplayLoansRequest(borrowersKeys))

    /**
     * Takes no null, so a failed fetch must be handled before this is called.
     */
    fun canShowEmptyList(loans: List<LoanModel>) = loans.isEmpty()
}
