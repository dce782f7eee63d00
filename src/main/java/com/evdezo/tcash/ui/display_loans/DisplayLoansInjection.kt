/*
 * Wires the loans list: one preference helper feeds both the Retrofit service and the repository,
 * and the use case wraps the repository.
 */
package com.evdezo.tcash.ui.display_loans

import android.content.Context
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.tcash.remote.NetworkInjection
import com.evdezo.tcash.remote.TCashAPI

/** Builds the loans list's use case on the app's preferences and the loans service. */
object DisplayLoansInjection {
    /**
     * Builds fresh objects on every call; nothing is cached between calls.
     */
    fun inject(context: Context, enumAppName: EnumAppName): DisplayLoansUseCase {
        val preferenceHelper = BaseModelPreferenceHelper(context, enumAppName)
        val api = NetworkInjection().provideStaticRetrofitInterface(preferenceHelper, context).create(TCashAPI::class.java)
        return DisplayLoansUseCase(DisplayLoansRepository(api, preferenceHelper))
    }
}
