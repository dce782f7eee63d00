/*
 * Reports three upload-flow user actions to analytics: each method collects string pairs, skipping
 * a null transaction key or trip type, and spreads them into eventOf under a fixed event name for
 * AnalyticsExt.trackEvent.
 */
package com.evdezo.base_module.ui

import com.evdezo.analytics.AnalyticsExt
import com.evdezo.analytics.model.eventOf
import com.evdezo.base_module.utilities.enums.EnumDocType
import com.evdezo.base_module.utilities.enums.EnumTransactionType

internal object Events {

    fun trackClickUploadDoc(transactionKey: String?, transactionType: EnumTransactionType?) {
        // The list becomes an array for the vararg spread below; if both arguments are null, the
        // event carries no properties.
        val event = arrayListOf<Pair<String, String>>().apply {
            transactionKey?.let { add(Pair("transaction ID", it)) }
            transactionType?.let { add(Pair("trip type", it.name)) }
        }.toTypedArray()
        AnalyticsExt.trackEvent(eventOf("Uploaded button clicked", *event))
    }
    fun trackAttachedDoc(transactionKey: String?, transactionType: EnumTransactionType?, imgSource: String) {
        val event = arrayListOf<Pair<String, String>>().apply {
            transactionKey?.let { add(Pair("transaction ID", it)) }
            transactionType?.let { add(Pair("trip type", it.name)) }
            // Source is always added, so with a null transactionKey and a non-null trip type this
            // event has two properties.
            add(Pair("Source", imgSource))
        }.toTypedArray()
        AnalyticsExt.trackEvent(eventOf("Attached document", *event))
    }
    fun trackChooseDocType(docType: EnumDocType, transactionKey: String?, transactionType: EnumTransactionType?) {
        val event = arrayListOf<Pair<String, String>>().apply {
            add(Pair("Type",docType.name))
            transactionKey?.let { add(Pair("transaction ID", it)) }
            transactionType?.let { add(Pair("trip type", it.name)) }
        }.toTypedArray()
        AnalyticsExt.trackEvent(eventOf("Chose doc type", *event))
    }
}
