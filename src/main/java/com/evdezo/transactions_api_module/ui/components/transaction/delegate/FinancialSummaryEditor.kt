/*
 * Each setter puts one amount of the card's summary, passed as a Double, and show and hide toggle
 * the whole summary.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.delegate

/**
 * Edits the financial summary shown on a transaction card.
 */
interface FinancialSummaryEditor {
    fun setPrice(value: Double)
    fun setCuts(value: Double)
    fun setFees(value: Double)
    fun setTotal(value: Double)
    fun show()
    fun hide()
}
