/*
 * Callbacks that a carrier row or card sends to its host, each with the Carrier; only delete also
 * passes the item's position.
 */
package com.evdezo.carrierlist.ui

import com.evdezo.carrierlist.models.Carrier

/**
 * The actions of a carrier row or card.
 */
interface ViewCarrierInteraction {
    fun onExpandClicked(carrier: Carrier)
    fun onCall(carrier: Carrier)
    fun onViewTracking(carrier: Carrier)
    fun onCarrierShipmentsClicked(carrier: Carrier)
    fun onCarrierDelete(carrier: Carrier, position: Int)
}
