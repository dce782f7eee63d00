/*
 * VodafoneCash payment method as a parcelable singleton. Writing stores a single marker int, and
 * createFromParcel returns this same object, so comparisons by == keep working after it crosses a
 * Parcel.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcel
import android.os.Parcelable

import com.evdezo.transactions_api_module.R

object VodafoneCash : StaticPaymentMethod(id = "pm41129", icon = R.drawable.wallet_vodafone, name = R.string.vodafone_cash){
    @JvmField
    val CREATOR: Parcelable.Creator<VodafoneCash> = object : Parcelable.Creator<VodafoneCash> {

        // A zero marker produces null instead of the singleton.
        override fun createFromParcel(source: Parcel): VodafoneCash? = if (source.readInt() != 0) VodafoneCash else null

        override fun newArray(size: Int): Array<VodafoneCash?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
