package com.evdezo.tcash.ui.display_loans

import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.remote.TCashAPI
import com.evdezo.tcash.ui.display_loans.remote.DisplayLoansRequest

import java.io.IOException
import retrofit2.HttpException

class DisplayLoansRepository(
    private val tCashAPI: TCashAPI,
    private val baseModelPreferenceHelper: BaseModelPreferenceHelper
) {
    fun getEnumLocal(): EnumLocale = baseModelPreferenceHelper.locale

    /**
     * Throws if no authorization is stored, so callers need a signed-in account.
     */
    fun getAccountKey(): String = baseModelPreferenceHelper.baseAuthorization!!.accountKey


    /**
     * Network failures (IOException) and error answers (HttpException) come back as null, so they
     * do not look like having no loans; other exceptions propagate.
     */
    suspend fun getLoans(displayLoansRequest: DisplayLoansRequest): List<LoanModel>? {
        return try {
            tCashAPI.getLoans(displayLoansRequest)
        } catch (e: IOException) {
            null
        } catch (e: HttpException) {
            null
        }
    }
}
