/*
 * Fetches deposit categories, parses the JSON array into base models, stores them through the
 * preference helper, then signals success with the API code; the view model is its own callback.
 */
package com.evdezo.go.view_models

import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.go.ui.activities.base.GoBaseViewModel

class ViewModelDeposits : GoBaseViewModel(), ViewAPIHelper {

    fun getDeposits() {
        apiHelper.getData(
            "https://static.freight-app.example/api/FinancialsCategory", 3014, this
        )
    }

    private fun parseDeposits(response: String) {
        val baseModelParseHelper = BaseModelParseHelper()
        val depositsArray = baseModelParseHelper.parseJsonArray(response)
        val baseModels = baseModelParseHelper.parseBaseModelArrayList(depositsArray)
        preferenceHelper.putDeposits(baseModels)
    }

    override fun onSuccess(response: String?, apiCode: Int) {
        when (apiCode) {
            // Only replies for the code passed in getDeposits are handled, and a null response
            // throws at the !! below.
            3014 -> {
                parseDeposits(response!!)
                setSuccessResponseLiveData(apiCode)
            }
        }
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {

    }
}
