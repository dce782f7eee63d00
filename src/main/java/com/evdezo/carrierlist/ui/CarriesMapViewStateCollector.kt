/*
 * Switches the extended FAB between map mode and list mode following the view model's map view
 * state. It expands or hides the carrier list bottom sheet to match, and hides the in-map carrier
 * strip in both cases.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import com.evdezo.carrierlist.viewmodel.CarriersMapViewState
import kotlinx.coroutines.flow.collectLatest

suspend fun CarriersMapFragment.collectCarriesMapViewState(
    model: CarrierListViewModel,
    binding: FragmentNavigationCarriersMapBinding
) {
    model.carriesMapViewState.collectLatest { uiState ->
        binding.eFabExchangeCarriersMapView.run {
            // Inside run, text, icon and extend() act on the FAB, while getString and
            // requireContext resolve to the fragment. The label always names the other mode: MAP
            // shows "show list".
            when (uiState) {
                is CarriersMapViewState.MAP -> {
                    text = getString(R.string.show_list)
                    hideCarriersListBottomSheet()
                    icon =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_carriers_map_list)
                }
                is CarriersMapViewState.LIST -> {
                    text = getString(R.string.show_map)
                    expandCarriersListBottomSheet()
                    icon =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_marker_alt)
                }
            }
            // This runs after either branch, so the in-map carrier strip is hidden on every state
            // change. The FAB is then extended so its label stays visible.
            binding.rvCarriersListInMap.visibility = View.GONE
            this.extend()
        }
    }
}
