/*
 * Parcelable holder for a shipper's key and name plus the owning entity's key and name.
 * writeToParcel and the Parcel constructor must handle the four strings in the same order: key,
 * name, entityKey, entityName. Because all four are strings, a mismatch would not fail; it would
 * silently swap values between fields.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shipper of a transaction and the shipper's entity (branch) that owns it.
 */
public class ShipperModel implements Parcelable {
    private String key;
    private String name;
    private String entityKey;
    private String entityName;

    public ShipperModel() {
    }

    protected ShipperModel(Parcel in) {
        key = in.readString();
        name = in.readString();
        entityKey = in.readString();
        entityName = in.readString();
    }

    /**
     * Android finds CREATOR by this exact static field name when unparcelling, and newArray only
     * allocates an empty array.
     */
    public static final Creator<ShipperModel> CREATOR = new Creator<ShipperModel>() {
        @Override
        public ShipperModel createFromParcel(Parcel in) {
            return new ShipperModel(in);
        }

        @Override
        public ShipperModel[] newArray(int size) {
            return new ShipperModel[size];
        }
    };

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

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Zero because none of the four fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(entityKey);
        dest.writeString(entityName);
    }
}
