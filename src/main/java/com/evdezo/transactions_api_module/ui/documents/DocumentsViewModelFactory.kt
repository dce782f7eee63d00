/*
 * Lets ViewModelProvider create a DocumentsViewModel, which needs an activity and an app name that
 * the default factory cannot supply.
 */
package com.evdezo.transactions_api_module.ui.documents

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.base_module.utilities.enums.EnumAppName

/**
 * Builds DocumentsViewModel for the given activity and app; any other class throws.
 */
@Suppress("UNCHECKED_CAST")
class DocumentsViewModelFactory(private val activity: Activity, private val appName: EnumAppName) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class only, so a subclass or any other view model reaches the throw
        // below. The unchecked cast holds because the classes are equal.
        if (modelClass == DocumentsViewModel::class.java) {
            return DocumentsViewModel(activity, appName) as T
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}
