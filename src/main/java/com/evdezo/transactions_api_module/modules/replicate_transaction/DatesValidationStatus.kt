/*
 * Result of comparing pickup and drop-off dates; the defaults mean the date is missing and not
 * valid.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction

data class DatesValidationStatus(
    val isValidDate: Boolean = false,
    val isMissingDate: Boolean = true
)
