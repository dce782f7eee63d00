/*
 * Gives ViewModelProvider a way to pass the repository into GroupedPODsViewModel's constructor.
 */
package com.evdezo.transactions_api_module.ui.pastloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds GroupedPODsViewModel on the given repository; any other class throws.
 */
@Suppress("UNCHECKED_CAST")
class GroupedPODViewModelFactory(private val groupedTransactionsRepository: GroupedTransactionsRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class only, and the unchecked cast holds because modelClass is that
        // class.
        if (modelClass == GroupedPODsViewModel::class.java) {
            return GroupedPODsViewModel(groupedTransactionsRepository) as T
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}
