/*
 * An immutable pair of latitude and longitude, parcelled as two doubles with lat first;
 * createFromParcel relies on Kotlin evaluating arguments left to right to read them back in that
 * order.
 */
package com.evdezo.carrierlist.models

import android.os.Parcel
import android.os.Parcelable

data class Location(val lat:Double
                    ,val long:Double
                    ):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel.readDouble() , parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
