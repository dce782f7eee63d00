/*
 * Extends BaseModel with a list of child entries, parcelled after the parent's three strings. Its
 * lookup works like BaseModel's but returns this subtype, so callers can reach the children of the
 * match.
 */
package com.evdezo.base_module.model;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * A lookup entry that holds entries of its own, such as a city with its areas.
 */
public class BaseModelWithList extends BaseModel {

    /**
     * Starts empty, so a new or copied entry has an empty list rather than null;
     * setBaseModelArrayList can still set null.
     */
    private ArrayList<BaseModel> baseModelArrayList = new ArrayList<>();

    public BaseModelWithList() {
    }

    /**
     * Copies key, name and icon, with an empty list.
     */
    public BaseModelWithList(BaseModel baseModel) {
        super(baseModel);
    }

    protected BaseModelWithList(Parcel in) {
        super(in);
        // Read after the parent's fields to match writeToParcel; the children are rebuilt with
        // BaseModel's creator.
        baseModelArrayList = in.createTypedArrayList(BaseModel.CREATOR);
    }

    public static final Creator<BaseModelWithList> CREATOR = new Creator<BaseModelWithList>() {
        @Override
        public BaseModelWithList createFromParcel(Parcel in) {
            return new BaseModelWithList(in);
        }

        @Override
        public BaseModelWithList[] newArray(int size) {
            return new BaseModelWithList[size];
        }
    };

    /**
     * Keys match ignoring case; a null key or list, or no match, gives an entry with empty key,
     * name and list.
     */
    public static BaseModelWithList searchByKey(String key, ArrayList<BaseModelWithList> list) {
        if (key != null && list != null) {
            for (BaseModelWithList model : list) {
                if (key.equalsIgnoreCase(model.getKey())) {
                    // The list's own instance, so edits to its children change the list.
                    return model;
                }
            }
        }
        // A fresh entry for every miss, so changing it affects no other result.
        return new BaseModelWithList(getEmptyModel());
    }

    public ArrayList<BaseModel> getBaseModelArrayList() {
        return baseModelArrayList;
    }

    public void setBaseModelArrayList(ArrayList<BaseModel> baseModelArrayList) {
        this.baseModelArrayList = baseModelArrayList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as such and reads back as null.
        dest.writeTypedList(baseModelArrayList);
    }
}
