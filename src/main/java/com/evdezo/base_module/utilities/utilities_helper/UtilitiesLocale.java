/*
 * Switches the app's language by setting the JVM default locale and rewriting resource
 * configurations, and builds the list of languages offered for choosing. changeApplicationLocale
 * works through updateResources, and getLanguages names each language through getLanguageName.
 */
package com.evdezo.base_module.utilities.utilities_helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.evdezo.base_module.R;
import com.evdezo.base_module.model.ChooseLocaleModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.utilities.enums.EnumLocale;

import java.util.ArrayList;
import java.util.Locale;

public class UtilitiesLocale {

    /**
     * Switches the activity's resources, and with applicationWide the application's too, to the
     * language, so screens loaded from now on show it.
     */
    public static void changeApplicationLocale(Activity activity, EnumLocale enumLocale, boolean applicationWide) {
        Locale locale = EnumLocale.getSystemLocaleLocale(enumLocale);
        // Sets the default for the whole process, so every formatter created later without an
        // explicit locale uses this language.
        Locale.setDefault(locale);
        updateResources(activity.getResources(), locale);
        if (applicationWide) {
            updateResources(activity.getApplicationContext().getResources(), locale);
        }
    }

    private static void updateResources(Resources resources, Locale locale) {
        // A copy is edited so the live configuration is not changed in place before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Sets layout direction from the locale, so Arabic and Urdu lay views out right to left.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The languages the app offers, each named in its own language, the current one ticked. The
     * Carrier app also offers Urdu.
     */
    public static ArrayList<ChooseLocaleModel> getLanguages(Context context, EnumLocale selected, EnumAppName appName) {
        ArrayList<EnumLocale> locales = new ArrayList<>();
        locales.add(EnumLocale.English);
        locales.add(EnumLocale.Arabic);
        if (appName == EnumAppName.Carrier) {
            locales.add(EnumLocale.Urdu);
        }
        ArrayList<ChooseLocaleModel> languages = new ArrayList<>();
        for (EnumLocale locale : locales) {
            // A language is ticked only when it is the same constant as selected; a null selected
            // ticks none.
            languages.add(new ChooseLocaleModel(locale, context.getString(getLanguageName(locale)), locale == selected));
        }
        return languages;
    }

    private static int getLanguageName(EnumLocale locale) {
        switch (locale) {
            case Arabic:
                return R.string.language_arabic;
            case Urdu:
                return R.string.language_urdu;
            default:
                // English and any other language fall here.
                return R.string.language_english;
        }
    }
}
