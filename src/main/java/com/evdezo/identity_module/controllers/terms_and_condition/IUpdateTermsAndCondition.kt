/*
 * Success passes an API code and failure passes an error code, both as Int.
 */
package com.evdezo.identity_module.controllers.terms_and_condition

/**
 * Receives the outcome of an agree-to-terms request.
 */
interface IUpdateTermsAndCondition {
    fun onUpdateTermsAndConditionSuccess(apiCode: Int)

    fun onUpdateTermsAndConditionFailed(errorCode: Int)
}
