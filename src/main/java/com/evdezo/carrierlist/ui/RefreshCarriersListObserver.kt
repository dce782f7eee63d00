package com.evdezo.carrierlist.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evdezo.carrierlist.databinding.BottomSheetCarriersListBinding

class RefreshCarriersListObserver(
    val binding: BottomSheetCarriersListBinding,
    val fragment: CarriersMapFragment
) : (CombinedLoadStates) -> Unit {
    override fun invoke(state: CombinedLoadStates) {
        // A refresh that has finished loading returns the list to the top and clears the refresh
        // flag. The observer then removes itself, so pages loaded later keep the list where it is.
        if (state.refresh is LoadState.NotLoading) {
            binding.rvCarriersList.smoothScrollToPosition(0)
            fragment.carriersListRequireRefresh = false
            fragment.carrierListAdapter.removeLoadStateListener(this)
        }
    }
}
