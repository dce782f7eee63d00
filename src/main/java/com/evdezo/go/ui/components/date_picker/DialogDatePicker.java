/*
 * Shows a date picker dialog preset from a "year-month-day" string in the "BIRTH_DATE" argument,
 * or to today when that string is empty, and passes the chosen date to the host activity. The host
 * must implement ViewDatePicker. The onAttach overloads store the host as the listener and
 * onDetach clears it, so a date set after detach goes nowhere. onDateSet rebuilds the text form of
 * the date and parses it into a Date before calling back.
 */
package com.evdezo.go.ui.components.date_picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DialogDatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Host listener, set in onAttach and cleared in onDetach; onDateSet calls back only while it
     * is non-null.
     */
    private ViewDatePicker dateSelected;

    public interface ViewDatePicker {
        void onDateSelected(String date, java.util.Date dateBirth);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Makes the configuration locale the JVM default before the dialog is built.
        Locale.setDefault(getResources().getConfiguration().locale);
        // The argument must be set: a missing key yields null, and the equals check below then
        // throws.
        String dateFormatted = getArguments().getString("BIRTH_DATE");
        int year, month, day;

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        if (!dateFormatted.equals("")) {
            // The parts are read as year, month, day; e.g. "1990-07-15" gives 1990, 7, 15, and the
            // month becomes 6 because the picker counts months from 0.
            ArrayList<Integer> date = splitDate(dateFormatted);
            year = date.get(0);
            month = date.get(1) - 1;
            day = date.get(2);
            return new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
        } else {
            return new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (dateSelected != null) {
            // The picker reports months as 0–11, so July arrives as 6 and is written as 7. The
            // text is not zero padded, e.g. "2020-7-5".
            monthOfYear += 1;
            String date = year + "-" + monthOfYear + "-" + dayOfMonth;
            // Numeric pattern fields accept any digit count, so unpadded text such as "2020-7-5"
            // still parses.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("ar"));
            // If parsing fails, the callback receives the current time instead of the picked date.
            java.util.Date d = new java.util.Date();
            try {
                d = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateSelected.onDateSelected(date, d);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ViewDatePicker) {
            dateSelected = (ViewDatePicker) context;
        } else {
            // A host that does not implement the interface fails at attach time rather than when a
            // date is set.
            throw new RuntimeException(context.toString() + " must implement OnInteraction");
        }
    }

    // Here on onAttach(Activity activity) if the SDK version less than 23
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload runs the same check and assignment; from API 23 on, it leaves
        // that to onAttach(Context).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity instanceof ViewDatePicker) {
                dateSelected = (ViewDatePicker) activity;
            } else {
                throw new RuntimeException(activity.toString() + " must implement OnInteraction");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dateSelected = null;
    }

    /**
     * Splits on "-" and parses each part. A non-numeric part throws NumberFormatException, and
     * fewer than three parts make the index reads in onCreateDialog throw.
     */
    private ArrayList<Integer> splitDate(String dateSelected) {
        String[] arr = dateSelected.split("-");
        ArrayList<Integer> ret = new ArrayList<>();

        for (int i = 0; i < arr.length; i++) {
            ret.add(Integer.parseInt(arr[i]));
        }
        return ret;
    }
}
