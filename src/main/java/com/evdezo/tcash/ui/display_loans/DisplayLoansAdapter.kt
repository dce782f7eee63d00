/*
 * Shows each loan as a RecyclerView row: the type label and icon, the number, the total, the
 * period, the dates and a paid-versus-remaining bar. ListAdapter diffs submitted lists with
 * LoanModel.DIFF_UTIL, so only changed rows rebind. Each bind reads the row's views and fills them
 * from one LoanModel, formatting digits and dates for enumLocale. A tap passes that model and its
 * current position to the callback.
 */
package com.evdezo.tcash.ui.display_loans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.fontAwesome.IconPosition
import com.evdezo.base_module.utilities.fontAwesome.IconStyle
import com.evdezo.base_module.utilities.fontAwesome.setFaIcon
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.tcash.R
import com.evdezo.tcash.enums.EnumLoanType
import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.utils.UtilitiesTCash

class DisplayLoansAdapter(
    val context: Context,
    val enumLocale: EnumLocale,
    private val callback: (LoanModel, position: Int) -> Unit
) :
    ListAdapter<LoanModel, DisplayLoansAdapter.DisplayLoadsViewHolder>(LoanModel.DIFF_UTIL) {

    private var loansList: List<LoanModel> = emptyList()

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing parent still
     * lets the layout's params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisplayLoadsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_display_loans, parent, false)
        return DisplayLoadsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DisplayLoadsViewHolder, position: Int) {
        // Rows come from currentList, which is the list last given to submitList.
        holder.bind(currentList[position])
    }

    fun setLoansList(loansList: List<LoanModel>) {
        this.loansList = loansList
    }

    /**
     * It is inner so bind can read the adapter's enumLocale and callback.
     */
    inner class DisplayLoadsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(loanModel: LoanModel) {

            // EnumLoanType maps the loan type to a string resource, so the label follows the
            // device language.
            itemView.findViewById<TextView>(R.id.tv_loan_type).text =
                itemView.context.getString(EnumLoanType.loanStringResource(loanModel.loanType))

            itemView.findViewById<TextView>(R.id.tv_loan_number).text =
                itemView.context.getString(
                    R.string.loan_number, Utilities.convertNumbersToArabic(loanModel.number, enumLocale)
                )

            // The icon font is applied before the icon string is set, so the text draws as a glyph
            // and not as plain characters.
            UtilitiesText.useFontAwesome(
                itemView.context,
                itemView.findViewById<TextView>(R.id.fa_loan_type),
                EnumFontType.Solid
            )
            itemView.findViewById<TextView>(R.id.fa_loan_type).text =
                itemView.context.getString(EnumLoanType.loanIconResource(loanModel.loanType))

            // toInt() drops any fraction before the digits are localized, so a total of 1500.75
            // shows as 1500.
            itemView.findViewById<TextView>(R.id.tv_total_loan_value).text =
                Utilities.convertNumbersToArabic(loanModel.totalAmount.toInt().toString(), enumLocale)

            // The first period picks the plural form and the second fills the number; in English,
            // 1 uses the "one" form and 12 uses "other".
            itemView.findViewById<TextView>(R.id.tv_total_loan_period).text =
                itemView.context.resources.getQuantityString(
                    R.plurals.loan_months_plural,
                    loanModel.period, loanModel.period
                )

            itemView.findViewById<TextView>(R.id.tv_start_end_dates).text =
                itemView.context.getString(
                    R.string.loan_start_end_date,
                    UtilitiesDates.formatDateToDateWithMonth(loanModel.startDate, enumLocale),
                    UtilitiesDates.formatDateToDateWithMonth(loanModel.endDate, enumLocale)
                )

            // weightSum is the total amount, so child weights given in money units split the bar
            // in proportion: with a total of 1000, a child weight of 250 fills a quarter.
            itemView.findViewById<LinearLayout>(R.id.ll_progress).weightSum =
                loanModel.totalAmount.toFloat()

            // The paid amount is cut to an Int and drawn in the completed value and bar views.
            UtilitiesTCash().controlChartWeightTextViews(
                itemView.findViewById(R.id.tv_completed_value),
                itemView.findViewById(R.id.tv_completed_progress),
                loanModel.paidAmount.toInt(),
                enumLocale
            )

            // The remaining amount is drawn the same way in the remaining value and bar views.
            UtilitiesTCash().controlChartWeightTextViews(
                itemView.findViewById(R.id.tv_remaining_value),
                itemView.findViewById(R.id.tv_remaining_progress),
                loanModel.remainingAmount.toInt(),
                enumLocale
            )

            itemView.findViewById<TextView>(R.id.tv_loan_details)
                .setFaIcon(
                    R.string.fa_arrow_left,
                    IconStyle.Regular,
                    IconPosition.End
                )

            // adapterPosition is read when the tap happens, not at bind time, so it follows later
            // moves; it is NO_POSITION (-1) if the row is being removed.
            itemView.setOnClickListener {
                callback(loanModel, adapterPosition)
            }

        }

    }
}
