/*
 * Tracks which registration step is current and publishes it as a StepsViewState through a
 * StateFlow, starting at CarrierInfo. Each public method is called when a step finishes and
 * replaces the state with the next one. The app name, fixed at construction, chooses the branch:
 * Carrier goes from documents to adding a payment method, while other apps go straight to load
 * preferences and carry the carrier key forward.
 */
package com.evdezo.transactions_api_module.register

import androidx.lifecycle.ViewModel
import com.evdezo.base_module.model.AddCarrierRequestModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RegisterProcessViewModel(private val appName: EnumAppName) : ViewModel() {

    private val registrationStepsViewStateImpl: MutableStateFlow<StepsViewState> =
        MutableStateFlow(StepsViewState.CarrierInfo)

    /**
     * Read-only view of the mutable flow; collectors see each step change made by the methods
     * below.
     */
    var registrationStepsViewState: StateFlow<StepsViewState> = registrationStepsViewStateImpl

    fun driverInfoUpdated(makeRequestModel: AddCarrierRequestModel) {
        registrationStepsViewStateImpl.value = StepsViewState.VehicleInfo(makeRequestModel)
    }

    fun vehicleInfoUpdated(carrierKey: String = "") {
        // For Carrier the carrierKey argument is dropped and UploadDocuments keeps its default
        // key.
        if (appName == EnumAppName.Carrier) {
            registrationStepsViewStateImpl.value = StepsViewState.UploadDocuments()
        } else {
            registrationStepsViewStateImpl.value = StepsViewState.UploadDocuments(carrierKey)
        }
    }

    fun documentsUploaded(carrierKey: String = "") {
         if (appName == EnumAppName.Carrier) {
            registrationStepsViewStateImpl.value = StepsViewState.AddPaymentMethod
        } else {
            registrationStepsViewStateImpl.value = StepsViewState.LoadPreferences(carrierKey)
        }
    }

    /**
     * Moves to the form for the chosen method; the title travels in the step's Bundle.
     */
    fun paymentMethodSelected(staticPaymentMethod: StaticPaymentMethod, title: String) {
        registrationStepsViewStateImpl.value =
            StepsViewState.FormPaymentMethodStep(staticPaymentMethod, title)
    }

    /**
     * Skipping and adding both lead to LoadPreferences with its default key, so no carrier key is
     * passed on the Carrier path.
     */
    fun paymentMethodSkipped() {
        registrationStepsViewStateImpl.value = StepsViewState.LoadPreferences()
    }

    fun paymentMethodAdded() {
        registrationStepsViewStateImpl.value = StepsViewState.LoadPreferences()
    }

}
