/*
 * Builds the carriers view model from the two repositories and the search use case it was given.
 */
package com.evdezo.carrierlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdezo.carrierlist.repositories.CarriersListForMapRepository
import com.evdezo.carrierlist.repositories.CarriersMapRepository
import com.evdezo.carrierlist.usecases.CarriersForSearchUseCase

class CarrierListViewModelFactory(
    private val carriersMapRepository: CarriersMapRepository,
    private val carriersForSearchUseCase: CarriersForSearchUseCase,
    private val carriersListForMapRepository: CarriersListForMapRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read: every request gets a CarrierListViewModel, and because the cast is
     * unchecked, asking for another type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CarrierListViewModel(carriersMapRepository, carriersForSearchUseCase, carriersListForMapRepository) as T
}
