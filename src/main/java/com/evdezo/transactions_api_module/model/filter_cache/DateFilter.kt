/*
 * Base for date filters; the value is trimmed before the non-empty check, then stored.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.transactions_api_module.model.filter_cache.utils.Preconditions

abstract class DateFilter(value: String) : Filter(){

    val value: String = Preconditions.requireNonEmpty(value.trim())

}
