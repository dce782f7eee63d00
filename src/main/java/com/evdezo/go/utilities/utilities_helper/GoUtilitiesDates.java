/*
 * Formats a past date as a relative label (now, minutes, hours) and as an absolute date once it is
 * a day or more old.
 */
package com.evdezo.go.utilities.utilities_helper;

import android.app.Activity;
import android.content.res.Resources;

import com.evdezo.go.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GoUtilitiesDates {

    public static String getFormattedDate(Activity activity, Date notificationDate) {
        Date currentDate = Calendar.getInstance().getTime();

        // Whole units come from truncating division, for example 5,400,000 ms gives 90 minutes,
        // then 1 hour, so the hours plural is shown with 1.
        long diff = currentDate.getTime() - notificationDate.getTime();

        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;

        // K is the 0–11 hour, paired with the AM/PM marker, and the format uses the Arabic locale.
        // A future date gives a negative difference and falls through to "now".
        if (days >= 1)
            return new SimpleDateFormat("yyyy-MM-dd K:mm a", new Locale("ar")).format(notificationDate);
        else if (hours >= 1)
            return activity.getResources().getQuantityString(R.plurals.hours_plural, (int) hours, (int) hours);
        else if (minutes >= 1)
            return activity.getResources().getQuantityString(R.plurals.minutes_plural, (int) minutes, (int) minutes);
        else
            return activity.getString(R.string.now);
    }

}
