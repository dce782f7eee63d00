/*
 * Reformats a carrier's last-seen timestamp into a short day, month and 12-hour time in the given
 * locale, returning null when the input can't be parsed.
 */
package com.evdezo.carrierlist.utilities

import com.evdezo.base_module.utilities.enums.EnumLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UtilityDate {

     fun getCarrierLastSeenDate(lastSeen : String, locale: EnumLocale): String? {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        var date: Date? = null
        try {
            date = inputFormat.parse(lastSeen)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // K counts hours 0–11, so 13:07 prints as 1:07 PM and 12:30 as 0:30 PM.
        val outputFormat = SimpleDateFormat("d MMM  K:mm a", Locale(locale.value))
        return date?.let { outputFormat.format(it) }
    }
}
