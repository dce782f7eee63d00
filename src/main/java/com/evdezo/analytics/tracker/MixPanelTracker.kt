/*
 * Does nothing until start adds it to Analytics. From then on, each event's values pass through
 * toJsonValue into one JSONObject sent with the event name, and each global property is registered
 * on its own.
 */
package com.evdezo.analytics.tracker

import android.content.Context
import com.evdezo.analytics.Analytics
import com.evdezo.analytics.model.Event
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Sends events to Mixpanel under the given project token; global properties become Mixpanel
 * super properties, so every later event carries them.
 */
class MixPanelTracker(
    context: Context,
    private val analytics: Analytics,
    token: String
) : Tracker {

    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, token)

    /**
     * Registers this tracker with Analytics; events sent before this call do not reach Mixpanel.
     */
    fun start() {
        analytics.addTracker(this)
    }

    override fun trackEvent(event: Event) {
        val properties = JSONObject()
        // JSONObject.put with a plain null would drop the key, so toJsonValue turns null into
        // JSONObject.NULL.
        event.properties.forEach { (key, value) -> properties.put(key, toJsonValue(value)) }
        mixpanel.track(event.name, properties)
    }

    override fun updateGlobalProperty(property: Pair<String, Any?>) {
        // Registering the same key again replaces its value for later events.
        mixpanel.registerSuperProperties(JSONObject().put(property.first, toJsonValue(property.second)))
    }

    /**
     * Lists and maps become JSON arrays and objects; a value JSON has no form for is sent as its
     * text.
     */
    private fun toJsonValue(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        else -> JSONObject.wrap(value) ?: value.toString()
    }
}
