/*
 * Event and screen names for wallet analytics. The SCREEN_NAMES annotation is source-retained and
 * only groups screen-name constants in its companion.
 */
package com.evdezo.wallet.analytics

object AnalyticsConstant {
    const val CHANGE_WALLET_DATE_RANGE = "Change Wallet Date Range"
    const val VIEW_FINANCIAL_BREAKDOWN = "View Financial Breakdown"
    const val EXPANDED_PAID_LOADS = "Expanded Paid Loads"
    @Retention(AnnotationRetention.SOURCE)
    annotation class SCREEN_NAMES {
        companion object {
            const val DISPLAY_WALLET = "Display Wallet"
        }
    }
}
