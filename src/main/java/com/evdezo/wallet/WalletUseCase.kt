package com.evdezo.wallet

import com.evdezo.wallet.v1.PaymentHistoryRepository
import org.joda.time.LocalDate

class WalletUseCase(
    private val repository: PaymentHistoryRepository
) {
    /**
     * Set false after the first call that widens today's range to the whole month, so later
     * same-day picks stay a single day.
     */
    private var isFirstTime = true

    /**
     * Returns the selected date range for wallet transactions after validation.
     * @param fromDate The start date of the range
     * @param toDate The end date of the range
     * @return Pair of validated LocalDates (fromDate, toDate)
     */
    fun prepareSelectedRange(
        fromDate: LocalDate = LocalDate(),
        toDate: LocalDate = LocalDate()
    ): Pair<LocalDate, LocalDate> {
        // If this is the first time and dates are same (today),
        // set range to cover the entire current month
        if (isFirstTime && fromDate.isEqual(toDate) && fromDate.isEqual(LocalDate())) {
            isFirstTime = false
            // Example: called on 15 March with both dates defaulted, this returns 1 March to 31
            // March.
            return fromDate.dayOfMonth().let { fromDate.withDayOfMonth(it.minimumValue) } to
                    toDate.dayOfMonth().let { toDate.withDayOfMonth(it.maximumValue) }
        }

        // Validate that the date range doesn't exceed 3 months
        return if (toDate.isAfter(fromDate.plusMonths(3))) {
            throw MaximumPeriodRangeExceededWalletException("max range should be 3 month")
        } else {
            fromDate to toDate
        }
    }


    /**
     * Retrieves wallet transactions for the specified date range.
     * @param selectedRange Pair of (fromDate, toDate) to query transactions for
     * @return WalletResponse containing total earnings and grouped transactions
     */
    suspend fun getWalletTransactions(selectedRange: Pair<LocalDate, LocalDate>): WalletResponse {
        return getTransactionsForRange(selectedRange.first, selectedRange.second)
    }

    /**
     * Internal method to fetch transactions from repository for a date range.
     * @param fromDate Start date of the query range
     * @param toDate End date of the query range
     * @return WalletResponse with transaction data
     */
    private suspend fun getTransactionsForRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): WalletResponse {
        return repository.getWalletTransactions(fromDate, toDate)
    }
}
