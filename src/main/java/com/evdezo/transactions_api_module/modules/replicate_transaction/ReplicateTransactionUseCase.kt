/*
 * Holds the logic for replicating a transaction: a vehicle counter, date parsing and validation,
 * and building the request model. The counter is shared mutable state. getVehicleNumber changes
 * it, and getReplicateTransactionModel copies its current value into the model, so the count must
 * be set before the model is built. Dates are parsed with the repository's locale, and a parse
 * failure gives null.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction

import com.evdezo.base_module.utilities.enums.EnumLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ReplicateTransactionUseCase(private val replicateTransactionRepository: ReplicateTransactionRepository) {
    var numberOfVehicles = 1 //Will start with 1 by default
    suspend fun replicateTransactionRequest(replicateTransactionModel: ReplicateTransactionModel): Boolean =
        replicateTransactionRepository.replicateTransaction(replicateTransactionModel)

    fun getVehicleNumber(isAdding: Boolean): Int {
        numberOfVehicles = if (isAdding) {
            numberOfVehicles + 1
        } else {
            // The count never drops below 1. Subtracting at 1 returns 1 again, for example 2 -> 1
            // -> 1.
            if (numberOfVehicles == 1) numberOfVehicles else numberOfVehicles - 1
        }
        return numberOfVehicles
    }

    fun canShowSubtractVehiclesButton() = numberOfVehicles > 1
    fun getReplicateTransactionModel(
        transactionKey: String,
        pickupDate: String,
        pickupTime: String,
        dropOffDate: String,
        dropOffTime: String,
        notes: String
    ): ReplicateTransactionModel {
        return ReplicateTransactionModel(
            transactionKey = transactionKey,
            notes = notes,
            pickupDate = getDate(pickupDate, pickupTime),
            dropOffDate = getDate(dropOffDate, dropOffTime),
            numberOfVehicles = numberOfVehicles
        )
    }

    fun comparePickupAndDropOffDates(
        pickupDate: String,
        pickupTime: String,
        dropOffDate: String,
        dropOffTime: String
    ): DatesValidationStatus {
        val pickupDateFromStrings = getDate(pickupDate, pickupTime)
        val dropOffDateFromStrings = getDate(dropOffDate, dropOffTime)
        // If either date and time pair fails to parse, a missing date is reported before any
        // ordering check.
        if (pickupDateFromStrings == null || dropOffDateFromStrings == null) return DatesValidationStatus(
            isMissingDate = true
        )
        // Equal times count as invalid, because pickup must be strictly before drop-off. For
        // example, the same date with 3:30 PM on both sides gives isValidDate false.
        return if (pickupDateFromStrings.compareTo(dropOffDateFromStrings) >= 0) DatesValidationStatus(
            isMissingDate = false
        ) else DatesValidationStatus(isValidDate = true, isMissingDate = false)
    }

    /**
     * The format joins date and time with a space, e.g. "2024-03-05" and "3:30 PM" become 15:30. h
     * is the 1-12 hour, so "12:00 PM" is read as noon.
     */
    private fun getDate(dateString: String, timeString: String): Date? {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; that class does not support such sharing.
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd h:mm a",
            EnumLocale.getSystemLocaleLocale(replicateTransactionRepository.enumLocale)
        )
        return try {
            dateFormat.parse("$dateString $timeString")
        } catch (e: ParseException) {
            // The failure is only logged and becomes null, which comparePickupAndDropOffDates
            // reports as a missing date.
            e.printStackTrace()
            null
        }
    }
}
