/*
 * Describes one breakdown event as an optional category, reducer type and amount, all nullable and
 * mutable.
 */
package com.evdezo.transactions_api_module.model

import com.evdezo.transactions_api_module.enums.EnumReducerType

data class FinancialBreakDownEventModel(
    var financialBreakDownEventCategoryModel: FinancialBreakDownEventCategoryModel? = null,
    var enumReducerType: EnumReducerType? = null,
    var amount: Long? = null
) {

}
