/*
 * Keeps an address's position in an ordering together with its Location, and writes both into a
 * Parcel so Android can pass the address between components.
 */
package com.evdezo.carrierlist.models

import android.os.Parcel
import android.os.Parcelable

data class Address(var order: Int, var location: Location) : Parcelable {
    /**
     * Reads values back in the same order writeToParcel wrote them: the int first, then the
     * location's own data.
     */
    constructor(parcelIn: Parcel) : this(
        order = parcelIn.readInt(), location = Location.CREATOR.createFromParcel(parcelIn)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        location.writeToParcel(parcel,0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
