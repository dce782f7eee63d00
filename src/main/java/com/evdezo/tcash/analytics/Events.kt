/*
 * Each function builds one analytics event with eventOf from a fixed name and label-value pairs,
 * then sends it through trackEvent. Nothing is kept between calls. Names and labels go out exactly
 * as written, so changing one changes what is recorded. Values keep their own types: text, Int or
 * Double.
 */
package com.evdezo.tcash.analytics

import com.evdezo.analytics.AnalyticsExt.trackEvent
import com.evdezo.analytics.model.eventOf

/**
 * The loans screens' analytics events.
 */
object Events {

    /**
     * The screen name itself is the event name, and the event has no properties.
     */
    fun trackScreenView(name: String) {
        trackEvent(eventOf(name))
    }

    fun logViewLoans(accountKey: String, loans: String, numberOfLoans: Int) {
        // loans is sent as the text given. numberOfLoans is passed separately and is not derived
        // from it.
        trackEvent(eventOf("View Loans", "Account Key" to accountKey, "Loans" to loans, "Number of Loans" to numberOfLoans))
    }

    /**
     * index is whatever position the caller passes, and this function does not check its range.
     */
    fun logClickOnViewLoans(accountKey: String, loanNumber: String, index: Int, remainingAmount: Double) {
        trackEvent(
            eventOf(
                "Click on View Loan", "Account Key" to accountKey, "Loan Number" to loanNumber,
                "Index" to index, "Remaining Amount" to remainingAmount
            )
        )
    }

    fun logViewLoanDetails(accountKey: String, loanNumber: String, remainingAmount: Double, remainingLoads: Int, period: String) {
        trackEvent(
            eventOf(
                "View Loan Details", "Account Key" to accountKey, "Loan Number" to loanNumber,
                "Remaining Amount" to remainingAmount, "Remaining Loads" to remainingLoads, "Period" to period
            )
        )
    }

    fun logClickOnViewTCashLoad(
        loanNumber: String,
        remainingAmount: Double,
        remainingLoads: Int,
        loadNumber: String,
        installmentValue: Double,
        completionDate: String,
        accountKey: String,
        index: Int
    ) {
        trackEvent(
            eventOf(
                "Click on View TCash Load", "Loan Number" to loanNumber, "Remaining Amount" to remainingAmount,
                "Remaining Loads" to remainingLoads, "Load Number" to loadNumber, "Installment Value" to installmentValue,
                "Completion Date" to completionDate, "Account Key" to accountKey, "Index" to index
            )
        )
    }

    fun logClickORequestMoreTCashLoads(loanNumber: String, remainingAmount: Double, remainingLoads: Int, accountKey: String) {
        trackEvent(
            eventOf(
                "Click on Request More TCash Loads", "Loan Number" to loanNumber, "Remaining Amount" to remainingAmount,
                "Remaining Loads" to remainingLoads, "Account Key" to accountKey
            )
        )
    }
}
