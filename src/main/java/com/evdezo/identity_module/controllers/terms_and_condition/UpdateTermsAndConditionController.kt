/*
 * Sends the stored account key to the terms-agreement endpoint and reports the result to the
 * IUpdateTermsAndCondition listener passed with the request. The listener is kept in a lateinit
 * field, so the callbacks depend on makeUpdateTermsAndConditionRequest having run first. A later
 * request replaces the listener for any reply still pending.
 */
package com.evdezo.identity_module.controllers.terms_and_condition

import android.app.Activity
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.apibasemodule.base.BaseController
import com.evdezo.identity_module.constants.ConstantServiceCodesIdentityModule
import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule

class UpdateTermsAndConditionController(
    activity: Activity,
    appName: String
) : BaseController(activity, appName), ViewAPIHelper {

    private lateinit var iUpdateTermsAndCondition: IUpdateTermsAndCondition

    fun makeUpdateTermsAndConditionRequest(iUpdateTermsAndCondition: IUpdateTermsAndCondition) {
        // The listener is stored before sending so that the callback can find it.
        this.iUpdateTermsAndCondition = iUpdateTermsAndCondition
        val body = HashMap<String, Any>()
        body["accountKey"] = preferenceHelper.baseAuthorization.accountKey
        apiHelper.postFormData(
            body,
            ConstantServiceURLsIdentityModule.ACCOUNTS_UPDATE_AGREE_TERMS,
            ConstantServiceCodesIdentityModule.ACCOUNTS_UPDATE_AGREE_TERMS,
            this
        )
    }

    override fun onSuccess(response: String?, apiCode: Int) {
        when (apiCode) {
            ConstantServiceCodesIdentityModule.ACCOUNTS_UPDATE_AGREE_TERMS -> {
                iUpdateTermsAndCondition.onUpdateTermsAndConditionSuccess(apiCode)
            }
        }
    }

    override fun onFailure(errorCode: Int, apiCode: Int) {
        when (apiCode) {

            ConstantServiceCodesIdentityModule.ACCOUNTS_UPDATE_AGREE_TERMS -> {
                // The listener receives the error code rather than the API code, unlike on the
                // success path.
                iUpdateTermsAndCondition.onUpdateTermsAndConditionFailed(errorCode)
            }
        }
    }
}
