/*
 * Contract a screen implements to receive the outcome of the breakdown request, which is either a
 * parsed model or an error code.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.price

import com.evdezo.transactions_api_module.model.FinancialBreakDownModel

/**
 * Receives the financial breakdown from PresenterTransactionDetailsPrice, on a network thread.
 */
interface ITransactionDetailsPrice {
    fun onGettingFinancialBreakDownSuccess(financialBreakDownModel: FinancialBreakDownModel)

    /**
     * errorCode is the HTTP status, or 500 when no response arrived.
     */
    fun onGettingFinancialBreakDownFailure(errorCode: Int)
}
