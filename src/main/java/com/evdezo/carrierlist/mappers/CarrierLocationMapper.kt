/*
 * Flattens a RemoteCarrierLocation, which may be null, into a CarrierLocation with no null fields.
 * It builds the nested Location, Transaction and Address objects inline and uses fixed defaults
 * for missing values.
 */
package com.evdezo.carrierlist.mappers

import com.evdezo.base_module.utilities.GeneralModelMapper
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.carrierlist.models.Address
import com.evdezo.carrierlist.models.CarrierLocation
import com.evdezo.carrierlist.models.Location
import com.evdezo.carrierlist.models.RemoteAddress
import com.evdezo.carrierlist.models.RemoteCarrierLocation
import com.evdezo.carrierlist.models.Transaction
import com.evdezo.carrierlist.utilities.enums.GPSProvider
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

internal class CarrierLocationMapper : GeneralModelMapper<RemoteCarrierLocation, CarrierLocation>() {
    /**
     * A null model yields status INACTIVE, provider MobilePhone, zero bearing and speed, location
     * (0.0, 0.0), and a NEW transaction with order 0 and no addresses.
     */
    override fun convert(model: RemoteCarrierLocation?): CarrierLocation {
        // The remote createdOn becomes locationTime. Latitude and longitude default separately, so
        // a location with only long 46.7 maps to (0.0, 46.7).
        return CarrierLocation(
            status = model?.status ?: EnumCarrierStatus.INACTIVE,
            key = model?.key ?: "",
            transactionKey = model?.transactionKey ?: "",
            provider = model?.provider ?: GPSProvider.MobilePhone,
            bearing = model?.bearing ?: 0f,
            speed = model?.speed ?: 0f,
            locationTime = model?.createdOn ?: "",
            location = Location(
                model?.remoteLocation?.lat ?: 0.0,
                model?.remoteLocation?.long ?: 0.0,
            ),
            transaction = Transaction(status = model?.remoteTransaction?.status ?: EnumShipmentStatus.NEW,
                order = model?.remoteTransaction?.order ?: 0,
                addresses = convertAddresses(model?.remoteTransaction?.remoteAddresses))
        )
    }

    /**
     * Keeps the remote address order. A null list gives an empty one, and each address defaults
     * its order to 0 and missing coordinates to 0.0.
     */
    private fun convertAddresses(remoteAddresses: List<RemoteAddress>?): List<Address> {
        val list = mutableListOf<Address>()
        remoteAddresses?.forEach {
            list.add(Address(
                order = it.order ?: 0,
                location = Location(it.remoteLocation?.lat ?: 0.0, it.remoteLocation?.long ?: 0.0)
            )
            )
        }
        return list
    }
}
