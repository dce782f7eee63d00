/*
 * An immutable bundle of account, device, locale, country, vehicle type, app and analytics token
 * values that can be passed through a Parcel. writeToParcel and createFromParcel must keep the
 * same field order: four strings and the locale name, then a size-prefixed list of BaseModel
 * parcelables, then the app name and token.
 */
package com.evdezo.base_module.model

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumLocale

data class CarrierListExtras(
    val accountKey: String,
    val deviceToken: String,
    val locale: EnumLocale,
    val country: String,
    val vehiclesType: List<BaseModel>,
    val appName: EnumAppName,
    val mixPanelToken: String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountKey)
        parcel.writeString(deviceToken)
        parcel.writeString(locale.name)
        parcel.writeString(country)
        // The count goes before the items so the reader knows how many parcelables to read. An
        // empty list writes only 0.
        parcel.writeInt(vehiclesType.size)
        vehiclesType.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(appName.name)
        parcel.writeString(mixPanelToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarrierListExtras> = object : Parcelable.Creator<CarrierListExtras> {
            override fun createFromParcel(source: Parcel): CarrierListExtras {
                // Fields are read in exactly the write order. A null string, a null element, or an
                // enum name that matches no EnumLocale or EnumAppName constant makes reading
                // throw.
                return CarrierListExtras(
                    source.readString()!!,
                    source.readString()!!,
                    EnumLocale.valueOf(source.readString()!!),
                    source.readString()!!,
                    MutableList(source.readInt()) {
                        source.readParcelable<BaseModel>(CarrierListExtras::class.java.classLoader)!!
                    }, EnumAppName.valueOf(source.readString()!!), source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CarrierListExtras?> {
                return arrayOfNulls(size)
            }
        }
    }
}
