/*
 * Wraps the analytics library in one object that holds event-name constants and small tracking
 * functions for the carrier registration and profile screens. Each track function builds an event
 * with eventOf from one of the constants plus key-value properties, then hands it to
 * AnalyticsExt.trackEvent. The updateGlobal functions set properties through
 * AnalyticsExt.updateGlobalProperty instead of sending an event. The object keeps no state of its
 * own, so its functions can be called in any order. The registration events add a Timestamp taken
 * from UtilitiesDates at the moment of the call.
 */
package com.evdezo.addcarrier.common

import com.evdezo.analytics.AnalyticsExt
import com.evdezo.analytics.model.eventOf
import com.evdezo.base_module.model.AddCarrierRequestModel
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.identity_module.enums.EnumAccountStates

object Analytics {
    const val RegisterDuplicateMobileNumber = "Duplicate Mobile Number"
    const val RegisterVehicleOpenScreen = "Open Sign-Up Vehicle Info Screen"
    const val RegisterDocumentsOpenScreen = "Open Upload Documents Upload Page"
    const val RegisterVehiclesListOpenScreen = "Open Truck Selection"
    const val RegisterSignUpOpenScreen = "Open Sign-Up Basic Info Screen"
    const val RegisterCompleteCycle = "Complete Register Cycle"
    /**
     * trackRegisterCarrierInfo sends its event under this constant, whose text names mobile-number
     * validation rather than basic info.
     */
    const val RegisterBasicInfo = "Validate Mobile Number"
    const val RegisterBasicInfoTimer = "Time on Basic Info"
    const val RegisterVehicleInfoTimer = "Time on Vehicle Info"
    const val RegisterDocumentsTimer = "Time on Upload Documents"
    const val RegisterVehiclesListTimer = "Time on Truck Selection"

    const val PROFILE_CARRIER_INFO = "views personal info"
    const val PROFILE_VEHICLE_INFO = "views driving and vehicle info"
    const val PROFILE_DOCUMENTS = "views update required doc"
    const val PROFILE_LOAD_PREFERENCES = "views update preferences"
    const val PROFILE_UPDATE_DOCS = "update required doc"
    const val PROFILE_UPDATE_LOAD_PREFERENCES = "update preferences"
    const val SCREEN_CARRIER_INFO_UPDATE_INFO = "update personal info"
    const val SCREEN_VEHICLE_INFO_UPDATE_INFO = "update Vehicle Info"
    const val ProfileTimeOnUpdateCarrierInfo = "time on personal info"
    const val ProfileTimeOnUpdatePreferences = "time on update preferences"
    const val ProfileTimeOnUpdateDocuments = "time on update required doc"
    const val ProfileTimeOnVehicleInfo = "time on driving and vehicle info"
    const val CLICK_UPLOAD_DOCUMENTS = "Click on Upload Document"
    const val SHOW_ABANDONMENT_DIALOG = "Shown Abandonment Dialog"
    const val DISCARD_ABANDONMENT_DIALOG = "Discarded Changes"

    /**
     * When pairs is non-null, its entries are spread into eventOf as properties, so an empty list
     * still sends an event with no properties. Only a null pairs takes the branch after the elvis
     * operator and sends the name alone.
     */
    fun trackScreenView(name: String, pairs: List<Pair<String, Any?>>? = null) {
        pairs?.let {
            AnalyticsExt.trackEvent(eventOf(name, *it.toTypedArray()))
        } ?: AnalyticsExt.trackEvent(eventOf(name))
    }



    /**
     * Each pair in updatedFields becomes one property of the event. The caller decides which
     * fields count as updated, and null values are passed on unchanged.
     */
    fun trackCarrierInfoUpdateEvent(updatedFields: List<Pair<String, String?>>) {
        AnalyticsExt.trackEvent(
            eventOf(
                SCREEN_CARRIER_INFO_UPDATE_INFO,
                *updatedFields.toTypedArray()
            )
        )
    }

