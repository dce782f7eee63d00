/*
 * Each call fetches the singleton and forwards its argument unchanged, like the top-level
 * trackEvent.
 */
package com.evdezo.analytics

import com.evdezo.analytics.model.Event

/**
 * Shorthand for the shared Analytics instance.
 */
object AnalyticsExt {

    fun trackEvent(event: Event) = Analytics.getInstance().trackEvent(event)

    fun updateGlobalProperty(property: Pair<String, Any?>) =
        Analytics.getInstance().updateGlobalProperty(property)
}
