/*
 * Start-date filter; its key is a fixed prefix plus the trimmed value's hash.
 */
package com.evdezo.transactions_api_module.model.filter_cache

class FromDateFilter(value: String) : DateFilter(value) {

    override fun getKey(): String {
        return "filter_date_from" + value.hashCode()
    }

}
