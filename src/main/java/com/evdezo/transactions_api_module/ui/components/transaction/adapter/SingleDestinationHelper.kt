/*
 * Sets up the two rows of a single-destination transaction. Position 0 gets the start tint and
 * shows only its bottom divider, and position 1 gets the end tint and shows only its top divider,
 * so the dividers join the two rows.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.adapter

import android.view.View
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.setVisible
import com.evdezo.transactions_api_module.R

internal class SingleDestinationHelper(
	internal val viewHolder: LocationViewHolder
) : DestinationHelper() {

	internal fun prepareForBinding(type: EnumTransactionType, destination: LocationModel, block: ((stringRes: Int, iconTintRes: Int, descriptionTintRes: Int, address: String) -> Unit)) {
		viewHolder.itemView.apply {
			// Both rows use the same label and description tint and differ only in icon tint. Any
			// position above 1 matches no branch, so its dividers are left unchanged and block is
			// not called.
			when (viewHolder.adapterPosition) {
				0 -> {
					findViewById<View>(R.id.divider_location_top)
						.setGone()
					findViewById<View>(R.id.divider_location_bottom)
						.setVisible()

					block.invoke(
						R.string.fa_transaction_single_destination,
						R.color.colorSingleDestinationStart,
						R.color.colorDestinationText,
						getAddressText(context, type, destination)
					)
				}
				1 -> {
					findViewById<View>(R.id.divider_location_top)
						.setVisible()
					findViewById<View>(R.id.divider_location_bottom)
						.setGone()

					block.invoke(
						R.string.fa_transaction_single_destination,
						R.color.colorSingleDestinationEnd,
						R.color.colorDestinationText,
						getAddressText(context, type, destination)
					)
				}
			}
		}
	}
}
