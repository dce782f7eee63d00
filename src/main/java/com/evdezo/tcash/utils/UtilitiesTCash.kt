/*
 * Sizes one part of a weighted bar chart from an integer value and shows that value as text.
 */
package com.evdezo.tcash.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.utilities_helper.Utilities

class UtilitiesTCash {

    /**
     * One part of a bar chart: the value's text, and its bar view weighted by the value inside the
     * bar's LinearLayout (whose weightSum is the whole); a part worth 0 hides its bar.
     */
    fun controlChartWeightTextViews(valueTextView: TextView, progressView: TextView, value: Int, enumLocale: EnumLocale) {
        // The value's digits go through Utilities.convertNumbersToArabic for the given locale.
        valueTextView.text = Utilities.convertNumbersToArabic(value.toString(), enumLocale)
        (progressView.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = value.toFloat()
            progressView.layoutParams = it
        }
        progressView.visibility = if (value > 0) View.VISIBLE else View.GONE
    }
}
