/*
 * Maps load preference tag keys to constants and back.
 */
package com.evdezo.addcarrier.loadpreferences

/**
 * The kinds of loads a carrier can prefer, saved as tags (category 3) under their key (value).
 * None stands for a tag that is none of them.
 */
enum class EnumLoadsPreferences(val value: String) {
    Domestic("lp-domestic"),
    Marines("lp-marines"),
    CrossBorders("lp-cross-borders"),
    None("");

    companion object {
        /**
         * Case-insensitive: "LP-Domestic" gives Domestic, and null or an unknown key gives None.
         */
        @JvmStatic
        fun findByValue(value: String?): EnumLoadsPreferences =
            values().firstOrNull { it != None && it.value.equals(value, true) } ?: None
    }
}
