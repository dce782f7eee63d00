/*
 * Base for filters built from a list of BaseModel items; subclasses derive their cache key from
 * that list.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.model.BaseModel
import com.evdezo.transactions_api_module.model.filter_cache.utils.Preconditions

abstract class BaseModelFilter(baseModelList: List<BaseModel>) : Filter() {

    val baseModelList: List<BaseModel> = Preconditions.requireNonEmpty(baseModelList)

}
