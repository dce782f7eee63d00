/*
 * Lets ViewModelProvider build a RegisterDocumentsViewModel, passing the load flag, the three
 * helpers and the nullable carrier key through unchanged.
 */
package com.evdezo.addcarrier.uploaddocuments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper

@Suppress("UNCHECKED_CAST")
class RegisterDocumentsViewModelFactory(
    private val shouldLoadSavedDocuments: Boolean,
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val apiHelper: APIHelper,
    private val parseHelper: BaseModelParseHelper,
    private val carrierKey: String?
) : ViewModelProvider.Factory {

    /**
     * Returns a new RegisterDocumentsViewModel whatever modelClass asks for; the cast to T is
     * unchecked, hence the suppression.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegisterDocumentsViewModel(shouldLoadSavedDocuments, preferenceHelper, apiHelper, parseHelper, carrierKey) as T
}
