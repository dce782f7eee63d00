/*
 * Turns search text into a carriers request scoped to the fragment's account key and stores the
 * returned job in the fragment's searchJob.
 */
package com.evdezo.carrierlist.ui

import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.network.GetCarriersRequest

class SearchQueryListener(
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) : (String) -> Unit {
    override fun invoke(query: String) {
        // An empty query sends the same request with query left at its default, still limited to
        // that one account.
        fragment.searchJob = if (query.isNotEmpty()) {
            fragment.carrierListViewModel.getCarriersBySearchQuery(
                GetCarriersRequest(
                    query = query,
                    selectedOrganizationCarriers = listOf(fragment.carrierListExtras.accountKey)
                )
            )
        } else {
            fragment.carrierListViewModel.getCarriersBySearchQuery(
                GetCarriersRequest(
                    selectedOrganizationCarriers = listOf(fragment.carrierListExtras.accountKey)
                )
            )
        }
    }
}
