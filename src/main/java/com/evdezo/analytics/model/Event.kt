package com.evdezo.analytics.model

/**
 * One analytics event: its name and its properties, in the order given.
 */
data class Event(val name: String, val properties: Map<String, Any?>)

/**
 * A later pair with the same key replaces the earlier one.
 */
fun eventOf(name: String, vararg properties: Pair<String, Any?>): Event =
    Event(name, linkedMapOf(*properties))
