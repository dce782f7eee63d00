/*
 * Made through newInstance, which puts the app name in the arguments; onCreateView reads it back
 * and throws if the arguments are missing. The two pickers start on the current month's first day
 * and on today, and are read only when Select is pressed. Without a listener set by then, the
 * range is still built, then dropped, and the dialog still closes.
 */
package com.evdezo.wallet.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.wallet.R
import org.joda.time.LocalDate

/**
 * Picks a date range: a first and a last day. "Select" hands the listener every day of the range in
 * order (first to last; the two swapped when picked backwards), then closes. The title takes the
 * app's colour.
 */
class DialogDateRangePicker : DialogFragment() {

    interface PickerListener {
        fun onRangeSelected(selectedDates: ArrayList<LocalDate>?)
    }

    private var pickerListener: PickerListener? = null

    fun setPickerListener(pickerListener: PickerListener) {
        this.pickerListener = pickerListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_date_range_picker, container, false)
        // Any value but Partner, none stored included, gives the orange title.
        val appName = requireArguments().getParcelable<EnumAppName>(ENUM_APP_NAME)
        view.findViewById<TextView>(R.id.tv_title).setTextColor(
            ContextCompat.getColor(requireContext(), if (appName == EnumAppName.Partner) R.color.blue else R.color.orange)
        )
        val from = view.findViewById<DatePicker>(R.id.dp_from)
        val to = view.findViewById<DatePicker>(R.id.dp_to)
        val today = LocalDate()
        // DatePicker months count from 0 and Joda's from 1; on 15 March the pickers start at 1
        // March and 15 March.
        from.updateDate(today.year, today.monthOfYear - 1, 1)
        to.updateDate(today.year, today.monthOfYear - 1, today.dayOfMonth)
        view.findViewById<View>(R.id.btn_select).setOnClickListener {
            var first = LocalDate(from.year, from.month + 1, from.dayOfMonth)
            var last = LocalDate(to.year, to.month + 1, to.dayOfMonth)
            // first takes last's value, then the also block sets last to the old first.
            if (last.isBefore(first)) first = last.also { last = first }
            val days = ArrayList<LocalDate>()
            var day = first
            // Both ends included: 28 Feb to 2 Mar in a non-leap year gives three days; equal dates
            // give one.
            while (!day.isAfter(last)) {
                days.add(day)
                day = day.plusDays(1)
            }
            pickerListener?.onRangeSelected(days)
            dismiss()
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val ENUM_APP_NAME = "enumAppName"

        fun newInstance(enumAppName: EnumAppName) = DialogDateRangePicker().apply {
            arguments = Bundle().apply { putParcelable(ENUM_APP_NAME, enumAppName) }
        }
    }
}
