/*
 * Screens are matched by their exact class, so a subclass of a listed screen has its own key and
 * finds no name.
 */
package com.evdezo.wallet.analytics

import com.evdezo.tcash.ui.display_loans.ActivityDisplayLoans
import com.evdezo.tcash.ui.loan_details.ActivityLoanDetails
import com.evdezo.wallet.FragmentWallet

/**
 * The screen-view event name of each screen of the wallet and loans modules (tcash reads the same
 * map); a screen not listed sends none.
 */
object AnalyticsUtils {
    /**
     * Two names are literals; the wallet's comes from AnalyticsConstant.
     */
    val ANALYTICS_CLASS_TO_SCREEN_NAME_MAP: Map<Class<*>, String> = mapOf(
        FragmentWallet::class.java to AnalyticsConstant.SCREEN_NAMES.DISPLAY_WALLET,
        ActivityDisplayLoans::class.java to "Display Loans",
        ActivityLoanDetails::class.java to "Loan Details"
    )
}
