/*
 * One eagerly created instance keeps the trackers. addTracker joins them, and each call fans out
 * to them in join order.
 */
package com.evdezo.analytics

import com.evdezo.analytics.model.Event
import com.evdezo.analytics.tracker.Tracker
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one place events are sent to: it forwards each event and global property to every started
 * tracker. With no tracker started, events go nowhere.
 */
class Analytics private constructor() {

    /**
     * Copy-on-write, so a tracker can be added during a fan-out, and each loop sees a snapshot.
     */
    private val trackers = CopyOnWriteArrayList<Tracker>()

    fun addTracker(tracker: Tracker) {
        // Uses equals, so starting a tracker twice adds it only once.
        trackers.addIfAbsent(tracker)
    }

    fun trackEvent(event: Event) {
        trackers.forEach { it.trackEvent(event) }
    }

    fun updateGlobalProperty(property: Pair<String, Any?>) {
        trackers.forEach { it.updateGlobalProperty(property) }
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}

fun trackEvent(event: Event) = Analytics.getInstance().trackEvent(event)
