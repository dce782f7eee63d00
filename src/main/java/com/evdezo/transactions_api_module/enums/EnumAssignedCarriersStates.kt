/*
 * Plain three-value state with no fields or lookup, whose ordinals follow declaration order.
 */
package com.evdezo.transactions_api_module.enums

/**
 * Where a suggested carrier stands against a load: already assigned to it, just picked on the
 * screen, or neither.
 */
enum class EnumAssignedCarriersStates {
    NOT_SELECTED,
    RECENTLY_SELECTED,
    ASSIGNED
}
