/*
 * Resets the search screen when the clear control is tapped. It expands the search bottom sheet
 * and removes markers, route and list contents, then empties the search field and focuses it.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import com.evdezo.carrierlist.databinding.CarrierSearchViewBinding
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding

class SearchViewClearListener(
    private val searchViewBinding: CarrierSearchViewBinding,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.expandCarriersSearchBottomSheet()
        fragment.clearCarriersMarker()
        fragment.clearPolyline()
        fragment.clearCarriersListAdapter()

        // The search adapter is only emptied when the field had text, and this check runs before
        // the text is cleared.
        if (searchViewBinding.edSearch.text.isNotEmpty()) {
            fragment.carriersListSearchAdapter.submitList(ArrayList())
        }

        searchViewBinding.edSearch.apply {
            this.isEnabled = true
            this.text.clear()
            this.requestFocus()
        }
    }
}
