/*
 * Parcelable set of shipment and job listing modes; Filtered variants exist for six base modes,
 * while OnGoingShipperShipments, DisplayAllShipments and both requested-shipment modes have none.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class EnumDisplayTransactionsType : Parcelable {
    CarrierShipment,
    PartnerShipment,
    ShipperShipments,
    AvailableShipment,
    FilteredCarrierShipment,
    FilteredPartnerShipment,
    FilteredShipperShipments,
    FilteredAvailableShipment,
    OnGoingShipperShipments,
    DisplayAllShipments,
    DisplayAllJobs,
    FilteredDisplayAllJobs,
    DisplayJobTransactions,
    FilteredDisplayJobTransactions,
    PartnerRequestedShipments,
    CarrierRequestedShipments

}
