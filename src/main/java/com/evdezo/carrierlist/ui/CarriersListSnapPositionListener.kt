/*
 * Reacts to the in-map carriers list settling on a new item: clears any drawn route, moves the
 * camera to that carrier's marker, and requests directions when the carrier is in progress.
 */
package com.evdezo.carrierlist.ui

import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.utilities.OnSnapPositionChangeListener
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

class CarriersListSnapPositionListener(
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) : OnSnapPositionChangeListener {
    override fun onSnapPositionChange(position: Int) {

        val carrier = fragment.carriersListInMap[position]

        fragment.clearPolyline()
        // Markers are looked up by the carrier's basic key, and a carrier with no marker leaves
        // the camera where it is.
        val marker = fragment.carriersMarkers[carrier.basicCarrierInfo.key]

        marker?.let {
            fragment.animateCamera(marker.position!!)
        }


        when (carrier.carrierLocation.status) {
            EnumCarrierStatus.IN_PROGRESS -> {
                fragment.getDirections(carrier)
            }
            else -> {}
        }
    }
}
