/*
 * Holds one carrier's bid: the carrier key, the leg type and an integer value.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

import com.evdezo.base_module.utilities.enums.EnumLegTypes

data class CarrierBidRequest(
    val carrierKey: String,
    val enumLegTypes: EnumLegTypes,
    val bidValue: Int
)
