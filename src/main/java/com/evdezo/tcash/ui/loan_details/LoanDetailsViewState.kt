/*
 * Immutable snapshot of the loan details screen. Every field has a default, so a no-argument
 * instance is an idle screen with no loan or date range, and the data class copy() can change
 * single fields.
 */
package com.evdezo.tcash.ui.loan_details

import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.tcash.R
import com.evdezo.tcash.models.LoanModel
import java.util.Date

/**
 * currencyResource holds an Android string resource id, not a currency code or amount.
 */
data class LoanDetailsViewState(
    val isLoading: Boolean = false,
    val enumLocale: EnumLocale = EnumLocale.getDefaultLanguage(),
    val isPreviousPeriodEnabled: Boolean = false,
    val isNextPeriodEnabled: Boolean = false,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val isLoanDetailsAvailable: Boolean = false,
    val loanModel: LoanModel? = null,
    val currencyResource: Int = R.string.currency_egypt,
    val accountKey: String = "",
    val canEnableMoreLoadsButton: Boolean = false
)
