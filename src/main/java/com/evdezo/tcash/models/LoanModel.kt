/*
 * A loan record that Moshi fills from JSON, that Android can pass between components as a Parcel,
 * and that list adapters compare through DIFF_UTIL. The @Json names map JSON keys onto differently
 * named properties. The hand-written equals and hashCode walk the same properties in the same
 * order, and that keeps them consistent. DIFF_UTIL matches rows by key, then uses equals to decide
 * whether a matched row needs redrawing.
 */
package com.evdezo.tcash.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.Json
import com.evdezo.tcash.enums.EnumLoanStatus
import com.evdezo.tcash.enums.EnumLoanType
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the parcel code from the constructor properties. Note the renamed keys, such
 * as "paidToDate" into paidAmount and "type" into loanType.
 */
@Parcelize
data class LoanModel(

    @Json(name = "key")
    val key: String = "",

    @Json(name = "number")
    val number: String = "",

    @Json(name = "amount")
    val totalAmount: Double = 0.0,

    @Json(name = "paidToDate")
    val paidAmount: Double = 0.0,

    @Json(name = "remainingAmount")
    val remainingAmount: Double = 0.0,

    @Json(name = "period")
    val period: Int = 0,

    @Json(name = "startDate")
    val startDate: Date? = null,

    @Json(name = "endDate")
    val endDate: Date? = null,

    @Json(name = "type")
    val loanType: EnumLoanType = EnumLoanType.defaultValue(),

    @Json(name = "status")
    val loanStatus: EnumLoanStatus = EnumLoanStatus.defaultValue(),

    @Json(name = "lenderReferenceKey")
    val lenderReferenceKey: String? = "",

    @Json(name = "targetedLoadsInRange")
    val targetedLoadsWithinRange: Int = 0,

    @Json(name = "fulfilledLoadsInRange")
    val fulfilledLoadsInRange: Int = 0,

    @Json(name = "remainingLoadsInRange")
    val remainingLoadsInRange: Int = 0,

    @Json(name = "monthlyInstallmentVal")
    val monthlyInstallmentVal: Double = 0.0,

    @Json(name = "remainingInstallmentsInRange")
    val remainingInstallmentsInRange: Double = 0.0,

    @Json(name = "paidInstallmentsInRange")
    val paidInstallmentsInRange: Double = 0.0,

    @Json(name = "racePace")
    val racePace: Double = 0.0,

    @Json(name = "dateDisbursed")
    val dateDisbursed: Date? = null,

    @Json(name = "borrowerKey")
    val borrowerKey: String? = "",

    @Json(name = "lenderKey")
    val lenderKey: String? = "",

    @Json(name = "installments")
    val installmentsList: List<InstallmentModel>? = null

) : Parcelable {

    // Only the loan number is returned, so any text rendering of the model shows just that number,
    // or an empty string when the number is blank.
    override fun toString(): String {
        return number
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanModel) return false

        if (key != other.key) return false
        if (number != other.number) return false
        // Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0. This matches Double.hashCode, which also separates 0.0 from -0.0.
        if (totalAmount.compareTo(other.totalAmount) != 0) return false
        if (paidAmount.compareTo(other.paidAmount) != 0) return false
        if (remainingAmount.compareTo(other.remainingAmount) != 0) return false
        if (period != other.period) return false
        // Date equality compares the millisecond instant, so two dates built separately for the
        // same moment are equal.
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (loanType != other.loanType) return false
        if (loanStatus != other.loanStatus) return false
        if (lenderReferenceKey != other.lenderReferenceKey) return false
        if (targetedLoadsWithinRange != other.targetedLoadsWithinRange) return false
        if (fulfilledLoadsInRange != other.fulfilledLoadsInRange) return false
        if (remainingLoadsInRange != other.remainingLoadsInRange) return false
        if (monthlyInstallmentVal.compareTo(other.monthlyInstallmentVal) != 0) return false
        if (remainingInstallmentsInRange.compareTo(other.remainingInstallmentsInRange) != 0) return false
        if (paidInstallmentsInRange.compareTo(other.paidInstallmentsInRange) != 0) return false
        if (racePace.compareTo(other.racePace) != 0) return false
        if (dateDisbursed != other.dateDisbursed) return false
        if (borrowerKey != other.borrowerKey) return false
        if (lenderKey != other.lenderKey) return false
        // List equality is element by element in order, using InstallmentModel's own equals. A
        // null list equals only another null list, never an empty one.
        if (installmentsList != other.installmentsList) return false

        return true
    }

    // The hash must cover the same properties as equals, so any property added to one must be
    // added to the other. Each step multiplies the running result by 31 and adds the next hash.
    // Null properties add 0.
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + paidAmount.hashCode()
        result = 31 * result + remainingAmount.hashCode()
        // Int properties are added as their own value, since an Int's hash is itself.
        result = 31 * result + period
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + loanType.hashCode()
        result = 31 * result + loanStatus.hashCode()
        result = 31 * result + (lenderReferenceKey?.hashCode() ?: 0)
        result = 31 * result + targetedLoadsWithinRange
        result = 31 * result + fulfilledLoadsInRange
        result = 31 * result + remainingLoadsInRange
        result = 31 * result + monthlyInstallmentVal.hashCode()
        result = 31 * result + remainingInstallmentsInRange.hashCode()
        result = 31 * result + paidInstallmentsInRange.hashCode()
        result = 31 * result + racePace.hashCode()
        result = 31 * result + (dateDisbursed?.hashCode() ?: 0)
        result = 31 * result + (borrowerKey?.hashCode() ?: 0)
        result = 31 * result + (lenderKey?.hashCode() ?: 0)
        result = 31 * result + (installmentsList?.hashCode() ?: 0)
        return result
    }

    companion object {

        val DIFF_UTIL = object : DiffUtil.ItemCallback<LoanModel>() {
            override fun areItemsTheSame(
                oldItem: LoanModel,
                newItem: LoanModel
            ): Boolean {
                // Keys are matched ignoring case, so "AB12" and "ab12" count as the same row.
                // areContentsTheSame then compares keys with case, so that pair is reported as
                // changed and the row is rebound.
                return oldItem.key.equals(newItem.key, true)
            }

            override fun areContentsTheSame(
                oldItem: LoanModel,
                newItem: LoanModel
            ): Boolean {
                // The == operator calls the equals above, so a change in any property, including
                // the installments, triggers a redraw.
                return oldItem == newItem
            }
        }
    }
}
