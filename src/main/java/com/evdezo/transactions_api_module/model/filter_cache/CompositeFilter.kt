/*
 * Combines several filters into one cache key. The key is built from the children's own keys.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.transactions_api_module.model.filter_cache.utils.Preconditions

class CompositeFilter(filtersList: List<Filter>) : Filter() {

    val filtersList: List<Filter> = Preconditions.requireNonEmpty(filtersList)

    override fun getKey(): String {
        // Child keys are sorted before hashing, so [from, to] and [to, from] give the same key,
        // and nested composites recurse.
        return "filter_composite" + filtersList.map { it.getKey() }.sorted().hashCode()
    }

}
