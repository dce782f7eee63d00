/*
 * Maps opaque loan-status keys to enum constants, matching keys case-insensitively.
 */
package com.evdezo.tcash.enums

enum class EnumLoanStatus private constructor(val key: String) {

        Requested("lst2xt4e"),
        Active("lst7vt2o"),
        Defaulted("lst1b2rw"),
        Paid("lst53q5k");

        companion object {

            fun findByKey(key: String): EnumLoanStatus {

                var found: EnumLoanStatus? = null

                for (status in EnumLoanStatus.values()) {
                    if (status.key.equals(key, ignoreCase = true)) {
                        found = status
                        break
                    }
                }

                // If no key matches, found stays null and the !! throws NullPointerException. The
                // separate defaultValue is never substituted here.
                return found!!
            }

            fun defaultValue(): EnumLoanStatus {
                return EnumLoanStatus.Active
            }
        }

}
