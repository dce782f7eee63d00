/*
 * Home-screen navigation targets made Parcelable: each constant is written to the Parcel as its
 * name string, and the Creator rebuilds the constant from that name.
 */
package com.evdezo.base_module.navigation

import android.os.Parcel
import android.os.Parcelable

enum class EnumHomeNavigation: Parcelable{
    TO_CARRIERS_MAP_FRAGMENT,
    TO_MARKETPLACE_FRAGMENT,
    TO_MY_SHIPMENTS_FRAGMENT,
    TO_MORE_FRAGMENT,
    TO_PAYMENT_HISTORY_FRAGMENT;

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EnumHomeNavigation> = Creator()
    }

    class Creator : Parcelable.Creator<EnumHomeNavigation> {
        /**
         * valueOf throws if no constant has the read name, and the !! throws if the string is
         * null, so renaming a constant breaks reading.
         */
        override fun createFromParcel(source: Parcel): EnumHomeNavigation = EnumHomeNavigation.valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<EnumHomeNavigation?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
