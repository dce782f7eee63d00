/*
 * Renders the view model's search state on the map screen. LOADING only shows the progress bar,
 * while SUCCESS and ERROR hide it and switch between the search results and the no-carriers
 * message. Successful payloads are handed to the fragment's search adapter. run suspends while
 * collecting, so it must be launched in a coroutine.
 */
package com.evdezo.carrierlist.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import com.evdezo.carrierlist.viewmodel.CarriersSearchListViewState
import kotlinx.coroutines.flow.collect

/**
 * Muestra los transportistas de la seccion de busqueda segun el estado de la vista
 * @param fragment Fragment del mapa
 */

class ObserveViewStateSearchCollector(
    private val model: CarrierListViewModel,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) {

    suspend fun run() {
        model.carriersSearchListViewState.collect { state ->


            binding.carriersListBottomSheet.carriersSearchBottomSheet.let { bottomSheet ->

                when (state) {
                    is CarriersSearchListViewState.LOADING -> {
                        binding.pbLoading.isVisible = true
                    }
                    is CarriersSearchListViewState.SUCCESS -> {

                        // An empty result hides both the search list and the main carriers list,
                        // as the ERROR branch does; a non-empty one leaves the main list's
                        // visibility as it is.
                        if (state.payload.isEmpty()) {
                            bottomSheet.rvCarriersSearch.isVisible = false
                            binding.carriersListBottomSheet.rvCarriersList.isGone = true

                            bottomSheet.tvNoCarriers.isVisible = true
                        } else {
                            bottomSheet.rvCarriersSearch.isGone = false
                            bottomSheet.tvNoCarriers.isGone = true

                        }
                        binding.pbLoading.isVisible = false
                        // The payload is submitted even when empty, so the search adapter drops
                        // results from an earlier query.
                        fragment.carriersListSearchAdapter.submitList(state.payload)
                    }
                    is CarriersSearchListViewState.ERROR -> {
                        binding.pbLoading.isVisible = false
                        bottomSheet.rvCarriersSearch.isVisible = false
                        binding.carriersListBottomSheet.rvCarriersList.isGone = true
                        bottomSheet.tvNoCarriers.isVisible = true
                    }
                }

            }
        }
    }
}
