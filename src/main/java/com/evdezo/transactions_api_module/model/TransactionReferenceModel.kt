/*
 * Makes a transaction reference parcelable: a key, an id, a parcelable pricing unit, three Double
 * amounts and a return-load flag. writeToParcel writes them in declaration order and
 * Creator.createFromParcel reads them back in that same order, so both must change together. The
 * companion publishes a Creator instance as the static CREATOR field Android expects.
 */
package com.evdezo.transactions_api_module.model

import android.os.Parcel
import android.os.Parcelable

import com.evdezo.base_module.model.BaseModel

class TransactionReferenceModel(
    val key: String,
    val id: String,
    val pricingUnit: BaseModel,
    val price: Double,
    val sellingPrice: Double,
    val bonus: Double,
    val isReturnLoad: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(id)
        dest.writeParcelable(pricingUnit, flags)
        dest.writeDouble(price)
        dest.writeDouble(sellingPrice)
        dest.writeDouble(bonus)
        // The flag travels as an Int, 1 for true and 0 for false, and is read back as true for any
        // nonzero value.
        dest.writeInt(if (isReturnLoad) 1 else 0)
    }

    class Creator : Parcelable.Creator<TransactionReferenceModel> {
        override fun createFromParcel(parcel: Parcel): TransactionReferenceModel {
            // The !! assertions throw if the parcel yields null for either string or for the
            // pricing unit.
            return TransactionReferenceModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(TransactionReferenceModel::class.java.classLoader)!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TransactionReferenceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionReferenceModel> = Creator()
    }
}
