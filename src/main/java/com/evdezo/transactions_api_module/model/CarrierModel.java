/*
 * Extends the carrier identity with vehicle details, live position, bearing and speed, a status,
 * assignment and expansion flags, and profile fields. It declares its own private vehicleType,
 * which hides the inherited protected one, and its getter, setter and parcel methods use only this
 * subclass field. The Parcel constructor and writeToParcel share one fixed field order.
 * searchInCarriersListByKey reuses the base class's key search, and getTransactionsCarrierModel
 * produces a reduced copy that keeps only the identity fields.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.BaseModelWithList;
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus;

import java.util.ArrayList;

public class CarrierModel extends CarrierBaseModel implements Parcelable {
    /**
     * Hides CarrierBaseModel.vehicleType. Inside this class the name resolves here, so the
     * inherited field is left at null.
     */
    private BaseModel vehicleType;
    private String vehicleKey, plateName;
    private LatLng location;
    private float bearing, speed;
    private EnumCarrierStatus enumCarrierStatus;
    private String transactionKey;
    private boolean isAssignedToShipment, isExpanded;
    private String dateOfBirth;
    private BaseModelWithList cityModel;
    private BaseModel areaModel;

    private ArrayList<BaseModel> accessoriesList;

    public CarrierModel() {
    }

    /**
     * Runs the no-arg base constructor and then fills the fields in exactly writeToParcel's order:
     * identity fields, vehicle key, plate, location, bearing, speed, transaction key, two flag
     * bytes, date of birth, city, area, accessories.
     */
    protected CarrierModel(Parcel in) {
        key = in.readString();
        fullName = in.readString();
        mobileNumber = in.readString();
        vehicleType = in.readParcelable(BaseModel.class.getClassLoader());
        vehicleKey = in.readString();
        plateName = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        bearing = in.readFloat();
        speed = in.readFloat();
        transactionKey = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isAssignedToShipment = in.readByte() != 0;
        isExpanded = in.readByte() != 0;
        dateOfBirth = in.readString();
        cityModel = in.readParcelable(BaseModelWithList.class.getClassLoader());
        areaModel = in.readParcelable(BaseModel.class.getClassLoader());
        // Uses BaseModel.CREATOR for each element. A list written as null comes back as null
        // rather than empty.
        accessoriesList = in.createTypedArrayList(BaseModel.CREATOR);
    }

    public static final Creator<CarrierModel> CREATOR = new Creator<CarrierModel>() {
        @Override
        public CarrierModel createFromParcel(Parcel in) {
            return new CarrierModel(in);
        }

        @Override
        public CarrierModel[] newArray(int size) {
            return new CarrierModel[size];
        }
    };

    /**
     * Overrides the base getter, so code holding a CarrierBaseModel reference to this object also
     * sees the subclass field.
     */
    public BaseModel getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(BaseModel vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleKey() {
        return vehicleKey;
    }

    public void setVehicleKey(String vehicleKey) {
        this.vehicleKey = vehicleKey;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * Creates a new LatLng on each call instead of changing the previous location object.
     */
    public void setLocation(double latitude, double longitude) {
        this.location = new LatLng(latitude, longitude);
    }

    public EnumCarrierStatus getEnumCarrierStatus() {
        return enumCarrierStatus;
    }

    public void setEnumCarrierStatus(EnumCarrierStatus enumCarrierStatus) {
        this.enumCarrierStatus = enumCarrierStatus;
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public void setTransactionKey(String transactionKey) {
        this.transactionKey = transactionKey;
    }

    public boolean isAssignedToShipment() {
        return isAssignedToShipment;
    }

    public void setAssignedToShipment(boolean assignedToShipment) {
        isAssignedToShipment = assignedToShipment;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public BaseModelWithList getCityModel() {
        return cityModel;
    }

    public void setCityModel(BaseModelWithList cityModel) {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first four writes match CarrierBaseModel's layout, but the rest must stay in step
        // with this class's Parcel constructor.
        dest.writeString(key);
        dest.writeString(fullName);
        dest.writeString(mobileNumber);
        dest.writeParcelable(vehicleType, flags);
        dest.writeString(vehicleKey);
        dest.writeString(plateName);
        dest.writeParcelable(location, flags);
        dest.writeFloat(bearing);
        dest.writeFloat(speed);
        dest.writeString(transactionKey);
        // Booleans are stored as a single byte, 1 or 0.
        dest.writeByte((byte) (isAssignedToShipment ? 1 : 0));
        dest.writeByte((byte) (isExpanded ? 1 : 0));
        dest.writeString(dateOfBirth);
        dest.writeParcelable(cityModel, flags);
        dest.writeParcelable(areaModel, flags);
        dest.writeTypedList(accessoriesList);
    }

    /**
     * A null list gives -1. Otherwise each carrier is copied into a CarrierBaseModel in the same
     * order, so the returned index addresses carriersList directly. For example, keys "A1" and
     * "b2" with a search for "B2" return 1.
     */
    public static int searchInCarriersListByKey(String key, ArrayList<CarrierModel> carriersList) {
        if (carriersList == null) return -1;
        ArrayList<CarrierBaseModel> baseList = new ArrayList<>();
        for (CarrierModel carrierModel : carriersList)
            baseList.add(new CarrierBaseModel(carrierModel));
        return CarrierBaseModel.searchInCarriersBaseListByKey(key, baseList);
    }

    /**
     * Builds a new CarrierModel that holds only key, name, mobile number and vehicle type. Every
     * other field keeps its default of null, 0 or false, and the vehicle type object is shared
     * with this carrier rather than copied.
     */
    public CarrierModel getTransactionsCarrierModel() {
        CarrierModel transactionsCarrierModel = new CarrierModel();
        transactionsCarrierModel.setKey(this.key);
        transactionsCarrierModel.setFullName(this.fullName);
        transactionsCarrierModel.setMobileNumber(this.mobileNumber);
        transactionsCarrierModel.setVehicleType(this.vehicleType);
        return transactionsCarrierModel;
    }
}
