/*
 * Sends wallet analytics events through trackEvent, building each one with eventOf from an
 * AnalyticsConstant name plus property pairs. The screen-view call takes any name, and
 * logDateRange labels its count as text, such as "7 days".
 */
package com.evdezo.wallet.analytics

import com.evdezo.analytics.AnalyticsExt.trackEvent
import com.evdezo.analytics.model.eventOf

object Events {

    fun trackScreenView(name: String) {
        trackEvent(eventOf(name))
    }

    fun logDateRange(range: Int) {
        trackEvent(eventOf(AnalyticsConstant.CHANGE_WALLET_DATE_RANGE, "Range" to "$range days"))
    }

    fun logExpandedPaidLoads(order: Int, paidDate: String) {
        trackEvent(eventOf(AnalyticsConstant.EXPANDED_PAID_LOADS, "Order" to order, "Paid Date" to paidDate))
    }

    fun logViewFinancialBreakdown(loadId: String) {
        trackEvent(eventOf(AnalyticsConstant.VIEW_FINANCIAL_BREAKDOWN, "Load ID" to loadId))
    }
}
