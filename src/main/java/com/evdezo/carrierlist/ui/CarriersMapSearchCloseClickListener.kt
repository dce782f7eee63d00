/*
 * Returns the carriers map screen from search mode to its browsing state when the close control is
 * tapped. It restores the container's top padding and clears the fragment's markers, polyline,
 * adapters and in-map list. It then re-enables the list, refresh and add button, empties the
 * field, and reloads carriers with the fragment's stored request. When the view-model is in MAP
 * state the list sheet is hidden too. Last, it restarts the tracking job that the focus listener
 * cancels.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import com.evdezo.base_module.utilities.hideKeyboard
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.databinding.CarrierSearchViewBinding
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.viewmodel.CarriersMapViewState

internal class CarriersMapSearchCloseClickListener(
    private val searchViewBinding: CarrierSearchViewBinding,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This differs from the _74sdp top padding the focus listener sets; only the top edge
        // changes, and the other sides are read back as they are.
        val padding = fragment.resources.getDimension(R.dimen._112sdp).toInt()
        binding.carriersListBottomSheet.clCarriersContainer.setPadding(
            binding.carriersListBottomSheet.clCarriersContainer.paddingLeft,
            padding,
            binding.carriersListBottomSheet.clCarriersContainer.paddingRight,
            binding.carriersListBottomSheet.clCarriersContainer.paddingBottom
        )
        fragment.hideCarriersSearchBottomSheet()
        fragment.clearCarriersMarker()
        fragment.clearPolyline()
        fragment.clearCarriersListAdapter()
        fragment.carriersListInMap.clear()
        searchViewBinding.faBack.visibility = View.GONE
        searchViewBinding.faClose.visibility = View.GONE
        binding.carriersListBottomSheet.apply {
            srlRoot.isEnabled = true
            rvCarriersList.visibility = View.VISIBLE
            fabAddCarriers.show()
        }
        searchViewBinding.edSearch.apply {
            isEnabled = true
            // Clearing the text fires the text watcher's empty branch, which shows faSearch and
            // sends an empty query to the debounced handler.
            text.clear()
            // The focus listener acts only when focus is gained, so dropping focus here triggers
            // nothing there.
            clearFocus()
        }
        fragment.carriersListSearchAdapter.submitList(ArrayList())
        binding.carrierFiltersView.chipGroup.visibility = View.VISIBLE
        fragment.getCarriers(fragment.getCarriersRequest)
        fragment.resetCarriersListAdapter()

        fragment.hideKeyboard(view)
        if (fragment.carrierListViewModel.carriesMapViewState.value == CarriersMapViewState.MAP) {
            fragment.hideCarriersListBottomSheet()
            binding.rvCarriersListInMap.visibility = View.GONE
        }

        searchViewBinding.faSearch.visibility = View.VISIBLE
        // The job is kept on the fragment so that the focus listener can cancel it when search
        // starts again.
        fragment.trackCarriersInMapJob = fragment.trackCarriersInMap()
    }
}
