/*
 * Switches the carriers map screen into search mode when the search field gains focus; losing
 * focus does nothing. It stops the map-tracking job started by the close listener and shrinks the
 * container's top padding. It hides the list, refresh, add button and filter chips, and empties
 * both adapters. It then expands the search sheet and sends an empty debounced query. Leaving
 * search is done by the close listener, which restores each of these.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import android.widget.EditText
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.databinding.CarrierSearchViewBinding
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.viewmodel.CarriersMapViewState

internal class CarriersMapSearchFocusChangeListener(
    private val editText: EditText,
    private val searchViewBinding: CarrierSearchViewBinding,
    private val handleOnTextChangedDebounced: (String) -> Unit,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.trackCarriersInMapJob.cancel()
            // This _74sdp top padding is replaced by _112sdp when the close listener runs.
            val padding = editText.resources.getDimension(R.dimen._74sdp).toInt()
            binding.carriersListBottomSheet.clCarriersContainer.setPadding(
                binding.carriersListBottomSheet.clCarriersContainer.paddingLeft,
                padding,
                binding.carriersListBottomSheet.clCarriersContainer.paddingRight,
                binding.carriersListBottomSheet.clCarriersContainer.paddingBottom
            )
            searchViewBinding.faSearch.visibility = View.GONE
            searchViewBinding.faBack.visibility = View.VISIBLE
            binding.carriersListBottomSheet.apply {
                rvCarriersList.visibility = View.GONE
                srlRoot.isEnabled = false
                fabAddCarriers.hide()
            }
            binding.carrierFiltersView.chipGroup.visibility = View.GONE
            fragment.carriersListSearchAdapter.submitList(ArrayList())
            fragment.clearCarriersListAdapter()
            fragment.expandCarriersSearchBottomSheet()
            // This is the same empty query the text watcher sends when the field becomes empty.
            handleOnTextChangedDebounced("")
            fragment.resetCarriersListAdapter()
            fragment.clearPolyline()
            // The state changes only from MAP; in any other state the view-model is left alone.
            if (fragment.carrierListViewModel.carriesMapViewState.value == CarriersMapViewState.MAP) {
                fragment.carrierListViewModel.changeCarriersMapState()
            }
        }
    }
}
