/*
 * Map action that removes all markers, polylines and overlays from the map.
 */
package com.evdezo.carrierlist.ui

import com.google.android.gms.maps.GoogleMap

object MapClearAction: (GoogleMap) -> Unit {
    override fun invoke(map: GoogleMap) {
        map.clear()
    }
}
