/*
 * Requests a transaction's full financial breakdown through APIHelper and routes the result back
 * to the listener. getTransactionFullFinancialBreakdown sends the key under transactionKey in the
 * first map, with an empty second map, and registers this presenter as the callback. onSuccess and
 * onFailure pass on only the results tagged with the breakdown service code.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.price

import android.app.Activity
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.constants.ConstantServiceCodesTransactionsAPIModule
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule

/**
 * Fetches a transaction's full financial breakdown and hands it, parsed in the user's language,
 * to the listener.
 */
class PresenterTransactionDetailsPrice(
    activity: Activity,
    private val listener: ITransactionDetailsPrice,
    prefName: String
) : ViewAPIHelper {

    /**
     * Both helpers read from the preferences named by prefName.
     */
    private val apiHelper = APIHelper(activity, prefName)
    private val preferenceHelper = BaseModelPreferenceHelper(activity, prefName)

    fun getTransactionFullFinancialBreakdown(transactionKey: String) {
        apiHelper.getData(
            hashMapOf<String, Any>("transactionKey" to transactionKey),
            HashMap(),
            ConstantServiceURLsTransactionsAPIModule.GET_FULL_FINANCIAL_BREAKDOWN,
            ConstantServiceCodesTransactionsAPIModule.GET_FULL_FINANCIAL_BREAKDOWN,
            this
        )
    }

    override fun onSuccess(response: String, apiCode: Int) {
        // Results carrying any other service code are ignored, so the listener hears only about
        // this request.
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.GET_FULL_FINANCIAL_BREAKDOWN) {
            // Parsing uses the locale read from preferences when the response arrives, not the
            // locale in force when the request was sent.
            listener.onGettingFinancialBreakDownSuccess(
                PriceParseHelper().parseFinancialCategories(response, preferenceHelper.locale)
            )
        }
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        if (apiCode == ConstantServiceCodesTransactionsAPIModule.GET_FULL_FINANCIAL_BREAKDOWN) {
            listener.onGettingFinancialBreakDownFailure(errorCode)
        }
    }
}
