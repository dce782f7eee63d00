/*
 * Commodity-type filter; item keys are sorted first, so items keyed a,b and b,a produce the same
 * cache key.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel

class CommodityTypeFilter : BaseModelFilter {

    constructor(baseModelList: List<BaseModel>) : super(baseModelList)

    override fun getKey(): String {
        return "filter_commodity" + baseModelList.map { it.key }.sorted().hashCode()
    }

}
