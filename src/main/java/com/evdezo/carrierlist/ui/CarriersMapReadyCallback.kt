/*
 * Sets up the map once it is ready. Tapping a marker clears the route and centres the camera on
 * it. In map view it also scrolls the carriers list to that carrier, shows the list and requests
 * directions for an in-progress carrier.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.evdezo.carrierlist.viewmodel.CarriersMapViewState
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

class CarriersMapReadyCallback(private val fragment: CarriersMapFragment) : (GoogleMap) -> Unit {
    override fun invoke(googleMap: GoogleMap) {
        googleMap.setOnMarkerClickListener {

            fragment.clearPolyline()
            fragment.animateCamera(it.position!!)

            fragment.getCarrierPositionInListFromMarker(it) { index ->
                if (fragment.carrierListViewModel.carriesMapViewState.value == CarriersMapViewState.MAP) {
                    fragment.binding.rvCarriersListInMap.smoothScrollToPosition(index)

                    fragment.binding.rvCarriersListInMap.visibility = View.VISIBLE

                    val carrier = fragment.carriersListInMap[index]

                    when (carrier.carrierLocation.status) {
                        EnumCarrierStatus.IN_PROGRESS -> {
                            fragment.getDirections(carrier)
                        }
                        else -> {}
                    }
                }
            }



            // Returning true consumes the click, so the map skips its default marker behaviour.
            return@setOnMarkerClickListener true
        }

        googleMap.uiSettings.isScrollGesturesEnabled = true

    }
}
