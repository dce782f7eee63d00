/*
 * Logs push notification events to Mixpanel: the title, body and any metadata pairs become a list
 * of properties handed to MixPanelLogHelper. getMetadataOrNull reads the JSON object stored under
 * the "metadata" entry of a notification's data map and parses it into a string map, which fits
 * the metadata argument of the logging function.
 */
package com.evdezo.base_module.utilities.utilities_helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.evdezo.base_module.model.MixPanelEventRequest
import com.evdezo.base_module.utilities.helper.MixPanelLogHelper
import java.util.ArrayList
import java.util.HashMap

object NotificationUtils {

    @JvmStatic
    fun logNotificationEvent(
        event: String,
        title: String,
        body: String,
        metadata: Map<String, String>? = null,
        mixpanelAPI: MixpanelAPI
    ) {
        val list = ArrayList<MixPanelEventRequest>()
        list.add(MixPanelEventRequest("notification title", title))
        list.add(MixPanelEventRequest("body text", body))
        // Metadata entries come after title and body in map iteration order; a metadata key equal
        // to a built-in property name adds a second entry rather than replacing it.
        metadata?.forEach { (k, v) ->
            list.add(MixPanelEventRequest(k, v))
        }
        MixPanelLogHelper.mixPanelEvents(
            mixpanelAPI,
            event,
            list
        )
    }

    @JvmStatic
    fun getMetadataOrNull(data: Map<String, String>): Map<String, String>? {
        val string = data["metadata"]
        string?.let {
            val map = Gson().fromJson<HashMap<String, String>>(
                it,
                object : TypeToken<HashMap<String, String>>() {
                }.type
            )
            return map
        }
        return null
    }

    @JvmStatic
    fun logNotificationEvent(
        event: String,
        title: String,
        body: String,
        mixpanelAPI: MixpanelAPI
    ) = logNotificationEvent(event, title, body, null, mixpanelAPI)
}
