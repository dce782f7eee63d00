/*
 * Holds the screen a presenter works for and a preference helper made from it, for subclasses to
 * use.
 */
package com.evdezo.go.ui.activities.base;

import android.app.Activity;

import com.evdezo.go.utilities.helper.PreferenceHelper;

/**
 * Base of the GO presenters: the screen they serve and its "GO" preferences.
 */
public class PresenterBase {

    protected Activity activity;
    protected PreferenceHelper preferenceHelper;

    public PresenterBase(Activity activity) {
        this.activity = activity;
        this.preferenceHelper = new PreferenceHelper(activity);
    }
}
