/*
 * Post payment method as a singleton that can be passed in a Parcel: writing stores only a marker
 * int, and reading hands back the same Post instance.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import android.os.Parcel
import android.os.Parcelable

import com.evdezo.transactions_api_module.R

object Post : StaticPaymentMethod(id = "pm40594", icon = R.drawable.post_icon, name = R.string.post){
    @JvmField
    val CREATOR: Parcelable.Creator<Post> = object : Parcelable.Creator<Post> {

        // A zero marker yields null; writeToParcel only writes 1.
        override fun createFromParcel(source: Parcel): Post? = if (source.readInt() != 0) Post else null

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
