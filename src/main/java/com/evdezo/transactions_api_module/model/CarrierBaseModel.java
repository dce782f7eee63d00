/*
 * Carries the carrier identity shared across the module: key, full name, mobile number and vehicle
 * type. It can be copied from a CarrierModel or a SuggestedCarrierModel, or rebuilt from a Parcel,
 * and writeToParcel and the Parcel constructor must use the same field order. A package-level
 * helper finds a carrier's position in a list by comparing keys without regard to case.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdezo.base_module.model.BaseModel;

import java.util.ArrayList;

public class CarrierBaseModel implements Parcelable {
    protected String key;
    protected String fullName;
    protected String mobileNumber;
    protected BaseModel vehicleType;

    public CarrierBaseModel() {
    }

    /**
     * Reads through the getters, and CarrierModel overrides getVehicleType to return its own
     * field, so the copy receives the subclass's vehicle type.
     */
    public CarrierBaseModel(CarrierModel carrierModel) {
        this.key = carrierModel.getKey();
        this.fullName = carrierModel.getFullName();
        this.mobileNumber = carrierModel.getMobileNumber();
        this.vehicleType = carrierModel.getVehicleType();
    }

    public CarrierBaseModel(SuggestedCarrierModel suggestedCarrierModel) {
        this.key = suggestedCarrierModel.getKey();
        this.fullName = suggestedCarrierModel.getFullName();
        this.mobileNumber = suggestedCarrierModel.getMobileNumber();
        this.vehicleType = suggestedCarrierModel.getVehicleType();
    }

    /**
     * Reads the fields in the order writeToParcel writes them: three strings, then the vehicle
     * type parcelable.
     */
    protected CarrierBaseModel(Parcel in) {
        key = in.readString();
        fullName = in.readString();
        mobileNumber = in.readString();
        vehicleType = in.readParcelable(BaseModel.class.getClassLoader());
    }

    /**
     * Always builds a plain CarrierBaseModel, so a subclass written through this type comes back
     * as the base type.
     */
    public static final Creator<CarrierBaseModel> CREATOR = new Creator<CarrierBaseModel>() {
        @Override
        public CarrierBaseModel createFromParcel(Parcel in) {
            return new CarrierBaseModel(in);
        }

        @Override
        public CarrierBaseModel[] newArray(int size) {
            return new CarrierBaseModel[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public BaseModel getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(BaseModel vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(fullName);
        dest.writeString(mobileNumber);
        dest.writeParcelable(vehicleType, flags);
    }

    /**
     * A linear scan that returns the first index whose key equals the given key ignoring case, or
     * -1 if none does. For example, keys "x1", "AB12" and a search for "ab12" return 1. Every
     * element must have a non-null key, since getKey() is called on each element before it is
     * compared.
     */
    static int searchInCarriersBaseListByKey(String key, ArrayList<CarrierBaseModel> baseList) {
        for (int i = 0; i < baseList.size(); i++)
            if (baseList.get(i).getKey().equalsIgnoreCase(key))
                return i;
        return -1;
    }
}
