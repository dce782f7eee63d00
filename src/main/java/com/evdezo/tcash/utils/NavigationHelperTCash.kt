/*
 * Starts ActivityLoanDetails from the given activity, passing the loan, app name and token as
 * extras.
 */
package com.evdezo.tcash.utils

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.ui.loan_details.ActivityLoanDetails

class NavigationHelperTCash {

    /** Opens a loan's details with the extras ActivityLoanDetails reads. */
    fun navigateToLoanDetails(activity: Activity, loanModel: LoanModel, enumAppName: EnumAppName, mixpanelToken: String) {
        // The Parcelable cast picks putExtra's Parcelable overload for the app name, so it is
        // stored and read back as a Parcelable.
        activity.startActivity(
            Intent(activity, ActivityLoanDetails::class.java)
                .putExtra("LoanModel", loanModel)
                .putExtra("enumAppName", enumAppName as Parcelable)
                .putExtra("MixpanelToken", mixpanelToken)
        )
    }
}
