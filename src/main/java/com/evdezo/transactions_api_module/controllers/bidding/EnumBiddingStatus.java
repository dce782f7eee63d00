/*
 * Models the three bid outcomes, each tied to an integer status code, and maps each outcome to
 * display resources: an icon glyph string, a color, a label and a rounded background drawable.
 * findByValue turns a raw integer from parsed data into a constant, and the Parcelable methods let
 * a constant travel between Android components. Every resource lookup goes through the given
 * Context.
 */
package com.evdezo.transactions_api_module.controllers.bidding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.evdezo.transactions_api_module.R;

public enum EnumBiddingStatus implements Parcelable {
    Approved(1),
    Rejected(0),
    Pending(-1);

    /**
     * The status code from data, 1, 0 or -1, which differs from ordinal(): declaration order gives
     * Approved 0, Rejected 1, Pending 2.
     */
    public final int value;

    private EnumBiddingStatus(int value) {
        this.value = value;
    }

    EnumBiddingStatus(Parcel p) {
        this.value = p.readInt();
    }

    // Parcels carry the ordinal, not the status value
    public static final Creator<EnumBiddingStatus> CREATOR = new Creator<EnumBiddingStatus>() {
        @Override
        public EnumBiddingStatus createFromParcel(Parcel p) {
            // Indexes values() by the ordinal that writeToParcel wrote, so Pending writes 2 and
            // reads back values()[2]. An int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return EnumBiddingStatus.values()[p.readInt()];
        }

        @Override
        public EnumBiddingStatus[] newArray(int i) {
            return new EnumBiddingStatus[i];
        }
    };

    /**
     * Approved and Pending both resolve R.string.fa_check_circle, so they share a glyph and differ
     * only by what the other lookups return. A null status throws NullPointerException at the
     * switch.
     */
    public static String getAwesomeText(Context context, EnumBiddingStatus enumPartnerStatus) {
        int value = 0;
        switch (enumPartnerStatus) {

            case Approved:
                value = R.string.fa_check_circle;
                break;

            case Rejected:
                value = R.string.fa_uncheck_circle;
                break;

            case Pending:
                value = R.string.fa_check_circle;
                break;
        }
        return context.getString(value);
    }

    /**
     * Returns a resolved color int, not a resource id: green for Approved, red for Rejected,
     * orange for Pending, read through ContextCompat.
     */
    public static int getAwesomeTextColors(Context context, EnumBiddingStatus enumBiddingStatus) {
        int color = 0;
        switch (enumBiddingStatus) {

            case Approved:
                color = R.color.green;
                break;

            case Rejected:
                color = R.color.red;
                break;

            case Pending:
                color = R.color.orange;
                break;
        }
        return ContextCompat.getColor(context, color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeInt(ordinal());
    }

    /**
     * Linear scan over the three constants. Any code that no constant carries, such as 5, falls
     * back to Pending instead of failing, so callers cannot tell an unknown code from a pending
     * bid.
     */
    public static EnumBiddingStatus findByValue(int value) {
        for (EnumBiddingStatus status : EnumBiddingStatus.values()) {
            if (status.value == value) return status;
        }
        return Pending;
    }

    /**
     * Every constant has a case, so a non-null status always gets a localized label.
     */
    public static String getBidStatusValue(Context context, EnumBiddingStatus enumBiddingStatus) {
        String title = null;
        switch (enumBiddingStatus) {
            case Approved:
                title = context.getString(R.string.approved);
                break;

            case Rejected:
                title = context.getString(R.string.rejected);
                break;

            case Pending:
                title = context.getString(R.string.pending);
                break;

        }
        return title;
    }

    public static Drawable getStatusDrawable(Context context, EnumBiddingStatus enumBiddingStatus) {
        // Starts from the orange drawable so the variable holds a value before the switch. All
        // three drawables come from the base module's resources, not this module's R.
        Drawable drawable = ContextCompat.getDrawable(context, com.evdezo.base_module.R.drawable.rounded_orange);
        switch (enumBiddingStatus) {

            case Approved:
                drawable = ContextCompat.getDrawable(context, com.evdezo.base_module.R.drawable.rounded_green);
                break;

            case Rejected:
                drawable = ContextCompat.getDrawable(context, com.evdezo.base_module.R.drawable.rounded_grey_d);
                break;

            case Pending:
                drawable = ContextCompat.getDrawable(context, com.evdezo.base_module.R.drawable.rounded_orange);
                break;

        }
        return drawable;
    }
}
