/*
 * Creates a Mixpanel tracker for the application context, attaches it to the shared Analytics
 * instance, and starts it.
 */
package com.evdezo.go.analytics

import android.content.Context
import com.evdezo.analytics.Analytics
import com.evdezo.analytics.tracker.MixPanelTracker

object AnalyticsProvider {
    @JvmStatic
    fun initializeTrackers(applicationContext: Context) {
        MixPanelTracker(
            applicationContext,
            Analytics.getInstance(),
            "YOUR_MIXPANEL_TOKEN"
        ).start()
    }
}
