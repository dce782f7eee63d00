/*
 * Holds one callback for the whole process. setClickListener stores it, and the
 * deactivated-account screen runs it through performClick.
 */
package com.evdezo.identity_module.ui.deactivated_account

class SingletonLogoutHandler private constructor() {
    /**
     * Defaults to a no-op, so performClick before any registration does nothing. Each new
     * registration replaces the previous callback.
     */
    private var clickCall: () -> Unit = {}
    fun setClickListener(clickCall: () -> Unit) {
        this.clickCall = clickCall
    }

    fun performClick() {
        clickCall()
    }

    companion object {
        private val handler: SingletonLogoutHandler by lazy { SingletonLogoutHandler() }
        fun getInstance(): SingletonLogoutHandler {
            return handler
        }
    }
}
