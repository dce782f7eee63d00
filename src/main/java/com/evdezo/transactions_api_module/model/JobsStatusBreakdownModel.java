/*
 * Holds five transaction counts: a total plus new, in-progress, completed and cancelled. The
 * counts are set independently, and nothing here makes the total equal the sum of the others. The
 * values travel through a Parcel as five ints in one fixed order.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JobsStatusBreakdownModel implements Parcelable {
    /**
     * All counts start at 0 when the no-arg constructor is used.
     */
    private int numberOfTransactions, newTransactions, inProgressTransactions, completedTransactions, cancelledTransactions;

    public JobsStatusBreakdownModel() {
    }

    /**
     * Reads the five ints in the same order writeToParcel writes them. Swapping two lines would
     * silently exchange counts without any error.
     */
    protected JobsStatusBreakdownModel(Parcel in) {
        numberOfTransactions = in.readInt();
        newTransactions = in.readInt();
        inProgressTransactions = in.readInt();
        completedTransactions = in.readInt();
        cancelledTransactions = in.readInt();
    }

    public static final Creator<JobsStatusBreakdownModel> CREATOR = new Creator<JobsStatusBreakdownModel>() {
        @Override
        public JobsStatusBreakdownModel createFromParcel(Parcel in) {
            return new JobsStatusBreakdownModel(in);
        }

        @Override
        public JobsStatusBreakdownModel[] newArray(int size) {
            return new JobsStatusBreakdownModel[size];
        }
    };

    public int getNumberOfTransactions() {
        return numberOfTransactions;
    }

    public void setNumberOfTransactions(int numberOfTransactions) {
        this.numberOfTransactions = numberOfTransactions;
    }

    public int getNewTransactions() {
        return newTransactions;
    }

    public void setNewTransactions(int newTransactions) {
        this.newTransactions = newTransactions;
    }

    public int getInProgressTransactions() {
        return inProgressTransactions;
    }

    public void setInProgressTransactions(int inProgressTransactions) {
        this.inProgressTransactions = inProgressTransactions;
    }

    public int getCompletedTransactions() {
        return completedTransactions;
    }

    public void setCompletedTransactions(int completedTransactions) {
        this.completedTransactions = completedTransactions;
    }

    public int getCancelledTransactions() {
        return cancelledTransactions;
    }

    public void setCancelledTransactions(int cancelledTransactions) {
        this.cancelledTransactions = cancelledTransactions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: total, new, in progress, completed, cancelled.
        dest.writeInt(numberOfTransactions);
        dest.writeInt(newTransactions);
        dest.writeInt(inProgressTransactions);
        dest.writeInt(completedTransactions);
        dest.writeInt(cancelledTransactions);
    }
}
