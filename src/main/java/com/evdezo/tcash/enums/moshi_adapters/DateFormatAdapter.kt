/*
 * Converts Date values to and from JSON strings for Moshi, formatting and parsing both ways with
 * UtilitiesDates' default date format.
 */
package com.evdezo.tcash.enums.moshi_adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import java.text.ParseException
import java.util.Date

class DateFormatAdapter {
    @ToJson
    @Synchronized
    fun dateToJson(date: Date): String = UtilitiesDates.getDefaultDateFormat().format(date)


    @FromJson
    @Synchronized
    @Throws(ParseException::class)
    fun dateToJson(dateString: String) = UtilitiesDates.getDefaultDateFormat().parse(dateString)
}
