/*
 * Shipment-status filter; statuses are identified by their item keys, sorted before hashing, so
 * the selection order doesn't matter.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel

class ShipmentStatusFilter : BaseModelFilter {

    constructor(baseModelList: List<BaseModel>) : super(baseModelList)

    override fun getKey(): String {
        return "filter_shipment_status" + baseModelList.map { it.key }.sorted().hashCode()
    }

}
