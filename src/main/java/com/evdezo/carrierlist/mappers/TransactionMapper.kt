/*
 * Converts a non-null RemoteTransaction into a Transaction, defaulting a missing status to NEW,
 * order to 0 and addresses to an empty list.
 */
package com.evdezo.carrierlist.mappers

import com.evdezo.base_module.utilities.GeneralModelMapper
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.carrierlist.models.Address
import com.evdezo.carrierlist.models.Location
import com.evdezo.carrierlist.models.RemoteAddress
import com.evdezo.carrierlist.models.RemoteTransaction
import com.evdezo.carrierlist.models.Transaction

internal class TransactionMapper : GeneralModelMapper<RemoteTransaction, Transaction>() {
    override fun convert(model: RemoteTransaction): Transaction = Transaction(
        status = model.status ?: EnumShipmentStatus.NEW,
        order = model.order ?: 0,
        addresses = convertAddresses(model.remoteAddresses),
    )

    /**
     * Matches the address conversion in CarrierLocationMapper: input order is kept, a null list
     * gives an empty list, and an absent order or coordinate becomes 0 or 0.0.
     */
    private fun convertAddresses(remoteAddresses: List<RemoteAddress>?): List<Address> {
        val list = mutableListOf<Address>()
        remoteAddresses?.forEach {
            list.add(Address(
                order = it.order ?: 0,
                location = Location(it.remoteLocation?.lat ?: 0.0, it.remoteLocation?.long ?: 0.0)))
        }
        return list
    }
}
