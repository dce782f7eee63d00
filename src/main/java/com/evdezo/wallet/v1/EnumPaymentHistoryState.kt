/*
 * Has one value, so a field of this type holds NONE or null.
 */
package com.evdezo.wallet.v1

/**
 * Whether the payments history is shown disabled; NONE shows it as usual.
 */
enum class EnumPaymentHistoryState {
    NONE
}
