/*
 * Android creates one instance per process, so appContext is set once per process; the nested
 * classes only hold constants about the app and the device.
 */
package com.evdezo.go;

import android.content.Context;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.evdezo.base_module.navigation.Target;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.go.analytics.AnalyticsProvider;

/**
 * The GO application: keeps the application context for the classes that read it statically and
 * sets up, before any screen starts, what they read: the app name of the shared navigation targets,
 * the Facebook SDK behind the app events and the analytics trackers.
 */
public class GoApplication extends android.app.Application {

    /**
     * Token the Mixpanel instances of the view models are opened with; the same literal the
     * analytics tracker starts with.
     */
    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

    /**
     * Null until onCreate runs; getAppContext returns it as it is.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is the application context, not an activity, so holding it statically keeps no
        // screen alive.
        appContext = getApplicationContext();

        Target.setup(EnumAppName.GO);
        // LogHelper's app events and FacebookSdk.getApplicationContext() need the SDK set up.
        FacebookSdk.sdkInitialize(appContext);
        AnalyticsProvider.initializeTrackers(appContext);
    }

    /**
     * Sent with the login request and shown in the settings screen.
     */
    public static class Application {
        public static final String VERSION_NAME = "1.0";
    }

    public static class Device {
        public static class OS {
            public static final String TYPE = "Android";
            /**
             * Read once, when the class is first loaded, from the device's Android release string.
             */
            public static final String VERSION = Build.VERSION.RELEASE;
        }
    }
}
