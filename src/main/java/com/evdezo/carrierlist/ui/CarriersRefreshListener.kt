/*
 * Connects the pull-to-refresh gesture to the fragment, so each swipe calls refreshCarriersList.
 */
package com.evdezo.carrierlist.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding

class CarriersRefreshListener(
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment,
) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.refreshCarriersList()
    }
}
