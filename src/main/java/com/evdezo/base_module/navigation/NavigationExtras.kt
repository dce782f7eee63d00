/*
 * Shared key strings for Intent extras, so the screen that sends a value and the screen that reads
 * it use the same string.
 */
package com.evdezo.base_module.navigation

object NavigationExtras {
    const val APP_NAME = "ENUM_APPNAME"
    const val MOBILE_NUMBER = "mobile_number"
    const val OTP_MODEL = "otpModel"
    const val VEHICLE_MODEL = "vehicle_model"
    const val TRANSACTION_MODEL = "TRANSACTION_MODEL"
    const val ENUM_SHIPMENT_TYPE = "ENUM_SHIPMENT_TYPE"
    /**
     * In Navigator, this key's string is parsed into the Intent's data URI instead of being passed
     * on as a normal extra.
     */
    const val MAIN_DESTINATION = "Destination"
    const val HOME_NAVIGATION_KEY = "HOME_NAVIGATION_KEY"
    const val MIX_PANEL_TOKEN_KEY = "MIX_PANEL_TOKEN_KEY"
    const val ENUM_DISPLAY_TRANSACTIONS_TYPE = "ENUM_DISPLAY_TRANSACTIONS_TYPE"
}
