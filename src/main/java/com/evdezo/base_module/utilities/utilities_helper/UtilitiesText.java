/*
 * Static helpers for text views and input: typefaces from FontManager, setting or clearing a
 * TextInputLayout error, whole-string regex checks, hiding an activity's soft keyboard and
 * two-decimal number formatting. No state is kept, so the methods can be called in any order.
 */
package com.evdezo.base_module.utilities.utilities_helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.evdezo.base_module.components.text_views.FontManager;
import com.evdezo.base_module.utilities.enums.EnumFontType;

import java.text.DecimalFormat;

public class UtilitiesText {


    public static void useFontAwesome(Context context, TextView view, EnumFontType type) {
        view.setTypeface(FontManager.getTypeface(context, type));
    }

    public static void makeBold(Context context, TextView textView) {
        textView.setTypeface(FontManager.getBoldTypeface(context));
    }

    public static void removeTextInputLayoutError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
    }

    public static void showTextInputLayoutError(TextInputLayout textInputLayout, String errorText) {
        textInputLayout.setError(errorText);
    }

    /**
     * String.matches tests the whole string, so "ab1" fails against "[a-z]+" and this returns
     * true; a null text throws NullPointerException.
     */
    public static boolean isWrongRegex(String text, String regex) {
        return !text.matches(regex);
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static boolean isValidRegex(String text, String regex) {
        return text.matches(regex);
    }


    /**
     * Double.parseDouble throws on null or non-numeric input; the "0.00" pattern pads and rounds
     * to two places, e.g. "7" gives "7.00" and "3.14159" gives "3.14", using the default locale's
     * decimal separator.
     */
    public static String formatMoney(String number) {
        DecimalFormat formatter = new DecimalFormat("0.00");
        return formatter.format(Double.parseDouble(number));
    }
}
