/*
 * Collects shipment filter criteria: identifier and plate texts, several string lists, a from/to
 * range held both raw and formatted, flags, primary and secondary transaction types, and a
 * three-state containerized value. Everything passes through a Parcel in one fixed order, with the
 * nullable Boolean encoded as an int. Some list getters replace a null field with a new empty
 * list, while others return the field as it is. clone gives a shallow copy, so both copies share
 * the same lists.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdezo.base_module.utilities.enums.EnumTransactionType;

import java.util.ArrayList;

public class ShipmentsFilterModel implements Parcelable, Cloneable {
    private String shipmentId, bookingNumber, vehiclePlateNumber;
    /**
     * The getters for jobKeys, shippers and entities can return null. The getters for commodities,
     * vehicles and statuses never do.
     */
    private ArrayList<String> jobKeys, commodities, vehicles, statuses, shippers, entities;
    private String from, to, formattedFrom, formattedTo;
    private boolean isFiltered;
    private boolean isRecommended;
    private boolean isMyShippers;
    private EnumTransactionType enumTransactionType;
    /**
     * A Boolean rather than a primitive, so null, true and false are three distinct states that
     * the parcel methods keep apart.
     */
    private Boolean isContainerized;

    private EnumTransactionType secondTransactionType;
    private String containerId;
    private ArrayList<String> transactionTypes;

    private ArrayList<String> partners;
    private ArrayList<String> carriers;

    public EnumTransactionType getSecondTransactionType() {
        return secondTransactionType;
    }

    public void setSecondTransactionType(EnumTransactionType secondTransactionType) {
        this.secondTransactionType = secondTransactionType;
    }

    public EnumTransactionType getEnumTransactionType() {
        return enumTransactionType;
    }

    public void setEnumTransactionType(EnumTransactionType enumTransactionType) {
        this.enumTransactionType = enumTransactionType;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public boolean isMyShippers() { return isMyShippers; }

    public void setMyShippers(boolean myShippers) { isMyShippers = myShippers; }

    /**
     * Every reference field starts as null and every flag as false.
     */
    public ShipmentsFilterModel() {

    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A list written as null is
     * read back as null.
     */
    protected ShipmentsFilterModel(Parcel in) {
        shipmentId = in.readString();
        bookingNumber = in.readString();
        vehiclePlateNumber = in.readString();
        jobKeys = in.createStringArrayList();
        commodities = in.createStringArrayList();
        vehicles = in.createStringArrayList();
        statuses = in.createStringArrayList();
        shippers = in.createStringArrayList();
        entities = in.createStringArrayList();
        from = in.readString();
        to = in.readString();
        formattedFrom = in.readString();
        formattedTo = in.readString();
        isFiltered = in.readByte() != 0;
        isRecommended = in.readByte() != 0;
        isMyShippers = in.readByte() != 0;
        enumTransactionType = in.readParcelable(EnumTransactionType.class.getClassLoader());
        secondTransactionType = in.readParcelable(EnumTransactionType.class.getClassLoader());
        containerId = in.readString();
        transactionTypes = in.createStringArrayList();
        partners = in.createStringArrayList();
        carriers = in.createStringArrayList();

        // -1 stands for null, 1 for true and 0 for false. Any other value also falls through to
        // null.
        int tmpIsContainerized = in.readInt();
        switch (tmpIsContainerized) {
            case 0:
                isContainerized = false;
                break;
            case 1:
                isContainerized = true;
                break;
            default:
                isContainerized = null;
        }
    }

    public static final Creator<ShipmentsFilterModel> CREATOR = new Creator<ShipmentsFilterModel>() {
        @Override
        public ShipmentsFilterModel createFromParcel(Parcel in) {
            return new ShipmentsFilterModel(in);
        }

        @Override
        public ShipmentsFilterModel[] newArray(int size) {
            return new ShipmentsFilterModel[size];
        }
    };

    public String getShipmentId() {
        return shipmentId;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public ArrayList<String> getJobKeys() {
        return jobKeys;
    }

    public void setJobKeys(ArrayList<String> jobKeys) {
        this.jobKeys = jobKeys;
    }

    public ArrayList<String> getCommodities() {
        // When the field is null, each call returns a new empty list that is not stored. Items
        // added to it are lost unless the list is passed back through setCommodities.
        return commodities == null ? new ArrayList<>() : commodities;
    }

    public void setCommodities(ArrayList<String> commodities) {
        this.commodities = commodities;
    }

    public ArrayList<String> getVehicles() {
        return vehicles == null ? new ArrayList<>() : vehicles;
    }

    public void setVehicles(ArrayList<String> vehicles) {
        this.vehicles = vehicles;
    }

    public ArrayList<String> getStatuses() {
        return statuses == null ? new ArrayList<>() : statuses;
    }

    public void setStatuses(ArrayList<String> statuses) {
        this.statuses = statuses;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFormattedFrom() {
        return formattedFrom;
    }

    public void setFormattedFrom(String formattedFrom) {
        this.formattedFrom = formattedFrom;
    }

    public String getFormattedTo() {
        return formattedTo;
    }

    public void setFormattedTo(String formattedTo) {
        this.formattedTo = formattedTo;
    }

    public boolean isFiltered() {
        return isFiltered;
    }

    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
    }

    public ArrayList<String> getShippers() {
        return shippers;
    }

    public void setShippers(ArrayList<String> shippers) {
        this.shippers = shippers;
    }

    public ArrayList<String> getEntities() {
        return entities;
    }

    public void setEntities(ArrayList<String> entities) {
        this.entities = entities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shipmentId);
        dest.writeString(bookingNumber);
        dest.writeString(vehiclePlateNumber);
        dest.writeStringList(jobKeys);
        dest.writeStringList(commodities);
        dest.writeStringList(vehicles);
        dest.writeStringList(statuses);
        dest.writeStringList(shippers);
        dest.writeStringList(entities);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(formattedFrom);
        dest.writeString(formattedTo);
        // Each flag takes one byte, and the constructor reads them back in the same order:
        // filtered, recommended, my shippers.
        dest.writeByte((byte) (isFiltered ? 1 : 0));
        dest.writeByte((byte) (isRecommended ? 1 : 0));
        dest.writeByte((byte) (isMyShippers ? 1 : 0));
        dest.writeParcelable(enumTransactionType, flags);
        dest.writeParcelable(secondTransactionType, flags);
        dest.writeString(containerId);
        dest.writeStringList(transactionTypes);
        dest.writeStringList(partners);
        dest.writeStringList(carriers);

        // Writing -1 for null lands in the reader's default branch, which restores null.
        if (isContainerized == null)
            dest.writeInt(-1);
        else
            dest.writeInt(isContainerized ? 1 : 0);
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getVehiclePlateNumber() {
        return vehiclePlateNumber;
    }

    public void setVehiclePlateNumber(String vehiclePlateNumber) {
        this.vehiclePlateNumber = vehiclePlateNumber;
    }

    /**
     * Object.clone copies each field by reference, so the clone and the original share the same
     * lists. Adding to a list in one shows in the other, while assigning a new list through a
     * setter keeps the copies apart. Because the class implements Cloneable, super.clone does not
     * throw here.
     */
    @Override
    public ShipmentsFilterModel clone() throws CloneNotSupportedException {
        return (ShipmentsFilterModel) super.clone();
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public ArrayList<String> getTransactionTypes() {
        // The same null fallback as getCommodities: a new, unstored empty list is returned on each
        // call while the field is null.
        return transactionTypes == null ? new ArrayList<>(0) : transactionTypes;
    }

    public void setTransactionTypes(ArrayList<String> transactionTypes) {
        this.transactionTypes = transactionTypes;
    }

    public ArrayList<String> getPartners() {
        return partners == null ? new ArrayList<>(0) : partners;
    }

    public void setPartners(ArrayList<String> partners) {
        this.partners = partners;
    }

    public ArrayList<String> getCarriers() {
        return carriers == null ? new ArrayList<>(0) : carriers;
    }

    public void setCarriers(ArrayList<String> carriers) {
        this.carriers = carriers;
    }

    /**
     * Can return null, so using the result as a primitive condition needs a null check first.
     */
    public Boolean isContainerized() {
        return isContainerized;
    }

    public void setContainerized(Boolean containerized) {
        isContainerized = containerized;
    }
}
