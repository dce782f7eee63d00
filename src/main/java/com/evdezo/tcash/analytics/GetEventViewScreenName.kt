/*
 * Returns the analytics screen name mapped to a class, or null if there is none.
 */
package com.evdezo.tcash.analytics

import com.evdezo.wallet.analytics.AnalyticsUtils

fun Class<*>.getEventViewScreenName(): String? {
    return AnalyticsUtils.ANALYTICS_CLASS_TO_SCREEN_NAME_MAP[this]
}
