/*
 * A BaseModel subclass that adds a country's status, default and supported languages and mobile
 * number pattern, parcelled field by field. The wrapped base model is written first, then a
 * presence flag before the optional status, then the languages as a count followed by enum names,
 * then the pattern. createFromParcel reads them back in the same order. The companion also
 * supplies a not-operational placeholder and a key search that falls back to it.
 */
package com.evdezo.base_module.model

import android.os.Parcel
import android.os.Parcelable
import com.evdezo.base_module.utilities.enums.EnumCountryStatus
import com.evdezo.base_module.utilities.enums.EnumLocale

class CountryModel(
    val baseModel: BaseModel?,
    var enumCountryStatus: EnumCountryStatus? = null,
    var defaultLanguage: EnumLocale = EnumLocale.English,
    var supportedLanguages: List<EnumLocale> = mutableListOf(EnumLocale.English),
    var mobileRegex: String = "",
) : BaseModel(baseModel) ,
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(baseModel, flags)
        // The 1/0 flag tells the reader whether a status string follows, since the status may be
        // null.
        if (enumCountryStatus != null) {
            parcel.writeInt(1)
            parcel.writeString(enumCountryStatus?.name)
        } else{
            parcel.writeInt(0)
        }
        parcel.writeString(defaultLanguage.name)
        parcel.writeInt(supportedLanguages.size)
        supportedLanguages.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeString(mobileRegex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryModel> =
            object : Parcelable.Creator<CountryModel> {
                override fun createFromParcel(source: Parcel): CountryModel {
                    return CountryModel(
                        source.readParcelable<BaseModel>(CountryModel::class.java.classLoader),
                        if (source.readInt() != 0) EnumCountryStatus.valueOf(source.readString()!!) else null,
                        EnumLocale.valueOf(source.readString()!!),
                        source.readInt().let { count ->
                            ArrayList<EnumLocale>(count).apply {
                                repeat(count) {
                                add(EnumLocale.valueOf(source.readString()!!))
                            } }
                        },
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CountryModel?> {
                    return arrayOfNulls(size)
                }
            }


        fun getEmptyCountryModel(): CountryModel =
            CountryModel(
                getEmptyModel(),
                EnumCountryStatus.NotOperational
            )

        @JvmStatic
        fun searchInCountryModelByKey(key: String?, arrayList: ArrayList<CountryModel>?): CountryModel {
            arrayList?.forEach {
                if (it.key.equals(key, true))
                    return it
            }
            return getEmptyCountryModel()
        }

    }
}
