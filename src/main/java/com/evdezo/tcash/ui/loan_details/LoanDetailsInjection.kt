/*
 * Wires the loan details: one preference helper feeds both the Retrofit service for TCashAPI and
 * the repository under the use case.
 */
package com.evdezo.tcash.ui.loan_details

import android.content.Context
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.tcash.remote.NetworkInjection
import com.evdezo.tcash.remote.TCashAPI

/** Builds the loan details' use case on the app's preferences and the loans service. */
object LoanDetailsInjection {
    /**
     * Every call builds a new helper, service and repository; none are shared with the loans list.
     */
    fun inject(context: Context, enumAppName: EnumAppName): LoanDetailsUseCase {
        val preferenceHelper = BaseModelPreferenceHelper(context, enumAppName)
        val api = NetworkInjection().provideStaticRetrofitInterface(preferenceHelper, context).create(TCashAPI::class.java)
        return LoanDetailsUseCase(LoanDetailsRepository(api, preferenceHelper))
    }
}
