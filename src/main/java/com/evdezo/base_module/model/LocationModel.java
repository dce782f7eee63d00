/*
 * A mutable bean of address fields with getters and setters, parcelled field by field in one fixed
 * order. The cut-off is kept as the text received and is parsed through UtilitiesDates only when
 * getDate is called.
 */
package com.evdezo.base_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdezo.base_module.utilities.enums.EnumAddressType;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates;

/**
 * One address of a transaction: where it is (area, city, country, its name and coordinates), its place in the
 * route (order), whether it is a pickup or a drop-off, and its cut-off time as the server's
 * timestamp text.
 */
public class LocationModel implements Parcelable {

    private String key;
    private String name;
    private String dateTime;
    /**
     * Zero until set.
     */
    private int order;
    private EnumAddressType enumAddressType;
    private BaseModel area;
    private BaseModel city;
    private BaseModel country;
    /**
     * Zero until set, so a location with no coordinates reads as 0, 0.
     */
    private double latitude;
    private double longitude;

    public LocationModel() {
    }

    /**
     * Reads in writeToParcel's order: three strings, order, address type, three lookups, then
     * latitude and longitude.
     */
    protected LocationModel(Parcel in) {
        key = in.readString();
        name = in.readString();
        dateTime = in.readString();
        order = in.readInt();
        // The enum is Parcelable through @Parcelize, so it travels by writeParcelable with its
        // class; null reads back as null.
        enumAddressType = in.readParcelable(EnumAddressType.class.getClassLoader());
        area = in.readParcelable(BaseModel.class.getClassLoader());
        city = in.readParcelable(BaseModel.class.getClassLoader());
        country = in.readParcelable(BaseModel.class.getClassLoader());
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    /**
     * The cut-off date as day, month name and year in the given language, or empty when there is
     * none.
     */
    public String getDate(EnumLocale enumLocale) {
        // Parsed again on every call; the result is not kept.
        return UtilitiesDates.formatDateToDateWithMonth(UtilitiesDates.convertStringToDefaultDate(dateTime), enumLocale);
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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public EnumAddressType getEnumAddressType() {
        return enumAddressType;
    }

    public void setEnumAddressType(EnumAddressType enumAddressType) {
        this.enumAddressType = enumAddressType;
    }

    public BaseModel getArea() {
        return area;
    }

    public void setArea(BaseModel area) {
        this.area = area;
    }

    public BaseModel getCity() {
        return city;
    }

    public void setCity(BaseModel city) {
        this.city = city;
    }

    public BaseModel getCountry() {
        return country;
    }

    public void setCountry(BaseModel country) {
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(dateTime);
        dest.writeInt(order);
        // The enum and each lookup are written with their class, so readParcelable returns the
        // same type.
        dest.writeParcelable(enumAddressType, flags);
        dest.writeParcelable(area, flags);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(country, flags);
        // The coordinates come last as raw doubles and cannot be null.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
