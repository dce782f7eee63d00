/*
 * Parcelable input for a multi-select list: a title, the options as BaseModel items, and the
 * indexes of chosen items. getMultiSelectModelList turns the options into MultiSelectModel entries
 * whose ids are list positions, so selectedItems indexes line up with those ids.
 */
package com.evdezo.go.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.abdeveloper.library.MultiSelectModel;
import com.evdezo.base_module.model.BaseModel;

import java.util.ArrayList;

public class MultiSelectBaseModel implements Parcelable {

    public static final Parcelable.Creator<MultiSelectBaseModel> CREATOR = new Parcelable.Creator<MultiSelectBaseModel>() {
        @Override
        public MultiSelectBaseModel createFromParcel(Parcel source) {
            return new MultiSelectBaseModel(source);
        }

        @Override
        public MultiSelectBaseModel[] newArray(int size) {
            return new MultiSelectBaseModel[size];
        }
    };
    private String title;
    private ArrayList<Integer> selectedItems;
    private ArrayList<BaseModel> baseModelArrayList;

    public MultiSelectBaseModel() {
    }

    /**
     * Only title and the option list pass through the parcel; selectedItems is not written, so
     * after unparcelling it is null and its getter yields an empty list.
     */
    protected MultiSelectBaseModel(Parcel in) {
        this.title = in.readString();
        this.baseModelArrayList = in.createTypedArrayList(BaseModel.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Integer> getSelectedItems() {
        // When nothing was set, a fresh empty list is returned each call, so adding to it does not
        // store anything in this model.
        return selectedItems == null ? new ArrayList<>() : selectedItems;
    }

    public void setSelectedItems(ArrayList<Integer> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public ArrayList<BaseModel> getBaseModelArrayList() {
        return baseModelArrayList;
    }

    public void setBaseModelArrayList(ArrayList<BaseModel> baseModelArrayList) {
        this.baseModelArrayList = baseModelArrayList;
    }

    /**
     * Requires baseModelArrayList to be set. Each item's position becomes its id, e.g. options [A,
     * B] give entries (0, A's name) and (1, B's name).
     */
    public ArrayList<MultiSelectModel> getMultiSelectModelList() {
        ArrayList<MultiSelectModel> multiSelectModelArrayList = new ArrayList<>();
        int size = baseModelArrayList.size();
        for (int index = 0; index < size; index++) {
            BaseModel baseModel = baseModelArrayList.get(index);
            multiSelectModelArrayList.add(new MultiSelectModel(index, baseModel.getName()));
        }
        return multiSelectModelArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.baseModelArrayList);
    }
}
