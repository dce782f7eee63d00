/*
 * Looks up a class's analytics screen name in AnalyticsUtils' class-to-name map.
 */
package com.evdezo.wallet.analytics

fun Class<*>.getEventViewScreenName() = AnalyticsUtils.ANALYTICS_CLASS_TO_SCREEN_NAME_MAP[this]
