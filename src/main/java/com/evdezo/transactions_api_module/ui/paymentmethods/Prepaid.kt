/*
 * Prepaid payment method as a parcelable singleton, and one of the methods for which
 * shouldUseBankField is true. The parcel carries only a marker int, so unparceling returns this
 * same instance.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcel
import android.os.Parcelable

import com.evdezo.transactions_api_module.R

object Prepaid : StaticPaymentMethod(id = "pm41123", icon = R.drawable.prepaid_icon, name = R.string.prepaid){
    @JvmField
    val CREATOR: Parcelable.Creator<Prepaid> = object : Parcelable.Creator<Prepaid> {

        // Nonzero marker maps back to Prepaid, zero to null.
        override fun createFromParcel(source: Parcel): Prepaid? = if (source.readInt() != 0) Prepaid else null

        override fun newArray(size: Int): Array<Prepaid?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
