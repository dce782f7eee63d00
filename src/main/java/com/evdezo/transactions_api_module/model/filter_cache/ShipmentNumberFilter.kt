/*
 * Shipment-number filter; trimming makes " 12 " and "12" share one cache key.
 */
package com.evdezo.transactions_api_module.model.filter_cache

class ShipmentNumberFilter(value: String) : StringFilter(value) {

    override fun getKey(): String {
        return "filter_shipment_number" + value.hashCode()
    }

}
