/*
 * Static helpers wrap Android Log output, which is gated by a compile-time flag, and Facebook
 * AppEventsLogger events, which the flag does not gate.
 */
package com.evdezo.base_module.utilities.helper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

public class LogHelper {


    /**
     * A compile-time constant, so while it is false every Log call below does nothing.
     */
    private static final boolean isDebug = false;

    public static void error(String TAG, String message) {
        if (isDebug)
            Log.e(TAG, message);
    }

    public static void error(String TAG, String message, Throwable throwable) {
        if (isDebug)
            Log.e(TAG, message, throwable);
    }

    public static void warn(String TAG, String message) {
        if (isDebug)
            Log.w(TAG, message);
    }

    public static void info(String TAG, String message) {
        if (isDebug)
            Log.i(TAG, message);
    }

    /**
     * Logs a Facebook app event; does nothing without an activity.
     *
     * @param context
     * @param message
     */

    public static  void fabricAndFacebookEvents(Activity context, String message) {
        // Without an activity no AppEventsLogger can be created, so the event is dropped.
        if (context == null) {
            return;
        }
        AppEventsLogger.newLogger(context).logEvent(message);
    }

    public static  void facebookEventsWithParams(Activity context, String key, Bundle bundle) {
        // Unlike the method above, this has no null check on the activity before creating the
        // logger.
        AppEventsLogger.newLogger(context).logEvent(key, bundle);
    }
}
