/*
 * Asks the directions helper for a route between two points and hands the result to the fragment's
 * addPolyline through a callback. It also moves the camera onto the carrier's marker.
 */
package com.evdezo.carrierlist.ui

import com.google.android.gms.maps.model.LatLng
import com.google.maps.model.DirectionsResult
import com.evdezo.apibasemodule.helpers.maps.IMapsDirections
import com.evdezo.apibasemodule.helpers.maps.MapsDirectionsHelper
import com.evdezo.carrierlist.models.Carrier

class DirectionsRequest(
    private val fromLatLng: LatLng,
    private val toLatLng: LatLng,
    private val fragment: CarriersMapFragment,
    private val carrier: Carrier
) {
    operator fun invoke() {
        // Whatever result the callback receives, null included, is passed straight to addPolyline,
        // which ignores empty results.
        MapsDirectionsHelper().getGoogleMapsDirections(fromLatLng,
            toLatLng,
            "YOUR_MAPS_API_KEY",
            object : IMapsDirections {
                override fun OnDirectionResult(results: DirectionsResult?) {
                    fragment.addPolyline(results)
                }
            })
        // This call does not use the directions result. The carrier's marker must already be
        // stored in carriersMarkers under its key, or the !! throws.
        fragment.animateCamera(
            latLng = fragment.carriersMarkers[carrier.basicCarrierInfo.key]?.position!!,
            zoomBy = 10f,
            bearing = carrier.carrierLocation.bearing
        )
    }


}
