/*
 * Snapshot of the loans screen; loansList starts empty and is null when the use case returned no
 * list.
 */
package com.evdezo.tcash.ui.display_loans

import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.tcash.models.LoanModel

data class DisplayLoansViewState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val loansList: List<LoanModel>? = emptyList(),
    var enumLocale: EnumLocale = EnumLocale.getDefaultLanguage(),
    var accountKey: String = "",
    val idsList: List<String>? = null,
    val isEmptyList: Boolean = false,
)
