/*
 * Extends the parent's Parcelable support to the one extra field, so a Carrier passed through a
 * Bundle or Intent comes back with its account state.
 */
package com.evdezo.go.model;

import android.os.Parcel;

import com.evdezo.identity_module.enums.EnumAccountStates;
import com.evdezo.transactions_api_module.model.CarrierModel;

/**
 * A carrier (driver) as the GO screens list it: the transactions carrier model plus the state of
 * its account.
 */
public class Carrier extends CarrierModel {

    /**
     * Parcelable needs this public static CREATOR; it rebuilds a Carrier through the parcel
     * constructor.
     */
    public static final Creator<Carrier> CREATOR = new Creator<Carrier>() {
        @Override
        public Carrier createFromParcel(Parcel in) {
            return new Carrier(in);
        }

        @Override
        public Carrier[] newArray(int size) {
            return new Carrier[size];
        }
    };

    private EnumAccountStates enumAccountStates;

    /**
     * Leaves the account state null until setEnumAccountStates is called.
     */
    public Carrier() {
    }

    /**
     * The carrier model's fields come first, then the account state, as writeToParcel writes them.
     */
    protected Carrier(Parcel in) {
        super(in);
        enumAccountStates = (EnumAccountStates) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeSerializable accepts null, so a carrier with no account state reads back with null.
        dest.writeSerializable(enumAccountStates);
    }

    public EnumAccountStates getEnumAccountStates() {
        return enumAccountStates;
    }

    public void setEnumAccountStates(EnumAccountStates enumAccountStates) {
        this.enumAccountStates = enumAccountStates;
    }
}
