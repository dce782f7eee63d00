/*
 * Models a payment method as a singleton that is parcelled as one int flag, so reading it back
 * restores this same object rather than building a new one.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.transactions_api_module.R

object MezaCard : StaticPaymentMethod("pm23499", R.drawable.meeza_icon, R.string.meza) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<MezaCard> {
        override fun createFromParcel(parcel: Parcel): MezaCard? {
            // Reads the flag that writeToParcel wrote as 1; every nonzero value returns the
            // singleton, while 0 returns null.
            return when (parcel.readInt()) {
                0 -> null
                else -> MezaCard
            }
        }

        override fun newArray(size: Int): Array<MezaCard?> {
            return arrayOfNulls(size)
        }
    }
}
