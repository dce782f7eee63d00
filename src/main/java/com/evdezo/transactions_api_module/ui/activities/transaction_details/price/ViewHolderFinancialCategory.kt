/*
 * Binds one financial breakdown event to a list row. The row shows the category name, the amount
 * in the user's locale digits and a currency label chosen by country. When the event has a reducer
 * type, the row also takes that type's sign, colour and background.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.price

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventModel

class ViewHolderFinancialCategory(root : View) : RecyclerView.ViewHolder(root) {

    fun setData(financialBreakDownItem : FinancialBreakDownEventModel , preferenceHelper: BaseModelPreferenceHelper , context: Context){
        itemView.findViewById<TextView>(R.id.tv_financial_name).text = financialBreakDownItem.financialBreakDownEventCategoryModel?.name
        // The Long amount is narrowed to Int before it is turned into text and passed through the
        // locale digit conversion.
        itemView.findViewById<TextView>(R.id.tv_financial_value).text = Utilities.convertNumbersToArabic(financialBreakDownItem.amount?.toInt().toString() , preferenceHelper.locale)
        // Egypt, Saudi and Pakistan each map to their own currency string; any other country shows
        // the Egypt currency.
        itemView.findViewById<TextView>(R.id.tv_currency).text = when(preferenceHelper.country){
            EnumCountry.Egypt -> context.getString(R.string.currency_egypt)
            EnumCountry.Saudi -> context.getString(R.string.currency_saudi)
            EnumCountry.Pakistan -> context.getString(R.string.currency_pakistan)
            else -> context.getString(R.string.currency_egypt)
        }

        // With no reducer type, the sign text, colours and background are not touched and keep
        // whatever the view already holds.
        if (financialBreakDownItem.enumReducerType != null){
            // One reducer type drives all the styling: its icon string becomes the sign, its
            // colour is applied to all four texts, and its drawable becomes the row background.
            itemView.findViewById<TextView>(R.id.tv_financial_sign).text = context.getString(financialBreakDownItem.enumReducerType!!.iconRes)
            itemView.findViewById<TextView>(R.id.tv_financial_name).setTextColor(ContextCompat.getColor(context , financialBreakDownItem.enumReducerType!!.colorRes))
            itemView.findViewById<TextView>(R.id.tv_financial_sign).setTextColor(ContextCompat.getColor(context , financialBreakDownItem.enumReducerType!!.colorRes))
            itemView.findViewById<TextView>(R.id.tv_financial_value).setTextColor(ContextCompat.getColor(context , financialBreakDownItem.enumReducerType!!.colorRes))
            itemView.findViewById<TextView>(R.id.tv_currency).setTextColor(ContextCompat.getColor(context , financialBreakDownItem.enumReducerType!!.colorRes))
            itemView.findViewById<RelativeLayout>(R.id.rl_financial_item).background = ContextCompat.getDrawable(context , financialBreakDownItem.enumReducerType!!.backgroundRes)
        }
    }

}
