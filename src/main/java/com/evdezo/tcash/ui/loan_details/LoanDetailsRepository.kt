package com.evdezo.tcash.ui.loan_details

import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.remote.TCashAPI
import com.evdezo.tcash.ui.loan_details.remote.LoanDetailsRequest
import java.io.IOException
import retrofit2.HttpException

class LoanDetailsRepository(
    private val tCashAPI: TCashAPI, baseModelPreferenceHelper: BaseModelPreferenceHelper
) {
    /**
     * These values are read once at construction; later preference changes are not seen by this
     * instance.
     */
    val enumLocale: EnumLocale = baseModelPreferenceHelper.locale
    val country: EnumCountry = baseModelPreferenceHelper.country
    val accountKey: String = baseModelPreferenceHelper.baseAuthorization.accountKey

    suspend fun getLoanDetails(
        loansList: List<LoanDetailsRequest>
    ): List<LoanModel> {
        // IOException and HttpException (an error answer) are caught and turned into an empty list,
        // so callers cannot tell a failure from no loans; other exceptions propagate.
        try {
            return tCashAPI.getLoanDetails(loansList)
        } catch (exception: IOException) {
            return ArrayList()
        } catch (exception: HttpException) {
            return ArrayList()
        }
    }
}
