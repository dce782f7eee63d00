/*
 * Maps the wire integer to a carrier state, with findByValue falling back to INACTIVE.
 */
package com.evdezo.transactions_api_module.enums

/**
 * A carrier's live state as the tracking service reports it; value is the integer sent on the wire.
 */
enum class EnumCarrierStatus(val value: Int) {
    INACTIVE(0),
    ACTIVE(1),
    IN_PROGRESS(2);

    /**
     * For example, findByValue(5) returns INACTIVE, the same as findByValue(0).
     */
    companion object {
        /**
         * An unknown value counts as INACTIVE.
         */
        @JvmStatic
        fun findByValue(value: Int): EnumCarrierStatus =
            values().firstOrNull { it.value == value } ?: INACTIVE
    }
}
