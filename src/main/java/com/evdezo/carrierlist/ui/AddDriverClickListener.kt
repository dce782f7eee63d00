/*
 * Opens the signup flow when the add-driver control is tapped, using the fragment's app name and
 * analytics token. It then logs the click and marks the fragment's carrier list as needing a
 * refresh.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import com.evdezo.base_module.navigation.Navigator
import com.evdezo.base_module.navigation.Target
import com.evdezo.carrierlist.analytics.Events
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding

class AddDriverClickListener(
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // No mobile number or OTP is supplied, so both signup fields are passed as null.
        Navigator.assistedNavigation(
                fragment,
                Target.SignupFlow(
                    appName = fragment.carrierListExtras.appName,
                    mixpanelToken = fragment.carrierListExtras.mixPanelToken,
                    mobileNumber = null,
                    otp = null
                )
            )
        Events.clickOnAddDriver()
        // Set after the navigation call, so the fragment can reload its carrier list later.
        fragment.carriersListRequireRefresh = true
    }
}
