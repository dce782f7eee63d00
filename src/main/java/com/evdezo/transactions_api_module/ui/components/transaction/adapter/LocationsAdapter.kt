/*
 * Feeds the route list from its own copy of the addresses and caps the visible rows at four. Each
 * holder gets both the full count and the shown count so it can style itself as start, stop,
 * summary or end.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.transactions_api_module.R

internal class LocationsAdapter : RecyclerView.Adapter<LocationViewHolder>() {

    private val addresses: MutableList<LocationModel> = ArrayList()
    private var interactor: LocationsInteractor? = null
    private var type: EnumTransactionType = EnumTransactionType.Domestic

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        // This capacity of 4 matches the cap in getItemCount and the position 3 check in
        // onBindViewHolder.
        return LocationViewHolder(
            4,
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_transaction_location,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(viewHolder: LocationViewHolder, position: Int) {
        // The last visible row always shows the final destination
        if (position == 3)
            // With 6 addresses, row 3 shows addresses[5]; with exactly 4, it is addresses[3]
            // either way.
            viewHolder.bind(addresses.size, itemCount, type, addresses.last(), interactor)
        else
            viewHolder.bind(addresses.size, itemCount, type, addresses[position], interactor)

    }

    override fun getItemCount(): Int {
        return if (addresses.size <= 4)
            addresses.size
        else
            4
    }

    internal fun setAddressesInteractor(interactor: LocationsInteractor?) {
        this.interactor = interactor
    }

    internal fun setAddresses(type: EnumTransactionType, addresses: List<LocationModel>) {
        this.type = type
        this.addresses.clear()
        this.addresses.addAll(addresses)
        // Rebinds all rows, since the shown count and each row's role change with the list size.
        notifyDataSetChanged()
    }
}
