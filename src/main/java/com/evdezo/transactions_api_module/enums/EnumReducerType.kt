/*
 * Maps a financial event's reducer key to the sign, color and background of its breakdown row,
 * using a lookup that never returns null.
 */
package com.evdezo.transactions_api_module.enums

import com.evdezo.transactions_api_module.R

/**
 * How a financial event changes what the carrier is paid: key is the server's reducer value. The
 * breakdown screens add two rows of their own, remaining (0) and deposits (-1).
 */
enum class EnumReducerType(
    val key: Long,
    val iconRes: Int,
    val colorRes: Int,
    val backgroundRes: Int
) {
    /**
     * Deposit and Deduction share the minus sign, and only their color and background tell them
     * apart.
     */
    Deposit(-1, R.string.sign_minus, R.color.blue, R.drawable.background_financial_deposit),
    Remaining(0, R.string.sign_equal, R.color.black, R.drawable.background_financial_remaining),
    Addition(1, R.string.sign_plus, R.color.green, R.drawable.background_financial_addition),
    Deduction(2, R.string.sign_minus, R.color.red, R.drawable.background_financial_deduction);

    /**
     * For example, findReducerByKey(7L) returns Addition, so an unknown event is shown as a plus
     * row.
     */
    companion object {
        /**
         * An unknown key counts as an addition.
         */
        @JvmStatic
        fun findReducerByKey(key: Long): EnumReducerType = values().firstOrNull { it.key == key } ?: Addition
    }
}
