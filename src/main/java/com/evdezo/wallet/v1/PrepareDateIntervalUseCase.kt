package com.evdezo.wallet.v1

import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.transactions_api_module.model.DateIntervalModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PrepareDateIntervalUseCase(
    earlyDate: Date,
    currentDate: Date,
) {

    private var _dateIntervalModelList: List<DateIntervalModel> = arrayListOf()
    val dateIntervalModelList get() = _dateIntervalModelList

    init {
        val datesIntervalBetweenTwoDates = getDatesIntervalBetweenTwoDates(earlyDate, currentDate)
        _dateIntervalModelList = prepareDatesListForRequest(datesIntervalBetweenTwoDates)
    }

    private fun prepareDatesListForRequest(datesList: List<Pair<Date, Date>>): List<DateIntervalModel> {
        val dateIntervalModelList: MutableList<DateIntervalModel> = ArrayList()
        for (date in datesList) {
            dateIntervalModelList.add(
                DateIntervalModel(
                    startDate = UtilitiesDates.formatDateTimeForRequest(date.first),
                    endDate = UtilitiesDates.formatDateTimeForRequest(date.second)
                )
            )
        }
        return dateIntervalModelList
    }

    // Steps one month at a time; each interval ends on the last day of its starting month.
    private fun getDatesIntervalBetweenTwoDates(
        initialDate: Date,
        finalDate: Date,
    ): List<Pair<Date, Date>> {
        val list: MutableList<Pair<Date, Date>> = ArrayList()
        val calendar: Calendar = Calendar.getInstance()

        calendar.time = initialDate
        // An initialDate equal to or after finalDate yields an empty list. Later steps start on the
        // 1st, so starting Jan 15 gives Jan 15–Jan 31, Feb 1–Feb 28, and so on.
        while (calendar.time.before(finalDate)) {
            val startDate: Date = calendar.time

            val endDateCalendar: Calendar = Calendar.getInstance()
            endDateCalendar.time = calendar.time
            // getActualMaximum gives the true month length, including 29 in a leap February.
            endDateCalendar.set(Calendar.DATE, endDateCalendar.getActualMaximum(Calendar.DATE))

            val endDate: Date = endDateCalendar.time
            list.add(Pair(startDate, endDate))

            // Moving to the 1st before adding a month makes each later interval start on the 1st.
            calendar.set(Calendar.DATE, 1)
            calendar.add(Calendar.MONTH, 1)
        }

        return list
    }

    fun formatDateForPaymentHistory(
        currentDate: String,
        enumLocale: EnumLocale,
    ): String {
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(currentDate)
        } catch (exception: ParseException) {
            exception.printStackTrace()
        }

        // Parsing uses Locale.US so the fixed pattern reads the same on every device; display uses
        // the caller's locale for month names.
        val formatter:
                SimpleDateFormat = SimpleDateFormat(
            "MMM yyyy",
            EnumLocale.getSystemLocaleLocale(enumLocale)
        )
        // If parsing failed, date is still null here and format receives null.
        return formatter.format(date)
    }
}
