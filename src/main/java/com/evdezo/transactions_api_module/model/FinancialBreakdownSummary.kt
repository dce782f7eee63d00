/*
 * Carries five Long amounts (fees, total, price, deposits, deductions) that can be passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel use one shared
 * field order, and the CREATOR companion rebuilds instances through that constructor.
 */
package com.evdezo.transactions_api_module.model

import android.os.Parcel
import android.os.Parcelable

class FinancialBreakdownSummary() : Parcelable {
    var fees: Long = 0
    var total: Long = 0
    var price: Long = 0
    var deposits: Long = 0
    var deductions: Long = 0

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side alone would silently
     * put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        fees = parcel.readLong()
        total = parcel.readLong()
        price = parcel.readLong()
        deposits = parcel.readLong()
        deductions = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(fees)
        parcel.writeLong(total)
        parcel.writeLong(price)
        parcel.writeLong(deposits)
        parcel.writeLong(deductions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinancialBreakdownSummary> {
        override fun createFromParcel(parcel: Parcel): FinancialBreakdownSummary {
            return FinancialBreakdownSummary(parcel)
        }

        override fun newArray(size: Int): Array<FinancialBreakdownSummary?> {
            return arrayOfNulls(size)
        }
    }
}
