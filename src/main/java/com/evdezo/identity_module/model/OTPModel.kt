/*
 * Holds an OTP trial count, a request-after value and a generated flag, and makes them Parcelable
 * so they can pass between Android components. The parcel constructor must read the fields in the
 * same order that writeToParcel writes them.
 */
package com.evdezo.identity_module.model

import android.os.Parcel
import android.os.Parcelable

class OTPModel(): Parcelable {
    var numberOfTrials: Int = 0
    var requestAfter: Int = 0
    var isGenerated = false

    constructor(parcel: Parcel) : this() {
        numberOfTrials = parcel.readInt()
        requestAfter = parcel.readInt()
        // The Boolean is stored as a byte, and any nonzero byte reads back as true.
        isGenerated = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numberOfTrials)
        parcel.writeInt(requestAfter)
        parcel.writeByte(if (isGenerated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<OTPModel> {
        override fun createFromParcel(parcel: Parcel): OTPModel {
            return OTPModel(parcel)
        }

        override fun newArray(size: Int): Array<OTPModel?> {
            return arrayOfNulls(size)
        }
    }

}
