/*
 * Holds a transaction's status, order and address list, and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel writes the status name, the order, the address count
 * and then each address, and the private constructor reads them back in exactly that order. Both
 * must change together, or reading will misalign. The two lookup methods find an address by its
 * order value and fall back to the first entry.
 */
package com.evdezo.carrierlist.models

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus

data class Transaction(
    var status: EnumShipmentStatus,
    var order: Int,
    var addresses: List<Address>
) : Parcelable {

    /**
     * Scans the whole list, so the last match wins. For orders [1, 2, 2], looking up 2 returns the
     * third address, and looking up 5 returns addresses[0]. An empty list throws
     * IndexOutOfBoundsException.
     */
    fun getAddressLocationFromOrder(order: Int): Address {
        var address: Address? = null
        for (item in addresses)
            if (item.order == order) {
                address = item
            }
        return address ?: addresses[0]

    }

    /**
     * Returns the first matching index, or 0 when there is no match, which looks the same as a
     * match at index 0.
     */
    fun getAddressLocationIndex(order: Int): Int {
        for ((index, item) in addresses.withIndex())
            if (order == item.order)
                return index
        return 0
    }
    /**
     * enumValueOf throws IllegalArgumentException for a name with no matching constant, and !!
     * throws if the stored string is null.
     */
    private constructor(parcel: Parcel) : this(
        enumValueOf(parcel.readString()!!),
        parcel.readInt(),
        mutableListOf<Address>().apply {
            // The count written by writeToParcel tells the loop how many Address records follow,
            // so exactly that many are read.
            val size= parcel.readInt()
            var counter= size
            while (counter !=0){
                add(Address.CREATOR.createFromParcel(parcel))
                counter--
            }
        }
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeInt(order)
        parcel.writeInt(addresses.size)
        for (item in addresses)
            item.writeToParcel(parcel,0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(parcel)
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
