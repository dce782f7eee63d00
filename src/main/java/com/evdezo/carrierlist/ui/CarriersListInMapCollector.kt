/*
 * Keeps the carrier markers on the map, the cached carrier list and the in-map list adapter in
 * step with each successful carriers-in-map state. Every emission first passes through
 * carriersListInMapOnEach, and only then reaches the collect block. For a SUCCESS state, known
 * carriers get their marker moved and new ones are drawn. Markers whose keys are absent from the
 * payload are removed, the cache and adapter take the new payload, and the camera moves to a
 * marker. Other states change nothing here.
 */
package com.evdezo.carrierlist.ui

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import com.evdezo.carrierlist.viewmodel.CarriersListInMapViewState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun CarriersMapFragment.collectCarriersListInMap(
    model: CarrierListViewModel,
    binding: FragmentNavigationCarriersMapBinding
) {
    // The carriersListInMapOnEach side effect runs for each state before the when block below
    // handles it, whatever the state type.
    model.carriersListInMapViewState.onEach(
        carriersListInMapOnEach()
    ).collect { uiState ->
        when (uiState) {
            is CarriersListInMapViewState.SUCCESS -> {
                // Without real tracking, any drawn polyline is cleared on every successful update.
                if (!uiState.realTrackingEnabled) {
                    clearPolyline()
                }
                // Only tell about an empty result while the map is shown and both bottom sheets are hidden
                if (
                    uiState.payload.isEmpty() &&
                    carriersSearchBottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN &&
                    carriersListBottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN &&
                    this.binding.eFabExchangeCarriersMapView.text == this.getString(R.string.show_list)
                ) {
                    Snackbar.make(
                        binding.clSnackBarPlace,
                        this.getString(R.string.empty_carriers),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                // Markers are matched by carrier key. A carrier with a cached marker only has its
                // position updated to the reported lat/long, so markers are not redrawn.
                uiState.payload.forEach { carrier ->
                    val carrierMarkerOption = carriersMarkers[carrier.basicCarrierInfo.key]
                    if (carrierMarkerOption == null) {
                        drawCarriersOnMap(carrier)
                    } else {
                        carrierMarkerOption.position =
                            LatLng(
                                carrier.carrierLocation.location.lat,
                                carrier.carrierLocation.location.long
                            )
                    }
                }
                // The cached list is replaced, not merged, so carriers missing from this payload
                // drop out of it, and their markers are removed from the map.
                val payloadKeys = uiState.payload.map { it.basicCarrierInfo.key }.toSet()
                // filter copies the stale keys into a new list before removal, so entries are not
                // removed from carriersMarkers while its own key set is being iterated. Each
                // removed marker is also taken off the map.
                carriersMarkers.keys.filter { it !in payloadKeys }.forEach { key ->
                    carriersMarkers.remove(key)?.remove()
                }
                carriersListInMap.clear()
                carriersListInMap.addAll(uiState.payload)
                carriersListInMapAdapter.submitList(uiState.payload)
                // The camera goes to the first marker in carriersMarkers' iteration order, which
                // need not be the first carrier in the payload. Nothing moves when the payload is
                // empty.
                if (uiState.payload.isNotEmpty() && carriersMarkers.isNotEmpty())
                    animateCamera(carriersMarkers.values.first().position)
            }
            // IDLE, ERROR and LOADING states are ignored by this collector.
            CarriersListInMapViewState.IDLE -> {
            }
            is CarriersListInMapViewState.ERROR -> {
            }
            is CarriersListInMapViewState.LOADING -> {
            }
        }
    }
}
