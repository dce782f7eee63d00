/*
 * Load-type filter; sorting item keys before hashing keeps the cache key independent of list
 * order.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel

class LoadTypeFilter : BaseModelFilter {

    constructor(baseModelList: List<BaseModel>) : super(baseModelList)

    override fun getKey(): String {
        return "filter_load_type" + baseModelList.map { it.key }.sorted().hashCode()
    }

}
