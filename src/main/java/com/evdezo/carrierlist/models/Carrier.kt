/*
 * Holds one carrier's basic details, its latest location report and two list flags, isExpended and
 * isDeleted. toBaseCarrierModel flattens these into the CarrierModel used by the transactions API.
 * Parcelling hands each nested object's fields to the same parcel in a fixed order, followed by
 * the flags, and CREATOR reads them back in that same order.
 */
package com.evdezo.carrierlist.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.evdezo.base_module.model.BaseModelWithList
import com.evdezo.transactions_api_module.model.CarrierModel
import java.util.Objects

data class Carrier(
    var basicCarrierInfo: BasicCarrierInfo,
    var carrierLocation: CarrierLocation,
    var isExpended:Boolean, var isDeleted:Boolean
):Parcelable{
    /**
     * Copies identity fields from basicCarrierInfo and position fields from carrierLocation into a
     * new CarrierModel, building a LatLng from lat and long.
     */
    fun toBaseCarrierModel(): CarrierModel {
        val carrierModel =
            CarrierModel()
        carrierModel.key = basicCarrierInfo.key
        carrierModel.fullName = basicCarrierInfo.name
        carrierModel.mobileNumber = basicCarrierInfo.mobile
        carrierModel.vehicleType = basicCarrierInfo.vehicleType
        carrierModel.plateName = basicCarrierInfo.vehiclePlate

        carrierModel.location = LatLng(carrierLocation.location.lat , carrierLocation.location.long)
        carrierModel.bearing = carrierLocation.bearing
        carrierModel.speed = carrierLocation.speed

        carrierModel.transactionKey = carrierLocation.transactionKey

        // requireNonNull throws NullPointerException when city is null, so the conversion fails
        // instead of wrapping null.
        carrierModel.cityModel = BaseModelWithList(Objects.requireNonNull(basicCarrierInfo.city))
        carrierModel.areaModel = basicCarrierInfo.area
        return carrierModel
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is basic info, location, isExpended, isDeleted; createFromParcel reads in
        // exactly this order, so changing one side alone corrupts the read.
        basicCarrierInfo.writeToParcel(parcel, 0)
        carrierLocation.writeToParcel(parcel , 0)
        // Flags are stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if(isExpended) 1 else 0)
        parcel.writeInt(if(isDeleted) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Carrier> {
        override fun createFromParcel(parcel: Parcel): Carrier {
            return Carrier(
                BasicCarrierInfo.CREATOR.createFromParcel(parcel)
                , CarrierLocation.CREATOR.createFromParcel(parcel)
                ,parcel.readInt() != 0 , parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Carrier?> {
            return arrayOfNulls(size)
        }
    }

}
