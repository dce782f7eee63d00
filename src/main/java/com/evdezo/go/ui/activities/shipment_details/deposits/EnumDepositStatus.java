/*
 * Maps deposit statuses between the integer codes stored in the enum and the Font Awesome glyph
 * and colour used to draw them. findByValue turns a code into a constant. getAwesomeText and
 * getAwesomeTextColors each switch over the constant to pick a string or colour resource, then
 * resolve it through the given Context.
 */
package com.evdezo.go.ui.activities.shipment_details.deposits;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evdezo.go.R;

public enum EnumDepositStatus {

    Approved(1),
    Rejected(0),
    Pending(-1),
    Claimed(2);

    public final int value;

    EnumDepositStatus(int value) {
        this.value = value;
    }

    /**
     * Searches the four constants in order; any code other than 1, 0, -1 or 2 falls back to
     * Pending, so findByValue(7) returns Pending while findByValue(2) returns Claimed.
     */
    public static EnumDepositStatus findByValue(int value) {
        for (EnumDepositStatus item : values())
            if (item.value == value)
                return item;
        return Pending;
    }

    public static String getAwesomeText(Context context, EnumDepositStatus enumDepositStatus) {
        int string = 0;
        switch (enumDepositStatus) {
            case Approved: {
                string = R.string.fa_correct;
                break;
            }
            case Pending: {
                string = R.string.fa_pending;
                break;
            }
            case Rejected: {
                string = R.string.fa_false;
                break;
            }
            case Claimed: {
                string = R.string.fa_money;
                break;
            }
        }
        // Each of the four constants sets a resource before this lookup; for example, Rejected
        // resolves fa_false.
        return context.getString(string);
    }

    public static int getAwesomeTextColors(Context context, EnumDepositStatus enumDepositStatus) {
        int color = 0;
        switch (enumDepositStatus) {
            case Approved: {
                color = R.color.green;
                break;
            }
            case Pending: {
                color = R.color.colorAccent;
                break;
            }
            case Rejected: {
                color = R.color.red_dark;
                break;
            }
            case Claimed: {
                color = R.color.blue;
                break;
            }
        }
        // ContextCompat.getColor resolves the resource to a packed ARGB int for setTextColor; for
        // example, Claimed yields the value of R.color.blue.
        return ContextCompat.getColor(context, color);
    }

}
