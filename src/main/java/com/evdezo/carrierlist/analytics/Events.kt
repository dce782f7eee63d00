/*
 * Carrier-list analytics: each function sends one fixed event name through
 * AnalyticsExt.trackEvent, turning its arguments into named properties built with eventOf.
 */
package com.evdezo.carrierlist.analytics

import com.evdezo.analytics.AnalyticsExt
import com.evdezo.analytics.model.eventOf

internal object Events {
    fun logOpenCarriersScreen(numOfDrivers: Int) {
        AnalyticsExt.trackEvent(
            eventOf(
                "View driver\u2019s list",
                "number of drivers" to "$numOfDrivers"
            )
        )

    }

    /**
     * Property keys here are capitalized, unlike the lower-case keys of the driver events below.
     */
    fun clickOnCarrier(carrierName: String, mobile: String) {
        AnalyticsExt.trackEvent(
            eventOf(
                "Click on Carrier",
                "Name" to carrierName,
                "Phone number" to mobile
            )
        )

    }

    fun clickOnCallCarrier(carrierName: String, partnerName: String, lastSeen: String, status: String, vehicleType: String) {
        AnalyticsExt.trackEvent(
            eventOf(
                "Click on Call Driver",
                "driver\u2019s name" to carrierName,
                "partner\u2019s name" to partnerName,
                "last seen" to lastSeen,
                "status" to status,
                "vehicle type" to vehicleType
            )
        )

    }

    fun clickOnCarrierShipments(carrierName: String, partnerName: String, lastSeen: String, status: String, vehicleType: String) {
        AnalyticsExt.trackEvent(
            eventOf(
                "Click on Driver's Shipments",
                "driver\u2019s name" to carrierName,
                "partner\u2019s name" to partnerName,
                "last seen" to lastSeen,
                "status" to status,
                "vehicle type" to vehicleType
            )
        )
    }


    /**
     * Sent with no properties at all.
     */
    fun clickOnAddDriver() {
        AnalyticsExt.trackEvent(
            eventOf(
                "Click on Add Driver from Drivers Page"
            )
        )
    }
}
