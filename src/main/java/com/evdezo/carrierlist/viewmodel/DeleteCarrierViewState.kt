/*
 * Represents carrier deletion UI state as idle, loading, an error with an optional message, or a
 * success flag that defaults to false.
 */
package com.evdezo.carrierlist.viewmodel

sealed class DeleteCarrierViewState {

    object IDLE : DeleteCarrierViewState()
    class ERROR(val errorMessage: String? = null) : DeleteCarrierViewState()
    class SUCCESS(val payload: Boolean = false) : DeleteCarrierViewState()
    object LOADING : DeleteCarrierViewState()

}
