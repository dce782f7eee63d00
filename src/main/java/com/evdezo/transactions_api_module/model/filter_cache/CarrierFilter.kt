/*
 * Carrier filter; item keys are sorted before hashing, so the order of the input list never
 * changes the cache key.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel

class CarrierFilter : BaseModelFilter {

    constructor(baseModelList: List<BaseModel>) : super(baseModelList)

    override fun getKey(): String {
        return "filter_carrier" + baseModelList.map { it.key }.sorted().hashCode()
    }

}
