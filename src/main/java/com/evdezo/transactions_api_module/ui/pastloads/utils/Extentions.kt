/*
 * Keeps a preference flag for the past shipments tutorial and adds a view extension that sets the
 * enabled state down a whole view tree.
 */
package com.evdezo.transactions_api_module.ui.pastloads.utils

import android.view.View
import android.view.ViewGroup
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper

/**
 * Whether the past loads tutorial has been closed, kept in the app's preferences.
 */
object Extentions {
    /**
     * Preference key of the flag; renaming it loses the value stored on existing installs.
     */
    private const val HAS_SEEN_POD_PAST_SHIPMENTS_TUTORIAL = "has_seen_pod_past_shipments_tutorial"

    fun hasSeenPodPasShipmentsTutorial(preferenceHelper: BaseModelPreferenceHelper): Boolean =
        preferenceHelper.getBooleanValue(HAS_SEEN_POD_PAST_SHIPMENTS_TUTORIAL)

    fun setHasSeenPodPasShipmentsTutorial(preferenceHelper: BaseModelPreferenceHelper, hasSeen: Boolean) {
        preferenceHelper.putKeyValuePairBoolean(HAS_SEEN_POD_PAST_SHIPMENTS_TUTORIAL, hasSeen)
    }
}

/**
 * Enables or disables this view and every view inside it.
 */
fun View.setViewAndChildrenEnabled(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // Recurses depth-first through the children, so nested groups at any depth are covered.
    // Disabling a parent alone does not disable its children.
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).setViewAndChildrenEnabled(isEnabled)
        }
    }
}
