/*
 * Holds a generic list exactly as given, with no emptiness check; subclasses supply getKey.
 */
package com.evdezo.transactions_api_module.model.filter_cache

abstract class EnumTypeFilter<T>(enumList: List<T>) : Filter() {

    val enumList: List<T> = enumList

}
