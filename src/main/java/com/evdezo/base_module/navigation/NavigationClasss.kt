/*
 * Picks a fully qualified activity class name for the Partner or Carrier app, so shared code can
 * open the matching screen by name without depending on that app's classes. Each getter returns
 * the Partner constant for EnumAppName.Partner and the Carrier constant otherwise.
 */
package com.evdezo.base_module.navigation

import com.evdezo.base_module.utilities.enums.EnumAppName

object NavigationClasss {

    fun getHome(appName: EnumAppName): String{
        return when(appName){
            // Any EnumAppName other than Partner falls through here, so a newly added app value
            // would get Carrier screens.
            EnumAppName.Partner -> Partner.Home
            else -> Carrier.Home
        }
    }

    fun getSplash(appName: EnumAppName): String{
        return when(appName){
            EnumAppName.Partner -> Partner.Splash
            else -> Carrier.Splash
        }
    }

    fun getTermsAndConditions(appName: EnumAppName): String{
        return when(appName){
            EnumAppName.Partner -> Partner.TermsAndConditions
            else -> Carrier.TermsAndConditions
        }
    }

    fun getShipmentDetails(appName: EnumAppName): String{
        return when(appName){
            EnumAppName.Partner -> Partner.ShipmentDetails
            else -> Carrier.ShipmentDetails
        }
    }




    object Carrier{
        /**
         * Each Carrier name below is a const string template, so it is built from this prefix at
         * compile time; changing the prefix changes all of them.
         */
        const val Base = "com.shyft.carrier"
        const val Home = "$Base.ui.activities.MainActivity"
        const val Splash = "$Base.ui.activities.splash.ActivitySplash"
        const val TermsAndConditions = "$Base.ui.activities.terms_and_conditions.TermsAndConditionActivity"
        const val ShipmentDetails = "$Base.ui.activities.shipment_details.ActivityShipmentDetails"
    }

    /**
     * The Partner names use the same template pattern with their own prefix, and Home lives under
     * a different path than Carrier's.
     */
    object Partner{
        const val Base = "com.shyft.partner"
        const val Home = "$Base.ui.activities.home.activities.ActivityHome"
        const val Splash = "$Base.ui.activities.splash.ActivitySplash"
        const val TermsAndConditions = "$Base.ui.activities.terms_and_conditions.TermsAndConditionActivity"
        const val ShipmentDetails = "$Base.ui.activities.shipment_details.ActivityShipmentDetails"
        /**
         * AddCarrier exists only for Partner and no getter above returns it.
         */
        const val AddCarrier = "$Base.ui.activities.add_carrier.ActivityAddCarrier"
    }
}
