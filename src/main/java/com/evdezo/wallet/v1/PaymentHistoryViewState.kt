/*
 * Bundles loading, success, empty-state and back/next button flags with a payload into one
 * immutable value.
 */
package com.evdezo.wallet.v1

/**
 * The defaults start the state as loading and successful, with back enabled, next disabled and the
 * empty state hidden.
 */
data class PaymentHistoryViewState(

    val isLoading: Boolean = true,
    val isSuccess: Boolean = true,
    val isEmptyStateShouldShown: Boolean = false,
    val isBackButtonEnabled: Boolean = true,
    val isNextButtonEnabled: Boolean = false,
    val payLoad: PaymentHistoryPayLoad = PaymentHistoryPayLoad(),
)
