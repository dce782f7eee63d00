/*
 * Holds the live tracking state of one transaction's carrier: the transaction key, carrier,
 * position, bearing, speed, shipment status and the map marker drawn for it. Callers update the
 * position with either setLocation overload and keep the matching Marker on the model so it can be
 * moved later. writeToParcel and the Parcel constructor handle the same six fields in the same
 * order; the marker belongs to the map and is left out, so an unparcelled copy has a null marker.
 */
package com.evdezo.go.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.transactions_api_module.model.CarrierBaseModel;

public class TrackingModel implements Parcelable {

    public static final Creator<TrackingModel> CREATOR = new Creator<TrackingModel>() {
        @Override
        public TrackingModel createFromParcel(Parcel in) {
            return new TrackingModel(in);
        }

        @Override
        public TrackingModel[] newArray(int size) {
            return new TrackingModel[size];
        }
    };
    private String transactionKey;
    private CarrierBaseModel carrierModel;
    private LatLng location;
    private float bearing;
    private float speed;
    /**
     * Map marker for this carrier; not parcelled, so it must be set again after the model is
     * rebuilt from a parcel.
     */
    private Marker marker;
    private EnumShipmentStatus enumShipmentStatus;

    public TrackingModel() {
    }

    protected TrackingModel(Parcel in) {
        transactionKey = in.readString();
        carrierModel = in.readParcelable(CarrierBaseModel.class.getClassLoader());
        location = in.readParcelable(LatLng.class.getClassLoader());
        bearing = in.readFloat();
        speed = in.readFloat();
        // Read with readParcelable, so EnumShipmentStatus has to implement Parcelable and its
        // class loader is passed to find it.
        enumShipmentStatus = in.readParcelable(EnumShipmentStatus.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionKey);
        dest.writeParcelable(carrierModel, flags);
        dest.writeParcelable(location, flags);
        dest.writeFloat(bearing);
        dest.writeFloat(speed);
        dest.writeParcelable(enumShipmentStatus, flags);
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public void setTransactionKey(String transactionKey) {
        this.transactionKey = transactionKey;
    }

    public CarrierBaseModel getCarrierModel() {
        return carrierModel;
    }

    public void setCarrierModel(CarrierBaseModel carrierModel) {
        this.carrierModel = carrierModel;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * Convenience overload that wraps raw coordinates in a new LatLng, replacing any previous
     * location object.
     */
    public void setLocation(double lat, double lng) {
        this.location = new LatLng(lat, lng);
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

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public EnumShipmentStatus getEnumShipmentStatus() {
        return enumShipmentStatus;
    }

    public void setEnumShipmentStatus(EnumShipmentStatus enumShipmentStatus) {
        this.enumShipmentStatus = enumShipmentStatus;
    }
}
