/*
 * Vehicle-type filter; sorted item keys make the cache key independent of the order items arrive
 * in.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel

class VehicleTypeFilter : BaseModelFilter {

    constructor(baseModelList: List<BaseModel>) : super(baseModelList)

    override fun getKey(): String {
        return "filter_vehicle_type" + baseModelList.map { it.key }.sorted().hashCode()
    }

}
