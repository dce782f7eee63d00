/*
 * Represents one fixed payment method as a singleton that passes through a Parcel as a single int,
 * so unparcelling yields this same object instead of a copy.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.transactions_api_module.R

object BankTransfer:StaticPaymentMethod("pm43028",R.drawable.bank,R.string.bank_transfer) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<BankTransfer> {
        override fun createFromParcel(parcel: Parcel): BankTransfer? {
            // Any nonzero int, like the 1 written above, returns the singleton; only 0 gives null.
            return when (parcel.readInt()) {
                0 -> null
                else -> BankTransfer
            }
        }

        override fun newArray(size: Int): Array<BankTransfer?> {
            return arrayOfNulls(size)
        }
    }
}
