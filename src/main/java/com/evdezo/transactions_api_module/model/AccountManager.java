/*
 * Parcelable holder for two strings. It writes and reads them in the same order, name then number,
 * and swapping either side would exchange the two fields after unparcelling.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account manager in charge of a transaction: a name and a phone number.
 */
public class AccountManager implements Parcelable {
    private String name;
    private String number;

    public AccountManager() {
    }

    /**
     * The reads must mirror writeToParcel exactly. A string that was null when written comes back
     * null.
     */
    protected AccountManager(Parcel in) {
        name = in.readString();
        number = in.readString();
    }

    public static final Creator<AccountManager> CREATOR = new Creator<AccountManager>() {
        @Override
        public AccountManager createFromParcel(Parcel in) {
            return new AccountManager(in);
        }

        @Override
        public AccountManager[] newArray(int size) {
            return new AccountManager[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Zero because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
    }
}
