/*
 * Carries a title, a list of selected Int values and a list of BaseModel entries across a Parcel,
 * and turns the entries into MultiSelectModel items for a multi-select dialog. writeToParcel and
 * the Parcel constructor must keep the same order: title, then the selected ints, then the models.
 * If that order changes on only one side, every later read is misaligned.
 */
package com.evdezo.base_module.components.filters

import android.os.Parcel
import android.os.Parcelable
import com.abdeveloper.library.MultiSelectModel
import com.evdezo.base_module.model.BaseModel

class MultiSelectBaseModel(
    var title: String? = "",
    var selectedItems: ArrayList<Int>? = ArrayList(),
    var baseModelArrayList: ArrayList<BaseModel>? = ArrayList(),
) : Parcelable {


    // Each list is preceded by a 0/1 flag telling whether it is present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            // The size is read once when the range is built, so the loop then takes exactly that
            // many ints; for example flag 1, size 2, then 5 and 7 gives [5, 7].
            for (i in 0 until parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<BaseModel>().apply {
            for (i in 0 until parcel.readInt()) {
                // The class loader of this class is passed so the system can resolve the BaseModel
                // type when reading it back.
                add(parcel.readParcelable<BaseModel>(MultiSelectBaseModel::class.java.classLoader) as BaseModel)
            }
        }
    )

    fun getMultiSelectModelList(): ArrayList<MultiSelectModel> {
        val multiSelectModelList = ArrayList<MultiSelectModel>()
        // Each MultiSelectModel gets the entry's list position as its id, so the ids run 0 to n-1
        // in list order. A null list gives an empty result.
        baseModelArrayList?.forEachIndexed { index, baseModel ->
            multiSelectModelList.add(MultiSelectModel(index, baseModel.name))
        }
        return multiSelectModelList
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null list writes only the 0 flag, and the reading constructor turns that back into
        // null rather than into an empty list.
        selectedItems?.let { items ->
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                parcel.writeInt(item)
            }
        } ?: parcel.writeInt(0)
        baseModelArrayList?.let { models ->
            parcel.writeInt(1)
            parcel.writeInt(models.size)
            for (model in models) {
                parcel.writeParcelable(model, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiSelectBaseModel> {
        override fun createFromParcel(parcel: Parcel): MultiSelectBaseModel {
            return MultiSelectBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<MultiSelectBaseModel?> {
            return arrayOfNulls(size)
        }
    }


}
