/*
 * Creates SimpleDateFormat instances on demand for fixed patterns and uses them to move dates
 * between the server's timestamp text, date-field text, dashboard text and display text.
 * Server-facing formats use Locale.US so digits stay ASCII, while display formats take the user's
 * language through EnumLocale.getSystemLocaleLocale. Several conversions hand their input back
 * unchanged when it does not parse, so callers get text either way.
 */
package com.evdezo.base_module.utilities.utilities_helper;

import com.evdezo.base_module.utilities.enums.EnumLocale;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the apps. The server reads and writes timestamps as "yyyy-MM-dd'T'HH:mm:ss"
 * (optionally with fractions of a second) in English digits; screens show dates in the user's
 * language.
 */
public class UtilitiesDates {

    /**
     * No zone part, so formatting and parsing both use the device's default time zone.
     */
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DATE_WITH_MONTH_FORMAT = "d MMM yyyy";
    private static final String DASHBOARD_DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_FIELD_FORMAT = "yyyy-M-d";
    private static final String WALLET_DATE_FORMAT = "EEEE d MMMM yyyy";

    /**
     * The server timestamp format.
     */
    public static DateFormat getDefaultDateFormat() {
        // A new instance per call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        return new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
    }

    public static String getCurrentTimestamp() {
        return getDefaultDateFormat().format(new Date());
    }

    /**
     * A date for a request body in the server format; no date gives an empty text.
     */
    public static String formatDateTimeForRequest(Date date) {
        return date == null ? "" : getDefaultDateFormat().format(date);
    }

    /**
     * A server timestamp read as a date; text that is no timestamp gives null. Anything after the
     * seconds (fractions, zone) is ignored.
     */
    public static Date convertStringToDefaultDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Parsing is lenient, so an out-of-range field rolls over, e.g. month 13 reads as
            // January of the next year.
            return getDefaultDateFormat().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A date typed in a date field ("yyyy-M-d", English digits) as a server timestamp at midnight;
     * text that is no date is sent as it is.
     */
    public static String convertStringDateOnlyToDefaultDate(String date) {
        try {
            // A field text such as 2021-3-5 becomes 2021-03-05T00:00:00, midnight in the default
            // time zone.
            return formatDateTimeForRequest(new SimpleDateFormat(DATE_FIELD_FORMAT, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The text a date field shows for the date: "yyyy-M-d" in English digits, as the date pickers
     * write it; no date gives an empty text.
     */
    public static String getFormattedDateForDateField(Date date) {
        // The single-letter M and d give no leading zeros, matching what
        // convertStringDateOnlyToDefaultDate reads.
        return date == null ? "" : new SimpleDateFormat(DATE_FIELD_FORMAT, Locale.US).format(date);
    }

    /**
     * Day, short month name and year in the given language, e.g. "5 Mar 2021"; no date gives an
     * empty text.
     */
    public static String formatDateToDateWithMonth(Date date, EnumLocale enumLocale) {
        return date == null ? "" : new SimpleDateFormat(DATE_WITH_MONTH_FORMAT, EnumLocale.getSystemLocaleLocale(enumLocale)).format(date);
    }

    /**
     * "yyyy-MM-dd" in the given language's digits; convertDateToEnglish turns it back into
     * English digits for the server.
     */
    public static String formatDateForDashboard(Date date, EnumLocale enumLocale) {
        return new SimpleDateFormat(DASHBOARD_DATE_FORMAT, EnumLocale.getSystemLocaleLocale(enumLocale)).format(date);
    }

    /**
     * A "yyyy-MM-dd" date written in the given language, rewritten in English digits; text that
     * is no such date is returned as it is.
     */
    public static String convertDateToEnglish(String date, EnumLocale enumLocale) {
        try {
            // Parses with the language's locale so its digits are understood, then rewrites with
            // Locale.US; the Arabic text of 2021-03-05 comes out as 2021-03-05 in ASCII digits.
            Date parsed = new SimpleDateFormat(DASHBOARD_DATE_FORMAT, EnumLocale.getSystemLocaleLocale(enumLocale)).parse(date);
            return new SimpleDateFormat(DASHBOARD_DATE_FORMAT, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A server timestamp as weekday, day, month name and year in the given language; text that is
     * no timestamp is returned as it is.
     */
    public static String formatWalletDate(String date, EnumLocale enumLocale) {
        Date parsed = convertStringToDefaultDate(date);
        // For example 2021-03-05T10:00:00 in English gives Friday 5 March 2021; a null date gives
        // null.
        return parsed == null ? date : new SimpleDateFormat(WALLET_DATE_FORMAT, EnumLocale.getSystemLocaleLocale(enumLocale)).format(parsed);
    }
}
