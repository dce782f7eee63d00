/*
 * Implemented by MixPanelTracker; Analytics calls each method on every started tracker.
 */
package com.evdezo.analytics.tracker

import com.evdezo.analytics.model.Event

/**
 * A destination that Analytics forwards events and global properties to.
 */
interface Tracker {
    fun trackEvent(event: Event)

    fun updateGlobalProperty(property: Pair<String, Any?>)
}
