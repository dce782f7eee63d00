/*
 * Wraps a single CarrierType so it can travel in a Parcel, stored as the enum's name string.
 */
package com.evdezo.base_module.model

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.base_module.utilities.enums.CarrierType

data class CarrierMetadata(val type: CarrierType) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarrierMetadata> = object :
            Parcelable.Creator<CarrierMetadata> {
            override fun createFromParcel(source: Parcel): CarrierMetadata {
                // The type is rebuilt from its name, and a name matching no CarrierType constant
                // makes valueOf throw.
                return CarrierMetadata(CarrierType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<CarrierMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
