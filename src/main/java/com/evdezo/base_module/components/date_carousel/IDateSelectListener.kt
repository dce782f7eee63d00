/*
 * Callback through which DateCarousel reports the first day of each newly selected month.
 */
package com.evdezo.base_module.components.date_carousel

import java.util.Date

interface IDateSelectListener {
    fun onDateSelected(date: Date)
}
