/*
 * Shows one month and year as a label between previous and next arrows and lets the user step
 * through the months. A single Calendar holds the selection and is pinned to midnight on the 1st.
 * Each arrow click moves it one month, then setDateSelected refreshes the label, sets whether the
 * next arrow is enabled and notifies the listener. The next arrow is disabled while the shown
 * month is the current month, so stepping forward stops there.
 */
package com.evdezo.base_module.components.date_carousel

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.evdezo.base_module.R
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import kotlinx.android.synthetic.main.view_date_carousel.view.*
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateCarousel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, @AttrRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    // Private Members
    private var dateSelectListener: IDateSelectListener? = null
    /**
     * Holds the selected month; it starts at the device's current date and time until
     * resetCalendar trims it.
     */
    private val cal = Calendar.getInstance()

    // --------------------------------------------------------------------------------------------

    // Lifecycle
    init {
        // Inflation has to come first, because the calls after it reach the arrows and the label
        // through the synthetic view references.
        inflate(context, R.layout.view_date_carousel, this)
        setFontAwesome()
        resetCalendar()
        // No listener is set yet, so this first call only draws the label and the arrow state. A
        // listener added later hears only about arrow clicks, and can read currentSelectedDate for
        // the starting value.
        setDateSelected()
        initControllers()
    }

    // --------------------------------------------------------------------------------------------

    // Getters
    val currentSelectedDate: Date
        get() = cal.time

    // --------------------------------------------------------------------------------------------

    // Initialization
    private fun setFontAwesome() {
        UtilitiesText.useFontAwesome(context, fa_previous_arrow, EnumFontType.Regular)
        UtilitiesText.useFontAwesome(context, fa_next_arrow, EnumFontType.Regular)
    }

    private fun resetCalendar() {
        cal[Calendar.HOUR_OF_DAY] = 0
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)
        // Pinning the day to 1 keeps month steps exact: from 31 January, adding one month clamps
        // to 28 February and later steps keep the 28th, whereas from the 1st every step lands on
        // the 1st.
        cal[Calendar.DAY_OF_MONTH] = 1
    }

    // --------------------------------------------------------------------------------------------

    // Orchestration
    private fun setDateSelected() {
        updateDateTextShown()
        updateNextButtonEnablement()
        dateSelectListener?.onDateSelected(cal.time)
    }

    private fun updateDateTextShown() {
        // Date Name
        val locale: Locale

        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }

        val month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)

        // Date Year
        val en = NumberFormat.getInstance(locale)
        // With grouping off, the year shows as 2024 rather than 2,024.
        en.isGroupingUsed = false
        val year = en.format(cal[Calendar.YEAR])

        // Update Text View
        tv_period_selected.text = "$month $year"
    }

    private fun updateNextButtonEnablement() {
        fa_next_arrow.isEnabled = Calendar.getInstance()[Calendar.YEAR] != cal[Calendar.YEAR] || Calendar.getInstance()[Calendar.MONTH] != cal[Calendar.MONTH]
    }

    // --------------------------------------------------------------------------------------------

    // Control Flow
    private fun initControllers() {
        fa_previous_arrow.setOnClickListener {
            cal.add(Calendar.MONTH, -1)
            setDateSelected()
        }

        fa_next_arrow.setOnClickListener {
            cal.add(Calendar.MONTH, 1)
            setDateSelected()
        }
    }

    // --------------------------------------------------------------------------------------------

    // Usability
    fun setDateSelectListener(listener: IDateSelectListener) {
        dateSelectListener = listener
    }
}
