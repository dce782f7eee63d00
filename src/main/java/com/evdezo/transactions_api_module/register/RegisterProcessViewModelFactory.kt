/*
 * Lets ViewModelProvider build a RegisterProcessViewModel that needs the app name in its
 * constructor, which a default factory cannot pass in.
 */
package com.evdezo.transactions_api_module.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.base_module.utilities.enums.EnumAppName

/**
 * Builds RegisterProcessViewModel for the given app; any other class throws.
 */
@Suppress("UNCHECKED_CAST")
class RegisterProcessViewModelFactory(private val appName: EnumAppName) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == RegisterProcessViewModel::class.java) {
            // The unchecked cast holds because modelClass was just compared equal to this exact
            // class.
            return RegisterProcessViewModel(appName) as T
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}
