/*
 * PostCurrentAccount payment method as a parcelable singleton. Parceling writes just a nonzero
 * marker, and reading returns the existing object, so equality checks against PostCurrentAccount
 * still hold after the round trip.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcel
import android.os.Parcelable

import com.evdezo.transactions_api_module.R

object PostCurrentAccount : StaticPaymentMethod(id = "pm48224", icon = R.drawable.post_current_account, name = R.string.post_current_account){
    @JvmField
    val CREATOR: Parcelable.Creator<PostCurrentAccount> = object : Parcelable.Creator<PostCurrentAccount> {

        // Any nonzero int restores the singleton; zero gives null.
        override fun createFromParcel(source: Parcel): PostCurrentAccount?
                = if (source.readInt() != 0) PostCurrentAccount else null

        override fun newArray(size: Int): Array<PostCurrentAccount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * One int flag, no fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
