/*
 * Binds the Mixpanel distinct ID and People profile to the phone number. It then sets the profile
 * name, and sets the country only when one is given.
 */
package com.evdezo.go.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.evdezo.base_module.utilities.enums.EnumCountry

object UserProperties {
    @JvmStatic
    fun identifyUser(
        mixpanelAPI: MixpanelAPI,
        name: String,
        phone: String,
        country: EnumCountry?
    ) {
        mixpanelAPI.identify(phone)
        mixpanelAPI.people.identify(phone)
        mixpanelAPI.people.set("\$name", name)
        country?.let { mixpanelAPI.people.set("\$country", it.value) }
    }

}
