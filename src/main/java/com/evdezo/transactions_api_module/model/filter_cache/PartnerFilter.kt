/*
 * Partner filter; item keys are sorted before hashing, so the same partners in any order share a
 * key.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel

class PartnerFilter : BaseModelFilter {

    constructor(baseModelList: List<BaseModel>) : super(baseModelList)

    override fun getKey(): String {
        return "filter_partner" + baseModelList.map { it.key }.sorted().hashCode()
    }

}
