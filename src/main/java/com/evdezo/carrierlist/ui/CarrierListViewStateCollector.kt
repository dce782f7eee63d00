/*
 * Collects the carrier list state from the view model on the map fragment and passes each
 * successful payload to the list adapter. It also stops the pull-to-refresh indicator in the list
 * bottom sheet.
 */
package com.evdezo.carrierlist.ui

import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import com.evdezo.carrierlist.viewmodel.CarriersListViewState
import kotlinx.coroutines.flow.collectLatest

suspend fun CarriersMapFragment.collectCarrierListViewState(
    model: CarrierListViewModel,
    binding: FragmentNavigationCarriersMapBinding
) {
    // collectLatest cancels the handling of an older state if a newer one arrives before it
    // finishes. IDLE leaves the list and the refresh indicator untouched.
    model.carrierListViewState.collectLatest { uiState ->
        when (uiState) {
            is CarriersListViewState.SUCCESS -> {
                binding.carriersListBottomSheet.srlRoot.isRefreshing = false
                carrierListAdapter.submitData(uiState.payload)
            }
            CarriersListViewState.IDLE -> {
            }
        }
    }
}
