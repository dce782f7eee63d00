/*
 * Mirrors the carrier-deletion state from the view model on the map screen. It shows a spinner
 * while the request runs, a toast for the outcome, and removes the row from the list adapter when
 * the delete succeeds. observe suspends while the state flow is collected, so it must run inside a
 * coroutine.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import android.widget.Toast
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import com.evdezo.carrierlist.viewmodel.DeleteCarrierViewState
import kotlinx.coroutines.flow.collectLatest

class DeleteCarrierStateObserver(
    val model: CarrierListViewModel,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) {
    suspend fun observe(){
        // collectLatest cancels handling of a state if a newer one arrives before it finishes.
        model.deleteCarrierViewState.collectLatest {
            when (it) {
                is DeleteCarrierViewState.LOADING -> {
                    binding.pbLoading.visibility = View.VISIBLE
                }
                is DeleteCarrierViewState.SUCCESS -> {
                    if (it.payload) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.message_carrier_remove,
                            Toast.LENGTH_SHORT
                        ).show()

                        // The row removed is the fragment's deletedItemPosition, which has to be
                        // set before the delete is requested.
                        fragment.carrierListAdapter.deleteCarrier(fragment.deletedItemPosition)
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.carrier_not_removed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // The spinner is hidden for both a true and a false payload.
                    binding.pbLoading.visibility = View.GONE
                }
                is DeleteCarrierViewState.ERROR -> {
                    Toast.makeText(fragment.requireContext(), it.errorMessage, Toast.LENGTH_SHORT)
                        .show()
                    binding.pbLoading.visibility = View.GONE
                }
                DeleteCarrierViewState.IDLE -> {
                }
            }
        }
    }

}
