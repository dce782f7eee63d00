/*
 * Builds a transaction's display flags as a mutable list of TransactionType values from its bonus,
 * return, recommendation and confirmation state and the app showing it.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.constants

import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.transactions_api_module.model.TransactionModel
import kotlin.jvm.JvmStatic

/**
 * [TransactionType] Indicates the type of a transaction/job
 */
enum class TransactionType {
    RETURNED,
    CONFIRMED,
    UNCONFIRMED,
    RECOMMENDED,
    HAS_BONUS;

    companion object {

        @JvmStatic
        fun from(
            appName: EnumAppName, transaction: TransactionModel
        ) = mutableListOf<TransactionType>().apply {
            // Each check is independent, so the list can hold several flags or be empty, e.g.
            // bonus 5 on a return load gives [HAS_BONUS, RETURNED].
            if (transaction.bonus > 0) add(HAS_BONUS)
            if (transaction.isReturnLoad) add(RETURNED)
            if (transaction.isRecommended) add(RECOMMENDED)
            // Only GO and Ops add exactly one of CONFIRMED or UNCONFIRMED; other apps get neither.
            if (appName == EnumAppName.GO || appName == EnumAppName.Ops) {
                when {
                    transaction.isConfirmed -> add(CONFIRMED)
                    else -> add(UNCONFIRMED)
                }
            }
        }
    }
}
