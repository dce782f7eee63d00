/*
 * Keeps a one-month window over a loan's term and sends it, with the loan key, as a details
 * request. calculateDefaultPeriods seeds the window from the loan start when it is unset, then
 * pins or steps it so it covers today. calculatePeriods slides it one month either way, and the
 * enabled checks test whether one more step stays within the loan's dates. The window fields are
 * shared state, so getLoanDetails sends whatever the last move left.
 */
package com.evdezo.tcash.ui.loan_details

import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.tcash.R
import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.ui.loan_details.remote.LoanDetailsRequest
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

class LoanDetailsUseCase(private val loanDetailsRepository: LoanDetailsRepository) {
    var startPeriodDate: Date? = null
    var endPeriodDate: Date? = null

    /**
     * A window starting exactly one month after the loan start gives back the loan start, which is
     * not before it, so the button stays enabled.
     */
    suspend fun isPreviousPeriodEnabled(loanModel: LoanModel) =
        !addMonths(startPeriodDate, -1).before(loanModel.startDate)

    suspend fun isNextPeriodEnabled(loanModel: LoanModel) =
        !addMonths(endPeriodDate, 1).after(loanModel.endDate)

    suspend fun calculatePeriods(
        loanModel: LoanModel,
        isGettingNextPeriod: Boolean,
        isCalculatingDefaultPeriods: Boolean = false
    ) {
        // Forward makes the old end the new start and back makes the old start the new end, so
        // consecutive windows stay adjacent.
        if (isGettingNextPeriod) {
            startPeriodDate = endPeriodDate
            endPeriodDate = addMonths(startPeriodDate, 1)
        } else {
            endPeriodDate = startPeriodDate
            startPeriodDate = addMonths(endPeriodDate, -1)
        }
        // Passing true here makes calculateDefaultPeriods call back in, so the window keeps
        // stepping forward until it contains today.
        if (isCalculatingDefaultPeriods)
            calculateDefaultPeriods(loanModel)
    }

    // Moves the period forward month by month until it contains the current date
    suspend fun calculateDefaultPeriods(loanModel: LoanModel) {
        if (startPeriodDate == null || endPeriodDate == null) {
            startPeriodDate = loanModel.startDate
            endPeriodDate = addMonths(startPeriodDate, 1)
        }
        val currentDate = Calendar.getInstance().time

        // A loan not yet started pins the window to its first month, and an ended loan pins it to
        // the month ending at its end date.
        if (currentDate.before(loanModel.startDate)) {
            startPeriodDate = loanModel.startDate
            endPeriodDate = addMonths(startPeriodDate, 1)

        } else if (currentDate.after(loanModel.endDate)) {
            endPeriodDate = loanModel.endDate
            startPeriodDate = addMonths(endPeriodDate, -1)

        } else if (!(currentDate.after(startPeriodDate) && currentDate.before(endPeriodDate)))
            calculatePeriods(loanModel, true, true)
    }

    /**
     * Joda reads a null Date as the current instant, so an unset period date yields today shifted
     * by the given months.
     */
    private fun addMonths(currentDate: Date?, addedValue: Int): Date =
        DateTime(currentDate).plusMonths(addedValue).toDate()

    val enumLocal get() = loanDetailsRepository.enumLocale
    val accountKey get() = loanDetailsRepository.accountKey

    val currencyResource: Int
        get() = when (loanDetailsRepository.country) {
            EnumCountry.Egypt -> R.string.currency_egypt
            EnumCountry.Saudi -> R.string.currency_saudi
            EnumCountry.Pakistan -> R.string.currency_pakistan
            else -> R.string.currency_egypt
        }

    suspend fun getLoanDetails(loanModel: LoanModel): LoanModel? {
        val arrayParams = listOf(
            LoanDetailsRequest(
                loanModel.key,
                UtilitiesDates.formatDateTimeForRequest(startPeriodDate),
                UtilitiesDates.formatDateTimeForRequest(endPeriodDate)
            )
        )
        // Only one request is sent, so only the first result is read; with none (no details, or a
        // network failure) the answer is null.
        return loanDetailsRepository.getLoanDetails(arrayParams).firstOrNull()
    }

    fun enableMoreLoadsButton(loanModel: LoanModel) = loanModel.racePace < 1
}
