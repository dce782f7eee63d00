/*
 * Holds a start and end date, both kept as plain strings.
 */
package com.evdezo.transactions_api_module.model

data class DateIntervalModel(
    val startDate: String,
    val endDate: String
)
