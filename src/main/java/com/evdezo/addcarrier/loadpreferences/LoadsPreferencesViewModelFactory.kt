/*
 * Lets ViewModelProvider build a LoadsPreferencesViewModel, passing the load flag, the three
 * helpers and the nullable carrier key through unchanged.
 */
package com.evdezo.addcarrier.loadpreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper

@Suppress("UNCHECKED_CAST")
class LoadsPreferencesViewModelFactory(
    private val shouldLoadSelectedPreferences: Boolean,
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val apiHelper: APIHelper,
    private val parseHelper: BaseModelParseHelper,
    private val carrierKey: String?
) : ViewModelProvider.Factory {

    /**
     * Returns a new LoadsPreferencesViewModel whatever modelClass asks for; the cast to T is
     * unchecked, hence the suppression.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LoadsPreferencesViewModel(shouldLoadSelectedPreferences, preferenceHelper, apiHelper, parseHelper, carrierKey) as T
}
