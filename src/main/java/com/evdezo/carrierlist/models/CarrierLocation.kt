/*
 * Carries one location report for a carrier: status, keys, GPS provider, bearing, speed, a time
 * string, coordinates and the linked transaction. It is parcelled field by field, with the nested
 * Location and Transaction written inline, and CREATOR restores the fields in the same sequence.
 */
package com.evdezo.carrierlist.models

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.carrierlist.utilities.enums.GPSProvider
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

data class CarrierLocation(
    var status: EnumCarrierStatus,
    var key:String,
    var transactionKey:String,
    var provider:GPSProvider,
    var bearing:Float,
    var speed:Float,
    var locationTime:String,
    var location: Location,
    var transaction: Transaction
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums travel as their name strings and come back through valueOf, which throws
        // IllegalArgumentException for a name with no matching constant.
        parcel.writeString(status.name)
        parcel.writeString(key)
        parcel.writeString(transactionKey)
        parcel.writeString(provider.name)
        parcel.writeFloat(bearing)
        parcel.writeFloat(speed)
        parcel.writeString(locationTime)
        // The nested objects add their fields directly with no length marker, so each reader must
        // consume exactly what its writer wrote.
        location.writeToParcel(parcel, 0)
        transaction.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<CarrierLocation> {
        override fun createFromParcel(parcel: Parcel): CarrierLocation {
            // Argument order mirrors writeToParcel. Each !! assumes its string slot is non-null,
            // which holds because every written string comes from a non-null property.
            return CarrierLocation(
                EnumCarrierStatus.valueOf(parcel.readString()!!)
                ,parcel.readString()!!
                ,parcel.readString()!!
                ,GPSProvider.valueOf(parcel.readString()!!)
                ,parcel.readFloat()
                ,parcel.readFloat()
                ,parcel.readString()!!
                ,Location.CREATOR.createFromParcel(parcel)
                ,Transaction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CarrierLocation?> {
            return arrayOfNulls(size)
        }
    }
}
