/*
 * A sealed set, so a when over it can be exhaustive. IDLE is one shared object with no tracking
 * flag, while the other three are new instances each time.
 */
package com.evdezo.carrierlist.viewmodel

import com.evdezo.carrierlist.models.Carrier

/**
 * The carriers drawn on the map; every state tells whether it came from live tracking.
 */
sealed class CarriersListInMapViewState {
    object IDLE : CarriersListInMapViewState()
    class LOADING(val realTrackingEnabled: Boolean) : CarriersListInMapViewState()
    class ERROR(val realTrackingEnabled: Boolean) : CarriersListInMapViewState()
    class SUCCESS(val payload: List<Carrier>, val realTrackingEnabled: Boolean) : CarriersListInMapViewState()
}
