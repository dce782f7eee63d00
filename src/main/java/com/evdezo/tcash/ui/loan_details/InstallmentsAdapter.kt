/*
 * Shows installments in a RecyclerView as rows inflated from item_installments. As a ListAdapter
 * it keeps the rows in currentList, which InstallmentModel.DIFF_UTIL compares when a new list is
 * submitted. Each bind fills a row from one InstallmentModel, formatting its date and numbers for
 * the given locale and showing the currency text from the given string resource. Taps are passed
 * to callback with the model and the row's adapter position.
 */
package com.evdezo.tcash.ui.loan_details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.tcash.R
import com.evdezo.tcash.models.InstallmentModel

class InstallmentsAdapter(
    val context: Context,
    val enumLocale: EnumLocale,
    val currencyResource: Int,
    private val callback: (InstallmentModel, Int) -> Unit
) :
    ListAdapter<InstallmentModel, InstallmentsAdapter.InstallmentsViewHolder>(InstallmentModel.DIFF_UTIL) {
    private val installmentsList: List<InstallmentModel> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentsViewHolder {
        return InstallmentsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_installments,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: InstallmentsViewHolder, position: Int) {
        holder.bind(currentList[position])
    }


    inner class InstallmentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(installmentModel: InstallmentModel) {
            with(itemView) {
                UtilitiesText.useFontAwesome(
                    context,
                    findViewById(R.id.lbl_arrow),
                    EnumFontType.Solid
                )
                findViewById<TextView>(R.id.tv_load_date).text =
                    UtilitiesDates.formatDateToDateWithMonth(
                        installmentModel.completionDate,
                        enumLocale
                    )

                findViewById<TextView>(R.id.tv_load_number).text =
                    Utilities.convertNumbersToArabic(installmentModel.installmentNumber, enumLocale)

                findViewById<TextView>(R.id.tv_installment_value).text =
                    Utilities.convertNumbersToArabic(
                        installmentModel.installmentValue.toInt()
                            .toString(),
                        enumLocale
                    )

                // The currency label comes from the resource id passed to the adapter, so it is
                // the same in every row.
                findViewById<TextView>(R.id.tv_installment_currency).text =
                    (itemView.context.getString(currencyResource))

                // A new listener is set on each bind, and adapterPosition is read when the tap
                // happens, so it gives the row's position at that moment, or NO_POSITION once the
                // row has been removed.
                setOnClickListener {
                    callback(installmentModel, adapterPosition)
                }
            }
        }
    }
}
