/*
 * Lets ViewModelProvider build a GetDriverInfoViewModel, which needs constructor arguments that
 * the default factory cannot supply.
 */
package com.evdezo.addcarrier.common.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper

@Suppress("UNCHECKED_CAST")
class GetDriverInfoViewModelFactory(
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val apiHelper: APIHelper,
    private val parseHelper: BaseModelParseHelper
) : ViewModelProvider.Factory {

    /**
     * Returns a new GetDriverInfoViewModel whatever modelClass asks for; the cast to T is
     * unchecked, hence the suppression.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GetDriverInfoViewModel(preferenceHelper, apiHelper, parseHelper) as T
}
