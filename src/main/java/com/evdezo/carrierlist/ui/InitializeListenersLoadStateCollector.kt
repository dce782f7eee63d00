/*
 * Watches the paging adapter's load states for the carriers list and keeps the bottom sheet's
 * empty message, the progress bar and the map markers in step with them. It refills the fragment's
 * carriersListInMap from the adapter snapshot before asking the view model for map data. run
 * suspends for as long as the flow is collected, so it must be launched in a coroutine.
 */
package com.evdezo.carrierlist.ui

import android.util.Log
import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.evdezo.carrierlist.analytics.Events
import com.evdezo.carrierlist.databinding.BottomSheetCarriersListBinding
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.network.GetCarriersRequest
import kotlinx.coroutines.flow.collectIndexed

/**
 * Recolecta los estados de carga del listado de transportistas y actualiza el mapa
 * @param fragment Fragment del mapa
 */

class InitializeListenersLoadStateCollector(
    private val bottomSheet: BottomSheetCarriersListBinding,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) {


    suspend fun run() {
        fragment.carrierListAdapter.loadStateFlow.collectIndexed { index, loadStates ->
            val isLoading = loadStates.refresh is LoadState.Loading

            // The empty message shows only after a refresh has finished with no items loaded.
            bottomSheet.tvNoCarriers.isVisible =
                fragment.carrierListAdapter.snapshot().isEmpty() && !isLoading

            Log.d("PagingLoadState", loadStates.toString())

            binding.pbLoading.isVisible = isLoading

            // Because && binds before ||, map data is refreshed when not loading and either this
            // is the fourth or later emission (index 3 onward) or the prepend end is reached.
            if (!isLoading && index > 2 || !isLoading && loadStates.prepend.endOfPaginationReached) {


                // The list is cleared first, so it mirrors the current snapshot instead of growing
                // on each refresh.
                fragment.carriersListInMap.clear()

                val listData = fragment.carrierListAdapter.snapshot().items

                fragment.carriersListInMap.addAll(listData)

                Events.logOpenCarriersScreen(listData.size)

                // An active tracking job keeps the fragment's own request; once it is cancelled,
                // markers are cleared and a default request is sent instead.
                if (!fragment.trackCarriersInMapJob.isCancelled)

                    fragment.carrierListViewModel.getCarriersForMap(
                        fragment.getCarriersRequest,
                        fragment.carriersListInMap.distinct()
                    )

                else {
                    fragment.clearCarriersMarker()

                    fragment.carrierListViewModel.getCarriersForMap(
                        GetCarriersRequest(),
                        fragment.carriersListInMap.distinct()
                    )
                }
            }
        }
    }
}
