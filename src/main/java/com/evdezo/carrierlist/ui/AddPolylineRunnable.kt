/*
 * Draws the first route of a directions result on the fragment's map as a blue polyline 10 pixels
 * wide. It stores the new line as the fragment's currentPolyLine.
 */
package com.evdezo.carrierlist.ui

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.evdezo.carrierlist.utilities.doWithMap

class AddPolylineRunnable(private val action: AddPolylineAction) : Runnable {
    override fun run() {
        val results=action.results
        // A null result, or one with no routes, draws nothing and leaves currentPolyLine
        // unchanged.
        if (results != null) {
            if (results.routes.isNotEmpty()) {
                // Only routes[0] is used, and its encoded overview path is decoded into a list of
                // points.
                val overviewPolyline = results.routes[0].overviewPolyline
                val decodedPath: List<LatLng> =
                    PolyUtil.decode(overviewPolyline.encodedPath)
                // The drawing goes through doWithMap with the fragment's map and its
                // mapContinuations.
                doWithMap(action.fragment.gMap, action.fragment.mapContinuations) {
                    action.fragment.currentPolyLine = it.addPolyline(
                        PolylineOptions().addAll(decodedPath)
                            .width(10f)
                            .color(Color.BLUE)
                    )
                }
            }
        }

    }
}
