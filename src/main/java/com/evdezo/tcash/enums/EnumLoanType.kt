/*
 * Maps opaque loan-type keys to enum constants, matching keys case-insensitively. It also maps
 * each type to string resources for its label and its icon. Both when blocks are exhaustive, so
 * adding a constant forces a new branch in each.
 */
package com.evdezo.tcash.enums

import com.evdezo.tcash.R

enum class EnumLoanType private constructor(val key: String) {

        Cash("lty5zq2p"),
        Tires("lty9ye7i");

        companion object {

            fun defaultValue(): EnumLoanType {
                return EnumLoanType.Cash
            }

            fun findByKey(key: String): EnumLoanType {

                var found: EnumLoanType? = null

                for (status in EnumLoanType.values()) {
                    if (status.key.equals(key, ignoreCase = true)) {
                        found = status
                        break
                    }
                }

                // If no key matches, found stays null and the !! throws NullPointerException. A
                // caller that wants a fallback has to call defaultValue itself.
                return found!!
            }

            fun loanStringResource(enumLoanType: EnumLoanType): Int {
                return when (enumLoanType) {
                    EnumLoanType.Cash -> R.string.cash
                    EnumLoanType.Tires -> R.string.tires
                }
            }

            fun loanIconResource(enumLoanType: EnumLoanType): Int {
                return when (enumLoanType) {
                    // Cash and Tires both return the same icon resource.
                    EnumLoanType.Cash -> R.string.fa_money_bill
                    EnumLoanType.Tires -> R.string.fa_money_bill
                }
            }
        }

}
