/*
 * Single-method callback through which the search results hand back the picked carrier's info.
 */
package com.evdezo.carrierlist.dialogs

import com.evdezo.carrierlist.models.BasicCarrierInfo

/**
 * A name picked from the carrier search results.
 */
interface ViewCarrierSearchInteraction {
    fun onCarrierClicked(carrierInfo: BasicCarrierInfo)
}
