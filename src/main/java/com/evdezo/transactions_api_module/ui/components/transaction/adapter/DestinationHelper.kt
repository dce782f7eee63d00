/*
 * Builds a row's address text: the transaction type picks which two name parts of the location are
 * shown, and a formatted string resource joins them.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.adapter

import android.content.Context
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.transactions_api_module.R

open class DestinationHelper {

    fun getAddressText(context: Context, type: EnumTransactionType, location: LocationModel): String {
        // Cross-border rows show city then country; every other type shows area then city.
        return if (type == EnumTransactionType.CrossBorder) {
            concatAddressText(context, location.city.name, location.country.name)
        } else {
            concatAddressText(context, location.area.name, location.city.name)
        }
    }

    protected fun concatAddressText(context: Context, address1: String, address2: String): String {
        return context.getString(R.string.address_separator, address1, address2)
    }
}
