/*
 * Defines a payment method as a singleton object that crosses a Parcel as a single int marker, so
 * the receiving side gets back this same instance.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.transactions_api_module.R

object CIBWallet :StaticPaymentMethod("pm1212",R.drawable.wallet_cib,R.string.cib_wallet){
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CIBWallet> {
        override fun createFromParcel(parcel: Parcel): CIBWallet? {
            // The single int written by writeToParcel is read here: 1, or any nonzero value, maps
            // to the singleton and 0 to null.
            return when (parcel.readInt()) {
                0 -> null
                else -> CIBWallet
            }
        }

        override fun newArray(size: Int): Array<CIBWallet?> {
            return arrayOfNulls(size)
        }
    }
}
