/*
 * Three nullable strings with getters and setters, plus helpers that look an entry up by key in a
 * list. The lookups never return null: a miss gives the empty model, whose key and name are empty
 * text, so callers can read them without a null check. The copy constructors let a caller take a
 * separate copy of a list entry instead of sharing it.
 */
package com.evdezo.base_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A lookup entry from the server (vehicle type, city, commodity, ...): its key, its display name
 * and an optional icon. Stored with Gson and passed between screens as a Parcelable.
 */
public class BaseModel implements Parcelable {

    private String key;
    private String name;
    private String icon;

    public BaseModel() {
    }

    /**
     * Copies key, name and icon; a null model gives an empty one.
     */
    public BaseModel(BaseModel baseModel) {
        // A null source leaves all three fields null, unlike getEmptyModel, which sets key and
        // name to empty text.
        if (baseModel != null) {
            key = baseModel.key;
            name = baseModel.name;
            icon = baseModel.icon;
        }
    }

    /**
     * A copy of the entry with this key in the list, or an empty model when none matches.
     */
    public BaseModel(String key, ArrayList<BaseModel> list) {
        // Example: the key "CAI" in a list holding "cai" copies that entry. A missing key copies
        // getEmptyModel and so gives an empty key and name.
        this(searchInBaseModelByKey(key, list));
    }

    protected BaseModel(Parcel in) {
        // Same order as writeToParcel.
        key = in.readString();
        name = in.readString();
        icon = in.readString();
    }

    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel in) {
            return new BaseModel(in);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };

    /**
     * An entry with empty key and name, used where a lookup finds nothing.
     */
    public static BaseModel getEmptyModel() {
        BaseModel baseModel = new BaseModel();
        baseModel.setKey("");
        baseModel.setName("");
        return baseModel;
    }

    /**
     * Keys match ignoring case; a null key or list, or no match, gives the empty model.
     */
    public static BaseModel searchInBaseModelByKey(String key, ArrayList<? extends BaseModel> list) {
        if (key != null && list != null) {
            for (BaseModel baseModel : list) {
                // Called on the search key, so entries with a null key are passed over rather than
                // throwing.
                if (key.equalsIgnoreCase(baseModel.getKey())) {
                    // Returns the list's own instance, not a copy; with duplicate keys the first
                    // match wins.
                    return baseModel;
                }
            }
        }
        return getEmptyModel();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The name, so adapters and dropdowns show the entry by its name.
     */
    @Override
    public String toString() {
        // Null when no name is set.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(icon);
    }
}
