/*
 * Shipper filter; item keys are sorted before hashing, so reordering the same shippers keeps the
 * key.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel

class ShipperFilter : BaseModelFilter {

    constructor(baseModelList: List<BaseModel>) : super(baseModelList)

    override fun getKey(): String {
        return "filter_shipper" + baseModelList.map { it.key }.sorted().hashCode()
    }

}
