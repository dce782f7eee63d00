package com.evdezo.transactions_api_module.ui.components.transaction.delegate

import android.view.View
import android.widget.TextView
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.setVisible
import com.evdezo.base_module.utilities.toCommaSeparatedString
import com.evdezo.transactions_api_module.R

/**
 * [TransactionViewFinancialSummaryDelegate] Displays & edits a transaction's financial summary
 */
internal class TransactionViewFinancialSummaryDelegate(
    jobViewFooter: View
) : FinancialSummaryEditor {

    // region [Fields]

    /**
     * [feesTextView] The [TextView] view used to show the transaction's fees
     */
    private val feesTextView: TextView = jobViewFooter.findViewById<TextView>(R.id.tv_financial_summary_fees)

    /**
     * [priceTextView] The [TextView] view used to show the transaction's price/original price
     */
    private val priceTextView: TextView = jobViewFooter.findViewById<TextView>(R.id.tv_financial_summary_price)

    /**
     * [totalTextView] The [TextView] view used to show the transaction's total/final price
     */
    private val totalTextView: TextView = jobViewFooter.findViewById<TextView>(R.id.tv_financial_summary_total)

    /**
     * [cutsTextView] The [TextView] view used to show the transaction's cuts
     */
    private val cutsTextView: TextView = jobViewFooter.findViewById<TextView>(R.id.tv_financial_summary_deductions)

    /**
     * [layoutContainer] The [View] parent view that holds all financial summary Views
     */
    private val layoutContainer: View =
        jobViewFooter.findViewById<View>(R.id.layout_transaction_financial_summary)

    // endregion [Fields]

    // region [Constructors]

    init {
        // Reset the displayed values
        setPrice(0.0)
        // Every field starts at zero so a recycled footer never shows a previous transaction's
        // figures before new values are set.
        setCuts(0.0)
        setFees(0.0)
        setTotal(0.0)
    }

    // endregion [Constructors]

    // region [FinancialSummaryEditor]

    /**
     * Sets the transaction/job price [value]
     * @param value [Double] Indicates the price value
     */
    override fun setPrice(value: Double) {
        // Negative prices are shown as zero, e.g. -150.0 displays as 0; the same clamp applies to
        // cuts, fees and total.
        priceTextView.text = maxOf(0.0, value).toCommaSeparatedString()
    }

    /**
     * Sets the transaction/job cut [value]
     * @param value [Double] Indicates the cut value
     */
    override fun setCuts(value: Double) {
        // Cuts are clamped like the price, so a deduction passed as a negative number still shows
        // as zero rather than a signed amount.
        cutsTextView.text = maxOf(0.0, value).toCommaSeparatedString()
    }

    /**
     * Sets the transaction/job fees [value]
     * @param value [Double] Indicates the fees value
     */
    override fun setFees(value: Double) {
        feesTextView.text = maxOf(0.0, value).toCommaSeparatedString()
    }


    /**
     * Sets the transaction/job total price [value]
     * @param value [Double] Indicates the total price value
     */
    override fun setTotal(value: Double) {
        // The total is shown as given and clamped at zero; it is never computed here from price,
        // cuts and fees.
        totalTextView.text = maxOf(0.0, value).toCommaSeparatedString()
    }

    /**
     * Shows the financial summary View
     */
    override fun show() = layoutContainer.setVisible()

    /**
     * Hides the financial summary View
     */
    override fun hide() = layoutContainer.setGone()

    // endregion [FinancialSummaryEditor]

    companion object {

        // region [ Recyclable ViewHolder functions ]

        /**
         * Creates a new [TransactionViewFinancialSummaryDelegate] from the specified [jobViewFooter] parent view
         * @param jobViewFooter The parent [View] that holds the delegate's sub-views
         * @return A new instance of [TransactionViewFinancialSummaryDelegate] associated to the specified [jobViewFooter]
         */
        internal fun from(jobViewFooter: View): TransactionViewFinancialSummaryDelegate =
            TransactionViewFinancialSummaryDelegate(jobViewFooter)

        // endregion [ Recyclable ViewHolder functions ]
    }
}
