/*
 * Owns a single LocationsAdapter and, when the given view is a RecyclerView, attaches that adapter
 * with a linear layout manager and a default item animator. setLocations and
 * setLocationsInteractor only forward their arguments to the adapter. When the view is any other
 * type, nothing is attached, and data passed to the adapter is never displayed.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.delegate

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.transactions_api_module.ui.components.transaction.adapter.LocationsAdapter
import com.evdezo.transactions_api_module.ui.components.transaction.adapter.LocationsInteractor

class TransactionViewLocationsDelegate(jobViewLocations: View) {
    companion object {
        internal fun from(jobViewLocations: View) =
            TransactionViewLocationsDelegate(jobViewLocations)
    }

    private val locationsAdapter: LocationsAdapter = LocationsAdapter()

    init {
        // Only a RecyclerView is configured; any other view type is silently ignored.
        when (jobViewLocations) {
            is RecyclerView -> with(jobViewLocations) {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                isNestedScrollingEnabled = false
                adapter = locationsAdapter
            }
        }
    }

    internal fun setLocations(type: EnumTransactionType, locations: List<LocationModel>) {
        // The transaction type is passed to the adapter along with the list of locations.
        locationsAdapter.setAddresses(type, locations)
    }

    internal fun setLocationsInteractor(interactor: LocationsInteractor?) {
        locationsAdapter.setAddressesInteractor(interactor)
    }
}
