/*
 * Holds the sign-up details as plain fields with getters and setters, and writes them to a Parcel
 * and back. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them: the five strings, the three lookup entries, then the null flag and the accessories list. A
 * new field must go in at the same position in both.
 */
package com.evdezo.base_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What a carrier sign-up (or a partner adding a carrier) sends: the driver's details, filled step
 * by step across the sign-up screens and passed between them as a Parcelable.
 */
public class AddCarrierRequestModel implements Parcelable {

    private String name;
    private String mobile;
    private String password;
    private String otp;
    private String plateNumber;
    private BaseModel vehicleModel;
    private BaseModel cityModel;
    private BaseModel areaModel;
    private ArrayList<BaseModel> accessoriesList;

    public AddCarrierRequestModel() {
    }

    /**
     * Mirrors writeToParcel's order; a mismatch would shift every later field.
     */
    protected AddCarrierRequestModel(Parcel in) {
        name = in.readString();
        mobile = in.readString();
        password = in.readString();
        otp = in.readString();
        plateNumber = in.readString();
        // A lookup written as null reads back as null, so a step not yet filled stays unset.
        vehicleModel = in.readParcelable(BaseModel.class.getClassLoader());
        cityModel = in.readParcelable(BaseModel.class.getClassLoader());
        areaModel = in.readParcelable(BaseModel.class.getClassLoader());
        // Flag 0 restores a null list; flag 1 restores a list, possibly empty, built with
        // BaseModel's creator.
        accessoriesList = in.readInt() == 0 ? null : in.createTypedArrayList(BaseModel.CREATOR);
    }

    /**
     * Used by the platform to rebuild the object from a Parcel and to make arrays of it.
     */
    public static final Creator<AddCarrierRequestModel> CREATOR = new Creator<AddCarrierRequestModel>() {
        @Override
        public AddCarrierRequestModel createFromParcel(Parcel in) {
            return new AddCarrierRequestModel(in);
        }

        @Override
        public AddCarrierRequestModel[] newArray(int size) {
            return new AddCarrierRequestModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public BaseModel getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(BaseModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public BaseModel getCityModel() {
        return cityModel;
    }

    public void setCityModel(BaseModel cityModel) {
        this.cityModel = cityModel;
    }

    public BaseModel getAreaModel() {
        return areaModel;
    }

    public void setAreaModel(BaseModel areaModel) {
        this.areaModel = areaModel;
    }

    public ArrayList<BaseModel> getAccessoriesList() {
        return accessoriesList;
    }

    public void setAccessoriesList(ArrayList<BaseModel> accessoriesList) {
        this.accessoriesList = accessoriesList;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * A 0/1 flag before the accessories tells a null list from an empty one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(password);
        dest.writeString(otp);
        dest.writeString(plateNumber);
        // writeParcelable also records each entry's class name, so readParcelable can rebuild it
        // with the class loader it is given.
        dest.writeParcelable(vehicleModel, flags);
        dest.writeParcelable(cityModel, flags);
        dest.writeParcelable(areaModel, flags);
        dest.writeInt(accessoriesList == null ? 0 : 1);
        if (accessoriesList != null) {
            // writeTypedList stores only each entry's own fields, with no class names, unlike the
            // three lookups above.
            dest.writeTypedList(accessoriesList);
        }
    }
}
