/*
 * Carries a server-suggested carrier through an Android Parcel, adding a screen-selection flag and
 * an assignment state to the base carrier's fields. The Parcel constructor and writeToParcel must
 * read and write in the same order. That order is the base fields first through super, then the
 * flag as one byte, then the state as its enum ordinal.
 */
package com.evdezo.transactions_api_module.model;

import android.os.Parcel;

import com.evdezo.transactions_api_module.enums.EnumAssignedCarriersStates;

/**
 * A carrier the server suggests for a transaction, with whether the user has picked it on the
 * screen and how it stands against the transaction.
 */
public class SuggestedCarrierModel extends CarrierBaseModel {
    private boolean isSelected;
    /**
     * Carriers built with the no-argument constructor start as NOT_SELECTED. Keep this non-null,
     * because writeToParcel calls ordinal() on it.
     */
    private EnumAssignedCarriersStates assignedCarriersStates = EnumAssignedCarriersStates.NOT_SELECTED;

    public SuggestedCarrierModel() {
    }

    protected SuggestedCarrierModel(Parcel in) {
        super(in);
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isSelected = in.readByte() != 0;
        // The stored ordinal indexes values(), so reordering or inserting enum constants changes
        // which state a written ordinal reads back as.
        assignedCarriersStates = EnumAssignedCarriersStates.values()[in.readInt()];
    }

    public static final Creator<SuggestedCarrierModel> CREATOR = new Creator<SuggestedCarrierModel>() {
        @Override
        public SuggestedCarrierModel createFromParcel(Parcel in) {
            return new SuggestedCarrierModel(in);
        }

        @Override
        public SuggestedCarrierModel[] newArray(int size) {
            return new SuggestedCarrierModel[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public EnumAssignedCarriersStates getAssignedCarriersStates() {
        return assignedCarriersStates;
    }

    public void setAssignedCarriersStates(EnumAssignedCarriersStates assignedCarriersStates) {
        this.assignedCarriersStates = assignedCarriersStates;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(assignedCarriersStates.ordinal());
    }
}
