/*
 * An immutable snapshot of the wallet screen. It starts loading, with an empty payload and no
 * selected dates.
 */
package com.evdezo.wallet

import org.joda.time.LocalDate

data class WalletViewState(
    val isLoading: Boolean = true,
    val isSuccess: Boolean = true,
    val error: Exception? = null,
    val isEmptyStateShouldShown: Boolean = false,
    val payLoad: WalletPayLoad = WalletPayLoad(),
    val selectedDates: Pair<LocalDate, LocalDate>? = null,
)
