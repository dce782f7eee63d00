/*
 * Describes the screens the app can open as values of one sealed class, each carrying a target
 * class name, an optional extras Bundle, a result flag with request code, and intent flags.
 * Singleton targets build their arguments from the companion's appName, so setup must run before
 * any of them is first touched. Reading appName earlier throws
 * UninitializedPropertyAccessException. Each object keeps the appName it saw on first access, and
 * a later setup call does not change it.
 */
package com.evdezo.base_module.navigation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType

/**
 * The flags default of -1 and forResult of false to -1 mark that neither was set.
 */
sealed class Target(
    val packageName: String,
    val extras : Bundle? = null,
    private val forResult : Pair<Boolean, Int> = false to -1,
    val flags : Int = -1,
) {

    object Splash : Target(NavigationClasss.getSplash(appName),
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    /**
     * For the Carrier app, Map and MarketPlace both send the same "/MP" destination. Other apps
     * are told which home fragment to show.
     */
    object Map : Target(NavigationClasss.getHome(appName) ,
        if(appName == EnumAppName.Carrier) bundleOf("Destination" to "/MP")
        else bundleOf("HOME_NAVIGATION_KEY" to EnumHomeNavigation.TO_CARRIERS_MAP_FRAGMENT))
    object Home : Target(NavigationClasss.getHome(appName))
    object CarrierList : Target( NavigationClasss.getHome(appName),
        bundleOf("HOME_NAVIGATION_KEY" to EnumHomeNavigation.TO_CARRIERS_MAP_FRAGMENT)
        , flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)


    object MarketPlace: Target(NavigationClasss.getHome(appName),
        if(appName == EnumAppName.Carrier) bundleOf("Destination" to "/MP")
        else bundleOf("HOME_NAVIGATION_KEY" to EnumHomeNavigation.TO_MARKETPLACE_FRAGMENT))


    object TermsAndConditions : Target(NavigationClasss.getTermsAndConditions(appName))

    /**
     * The appName parameter here hides the companion's appName, so the caller chooses the target
     * class and the extras key.
     */
    data class ShipmentDetails(val transactionModel : Parcelable,
        val transactionsType: EnumDisplayTransactionsType,
        val appName: EnumAppName) :
        Target(NavigationClasss.getShipmentDetails(appName), bundleOf(
            "TRANSACTION_MODEL" to transactionModel,
            when (appName) {
                /**
                 * With Carrier, the type is stored under "ENUM_SHIPMENT_TYPE". Every other app
                 * stores it under "ENUM_DISPLAY_TRANSACTIONS_TYPE".
                 */
                EnumAppName.Carrier -> "ENUM_SHIPMENT_TYPE"
                else -> "ENUM_DISPLAY_TRANSACTIONS_TYPE"
            } to transactionsType))

    /**
     * This uses the companion's appName. A key of "abc" gives the destination "/LD?k=abc".
     */
    data class ShipmentDetailsMyLoads(val transactionKey :String):
            Target(NavigationClasss.getShipmentDetails(appName),
                bundleOf("Destination"
                        to ("/LD?k=$transactionKey")))

    data class ImagePicker(val requestCode: Int, val hasDocTypes: Boolean, val enumAppName: EnumAppName):
        Target("com.evdezo.base_module.ui.ActivityImagePicker", bundleOf(
            "hasDocType" to hasDocTypes,
            "enumAppName" to enumAppName),
            true to requestCode)

    object AddCarrierForPartner : Target("com.shyft.partner.ui.activities.add_carrier.ActivityAddCarrier")

    data class SignupFlow(val appName: EnumAppName, val mixpanelToken: String, val mobileNumber: String?, val otp: String?)
        : Target("com.evdezo.addcarrier.RegisterProcessActivity", bundleOf("ENUM_APPNAME" to appName, "MIX_PANEL_TOKEN_KEY" to mixpanelToken, "mobile_number" to mobileNumber, "otpModel" to otp))

    data class VehicleList(
        val vehicleModel: BaseModel,
        val mobile: String,
        val requestCode: Int,
        val enumAppName: EnumAppName,
        val mixpanelToken: String
    ):
        Target(
            "com.evdezo.addcarrier.vehicleinfo.vehicleslist.ActivityRegisterVehiclesList",
            bundleOf("vehicle_model" to vehicleModel,
                "mobile_number" to mobile,
                "ENUM_APPNAME" to enumAppName,
                "MIX_PANEL_TOKEN_KEY" to mixpanelToken),
            Pair(true,requestCode)
        )


    /**
     * Gives the whole pair, for example true to requestCode for ImagePicker and VehicleList.
     */
    val isForResult get() = forResult
    companion object{
        /**
         * Stays uninitialized until setup is called.
         */
        lateinit var appName : EnumAppName

        @JvmStatic
        fun setup(appName: EnumAppName) {
            this.appName = appName
        }
    }
}
