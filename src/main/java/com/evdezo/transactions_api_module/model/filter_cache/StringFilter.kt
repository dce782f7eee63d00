/*
 * Base for text filters: the value is trimmed, checked non-empty and kept for subclass keys.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.transactions_api_module.model.filter_cache.utils.Preconditions

abstract class StringFilter(value: String) : Filter() {

    val value: String = Preconditions.requireNonEmpty(value.trim())

}