    fun trackVehicleInfoUpdateEvent(updatedFields: List<Pair<String, String?>>) {
        AnalyticsExt.trackEvent(
            eventOf(
                SCREEN_VEHICLE_INFO_UPDATE_INFO,
                *updatedFields.toTypedArray()
            )
        )
    }

    /**
     * Sends both whole selection lists rather than a difference, so old [A] and new [A, B] arrive
     * as from [A] and to [A, B], alongside the mode.
     */
    fun trackUpdateLoadPreferencesEvent(
        oldSelectionList: List<String>,
        newSelectionList: List<String>,
        currentMode: String
    ) {
        AnalyticsExt.trackEvent(
            eventOf(
                PROFILE_UPDATE_LOAD_PREFERENCES,
                "from" to oldSelectionList,
                "to" to newSelectionList,
                "mode" to currentMode
            )
        )
    }

    fun trackUpdateDocumentsEvent(updatedFieldsList: List<String>) {
        AnalyticsExt.trackEvent(
            eventOf(
                PROFILE_UPDATE_DOCS,
                "updated fields" to updatedFieldsList
            )
        )
    }

    fun trackClickUploadDocuments(mode: String) {
        AnalyticsExt.trackEvent(
            eventOf(
                CLICK_UPLOAD_DOCUMENTS,
                "mode" to mode
            )
        )
    }

    @JvmStatic
    fun trackRegisterCarrierInfo(addCarrierRequestModel: AddCarrierRequestModel) {
        // buildList collects the properties in order. Name, mobile and Timestamp are always added,
        // and city and area only when their models are non-null, so the event carries three to
        // five properties.
        AnalyticsExt.trackEvent(eventOf(RegisterBasicInfo, *buildList {
            add("Name" to addCarrierRequestModel.name)
            add("mobile" to addCarrierRequestModel.mobile)
            addCarrierRequestModel.cityModel?.let {
                add("city" to it.name)
            }
            addCarrierRequestModel.areaModel?.let {
                add("area" to it.name)
            }
            add("Timestamp" to UtilitiesDates.getCurrentTimestamp())
        }.toTypedArray()))
    }

    fun trackRegisterInfoSuccessful(mobile: String) {
        AnalyticsExt.trackEvent(
            eventOf(
                RegisterCompleteCycle,
                "Phone Number" to mobile,
                "Timestamp" to UtilitiesDates.getCurrentTimestamp()
            )
        )
    }

    /**
     * Global properties are set on AnalyticsExt rather than sent as events, and each of these
     * calls sets one key.
     */
    fun updateGlobalVehicleType(vehicleType: String) {
        AnalyticsExt.updateGlobalProperty("Vehicle Type" to vehicleType)
    }

    fun updateGlobalCity(city: String) {
        AnalyticsExt.updateGlobalProperty("Registered City" to city)
    }

    fun updateGlobalArea(area: String) {
        AnalyticsExt.updateGlobalProperty("Registered Area" to area)
    }

    /**
     * Sets two separate global keys, one for the partner name and one for the partner mobile.
     */
    fun updateGlobalPartnerInfo(name: String, mobile: String) {
        AnalyticsExt.updateGlobalProperty("Partner Name" to name)
        AnalyticsExt.updateGlobalProperty("Partner Mobile" to mobile)
    }

    fun updateGlobalQualificationState(enumAccountStates: EnumAccountStates) {
        // Stores the enum constant's name, not any numeric value behind it.
        AnalyticsExt.updateGlobalProperty("Qualification State" to enumAccountStates.name)
    }

    /**
     * The show and discard events both carry a screen property, so the two can be matched per
     * screen.
     */
    fun trackShowAbandonmentDialog(screen: String) {
        AnalyticsExt.trackEvent(
            eventOf(
                SHOW_ABANDONMENT_DIALOG,
                "screen" to screen
            )
        )
    }

    fun trackDiscardAbandonmentDialog(screen: String) {
        AnalyticsExt.trackEvent(
            eventOf(
                DISCARD_ABANDONMENT_DIALOG,
                "screen" to screen
            )
        )
    }
}
