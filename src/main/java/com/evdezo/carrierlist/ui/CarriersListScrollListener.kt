/*
 * Reports a new snap position of the in-map carriers list to the fragment once scrolling stops.
 * The position comes from the fragment's snap helper and is compared with the fragment's stored
 * snapPosition, so the listener fires only on a change.
 */
package com.evdezo.carrierlist.ui

import androidx.recyclerview.widget.RecyclerView
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.utilities.getSnapPosition

class CarriersListScrollListener(
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val snapPosition: Int =
                fragment.snapHelper.getSnapPosition(binding.rvCarriersListInMap)
            // A NO_POSITION result is still stored, so when the list next settles on a valid item,
            // even the same one as before, it counts as a change and is reported.
            if (fragment.snapPosition != snapPosition) {
                if (snapPosition != RecyclerView.NO_POSITION)
                    fragment.onSnapPositionChangeListener.onSnapPositionChange(snapPosition)
                fragment.snapPosition = snapPosition
            }
        }
    }
}
