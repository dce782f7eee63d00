/*
 * Holds one carrier's profile (area, city, vehicle, licence expiries, contact and identity values)
 * and makes it Parcelable so it can be passed in Intents or Bundles. A Parcel stores no field
 * names, so the secondary constructor must read fields in exactly the order writeToParcel writes
 * them. Android calls CREATOR to rebuild instances through that constructor.
 */
package com.evdezo.carrierlist.models

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.enums.EnumCountry

data class BasicCarrierInfo(
    var area: BaseModel,
    var city: BaseModel,
    var vehiclePlate: String,
    var nationalities: MutableList<String>,
    var spokenLanguages: MutableList<String>,
    var partnerKey: String,
    var mobile: String,
    var vehicleType: BaseModel,
    var drivingLicenseExpiry: String,
    var vehicleLicenseExpiry: String,
    var nationalId: String,
    var hasSmartPhone: Boolean,
    var country: EnumCountry,
    var source: String,
    var key: String,
    var name: String
) : Parcelable {
    /**
     * Each !! or cast to MutableList throws if the parcel holds null where a non-null field is
     * expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<BaseModel>(BasicCarrierInfo::class.java.classLoader)!!,
        parcel.readParcelable<BaseModel>(BasicCarrierInfo::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.createStringArrayList() as MutableList<String>,
        parcel.createStringArrayList() as MutableList<String>,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<BaseModel>(BasicCarrierInfo::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        EnumCountry.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name with the data, which lets readParcelable rebuild
        // each BaseModel with this class's classloader.
        parcel.writeParcelable(area, flags)
        parcel.writeParcelable(city, flags)
        parcel.writeString(vehiclePlate)
        parcel.writeStringList(nationalities)
        parcel.writeStringList(spokenLanguages)
        parcel.writeString(partnerKey)
        parcel.writeString(mobile)
        parcel.writeParcelable(vehicleType, flags)
        parcel.writeString(drivingLicenseExpiry)
        parcel.writeString(vehicleLicenseExpiry)
        parcel.writeString(nationalId)
        // The boolean is stored as an int, 1 for true and 0 for false, and read back by testing
        // for non-zero.
        parcel.writeInt(if (hasSmartPhone) 1 else 0)
        parcel.writeString(country.name)
        parcel.writeString(source)
        parcel.writeString(key)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BasicCarrierInfo> {
        override fun createFromParcel(parcel: Parcel): BasicCarrierInfo {
            return BasicCarrierInfo(parcel)
        }

        override fun newArray(size: Int): Array<BasicCarrierInfo?> {
            return arrayOfNulls(size)
        }
    }

}
