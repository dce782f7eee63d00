/*
 * Lets ViewModelProvider build a RegisterBasicInformationViewModel with the preferences helper and
 * app name it takes.
 */
package com.evdezo.addcarrier.common.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.addcarrier.carrierinfo.RegisterBasicInformationViewModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper

@Suppress("UNCHECKED_CAST")
class RegisterBasicInformationViewModelFactory(
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val enumAppName: EnumAppName
) : ViewModelProvider.Factory {

    /**
     * Returns a new RegisterBasicInformationViewModel whatever modelClass asks for; the cast to T
     * is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegisterBasicInformationViewModel(preferenceHelper, enumAppName) as T
}
