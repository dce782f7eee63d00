/*
 * Parcelable holder for a user who can be picked for assignment: a key, a display name, a
 * suggested flag and an account state, built from a carrier or a partner so both can share one
 * list type. The Parcel constructor and writeToParcel are a matched pair, writing and reading the
 * four fields in the same order, so it can pass between screens as an intent extra.
 */
package com.evdezo.go.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdezo.identity_module.enums.EnumAccountStates;

public class AssignUserModel implements Parcelable {

    public static final Creator<AssignUserModel> CREATOR = new Creator<AssignUserModel>() {
        @Override
        public AssignUserModel createFromParcel(Parcel in) {
            return new AssignUserModel(in);
        }

        @Override
        public AssignUserModel[] newArray(int size) {
            return new AssignUserModel[size];
        }
    };
    private String key;
    private String name;
    private boolean isSuggested;
    private EnumAccountStates enumAccountStates;

    /**
     * A carrier copies its full name and account state; isSuggested always starts false.
     */
    public AssignUserModel(Carrier carrier) {
        this.key = carrier.getKey();
        this.name = carrier.getFullName();
        this.isSuggested = false;
        this.enumAccountStates = carrier.getEnumAccountStates();
    }

    /**
     * Partners carry no account state here, so enumAccountStates stays null and is parcelled as a
     * null serializable.
     */
    public AssignUserModel(PartnerModel partnerModel) {
        this.key = partnerModel.getKey();
        this.name = partnerModel.getName();
        this.isSuggested = false;
    }

    protected AssignUserModel(Parcel in) {
        key = in.readString();
        name = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false, matching writeToParcel.
        isSuggested = in.readByte() != 0;
        enumAccountStates = (EnumAccountStates) in.readSerializable();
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

    public boolean isSuggested() {
        return isSuggested;
    }

    public void setSuggested(boolean suggested) {
        isSuggested = suggested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeByte((byte) (isSuggested ? 1 : 0));
        dest.writeSerializable(enumAccountStates);
    }

    public EnumAccountStates getEnumAccountStates() {
        return enumAccountStates;
    }

    public void setEnumAccountStates(EnumAccountStates enumAccountStates) {
        this.enumAccountStates = enumAccountStates;
    }
}
