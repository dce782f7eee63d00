/*
 * Represents carriers list UI state as either idle or success, which holds paged carriers and
 * defaults to empty paging data.
 */
package com.evdezo.carrierlist.viewmodel

import androidx.paging.PagingData
import com.evdezo.carrierlist.models.Carrier

sealed class CarriersListViewState {

    object IDLE : CarriersListViewState()
    class SUCCESS(val payload: PagingData<Carrier> = PagingData.empty()) : CarriersListViewState()

}
