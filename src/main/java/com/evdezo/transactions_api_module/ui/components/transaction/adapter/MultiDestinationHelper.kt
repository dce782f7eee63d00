/*
 * Decides, for each row of a multi-stop route list, which label, icon tint, description tint and
 * text the row shows, and which of its top and bottom connector dividers are visible, based on the
 * holder's adapterPosition. prepareForBinding picks the collapsed layout when the total number of
 * stops reaches the holder's maxAdapterCapacity, and the expanded layout otherwise.
 * prepareForBindingCollapsed and prepareForBindingExpanded apply one of these layouts directly. In
 * the collapsed layout, the row at maxAdapterCapacity - 2 stands for the hidden stops and shows a
 * count from getCollapsedStopsText instead of an address. Results reach the caller only through
 * block, which must apply them to the row's views.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.adapter

import android.content.Context
import android.view.View
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.setVisible
import com.evdezo.transactions_api_module.R

/**
 * Every choice depends on the holder's itemView, adapterPosition and maxAdapterCapacity;
 * getAddressText is inherited from DestinationHelper.
 */
internal class MultiDestinationHelper(
	internal val viewHolder: LocationViewHolder
) : DestinationHelper() {

	/**
	 * totalItemsCount is the full number of stops and adapterItemsCount is the number of rows the
	 * adapter shows; the first decides the layout and the second locates the last row.
	 */
	internal fun prepareForBinding(totalItemsCount: Int, adapterItemsCount: Int, type: EnumTransactionType, location: LocationModel, block: ((stringRes: Int, iconTintRes: Int, descriptionTintRes: Int, address: String) -> Unit)) {
		when {
			// Reaching capacity means not every stop fits, so one row becomes a summary of the
			// rest.
			totalItemsCount >= viewHolder.maxAdapterCapacity         -> {

				viewHolder.itemView.apply {
					// Branches are tried in order. With a single row, the first-row branch wins
					// over the last-row branch. When adapterItemsCount - 1 equals
					// maxAdapterCapacity - 2, the last-row branch wins over the summary row.
					when (viewHolder.adapterPosition) {
						0       -> {
							findViewById<View>(R.id.divider_location_top)
								.setGone()
							findViewById<View>(R.id.divider_location_bottom)
								.setVisible()

							block.invoke(
								R.string.fa_transaction_multi_destination_start,
								R.color.colorMultiDestinationStart,
								R.color.colorDestinationText,
								getAddressText(context, type, location)
							)
						}
						adapterItemsCount - 1                  -> {
							findViewById<View>(R.id.divider_location_bottom)
								.setGone()
							findViewById<View>(R.id.divider_location_top)
								.setVisible()

							block.invoke(
								R.string.fa_transaction_multi_destination_end,
								R.color.colorMultiDestinationEnd,
								R.color.colorDestinationText,
								getAddressText(context, type, location)
							)
						}
						// Example: with maxAdapterCapacity 5 and totalItemsCount 8, the row at
						// position 3 shows the summary with count 8 - (5 - 1) = 4, and its icon
						// and text share the more-stops tint.
						viewHolder.maxAdapterCapacity - 2 -> {
							findViewById<View>(R.id.divider_location_top)
								.setVisible()
							findViewById<View>(R.id.divider_location_bottom)
								.setVisible()

							block.invoke(
								R.string.fa_transaction_multi_destination_more_stops,
								R.color.colorMultiDestinationMoreStops,
								R.color.colorMultiDestinationMoreStops,
								getCollapsedStopsText(context, totalItemsCount - (viewHolder.maxAdapterCapacity - 1))
							)
						}
						else                   -> {
							findViewById<View>(R.id.divider_location_top)
								.setVisible()
							findViewById<View>(R.id.divider_location_bottom)
								.setVisible()

							block.invoke(
								R.string.fa_transaction_multi_destination_stop,
								R.color.colorMultiDestinationStop,
								R.color.colorDestinationText,
								getAddressText(context, type, location)
							)
						}
					}
				}

			}
			else                                                  -> {
				// Every stop fits, so each row shows its own address. The first row only hides its
				// top divider and the last row only hides its bottom one, so the other divider
				// keeps whatever state the view already had.
				viewHolder.itemView.apply {
					when (viewHolder.adapterPosition) {
						0       -> {
							findViewById<View>(R.id.divider_location_top)
								.setGone()

							block.invoke(
								R.string.fa_transaction_multi_destination_start,
								R.color.colorMultiDestinationStart,
								R.color.colorDestinationText,
								getAddressText(context, type, location)
							)
						}
						adapterItemsCount - 1                  -> {
							findViewById<View>(R.id.divider_location_bottom)
								.setGone()

							block.invoke(
								R.string.fa_transaction_multi_destination_end,
								R.color.colorMultiDestinationEnd,
								R.color.colorDestinationText,
								getAddressText(context, type, location)
							)
						}
						else                   -> {
							findViewById<View>(R.id.divider_location_top)
								.setVisible()
							findViewById<View>(R.id.divider_location_bottom)
								.setVisible()

							block.invoke(
								R.string.fa_transaction_multi_destination_stop,
								R.color.colorMultiDestinationStop,
								R.color.colorDestinationText,
								getAddressText(context, type, location)
							)
						}
					}
				}
			}
		}
	}

	/**
	 * Uses the same collapsed row rules as the capacity branch of prepareForBinding but skips the
	 * totalItemsCount check, so the caller decides when the list is collapsed; totalItemsCount
	 * still feeds the summary count.
	 */
	internal fun prepareForBindingCollapsed(totalItemsCount: Int, adapterItemsCount: Int, type: EnumTransactionType, location: LocationModel, block: (stringRes: Int, iconTintRes: Int, descriptionTintRes: Int, address: String) -> Unit) {
		viewHolder.itemView.apply {
			when (viewHolder.adapterPosition) {
				0       -> {
					findViewById<View>(R.id.divider_location_top)
						.setGone()
					findViewById<View>(R.id.divider_location_bottom)
						.setVisible()

					block.invoke(
						R.string.fa_transaction_multi_destination_start,
						R.color.colorMultiDestinationStart,
						R.color.colorDestinationText,
						getAddressText(context, type, location)
					)
				}
				adapterItemsCount - 1                  -> {
					findViewById<View>(R.id.divider_location_bottom)
						.setGone()
					findViewById<View>(R.id.divider_location_top)
						.setVisible()

					block.invoke(
						R.string.fa_transaction_multi_destination_end,
						R.color.colorMultiDestinationEnd,
						R.color.colorDestinationText,
						getAddressText(context, type, location)
					)
				}
				viewHolder.maxAdapterCapacity - 2 -> {
					findViewById<View>(R.id.divider_location_top)
						.setVisible()
					findViewById<View>(R.id.divider_location_bottom)
						.setVisible()

					block.invoke(
						R.string.fa_transaction_multi_destination_more_stops,
						R.color.colorMultiDestinationMoreStops,
						R.color.colorMultiDestinationMoreStops,
						getCollapsedStopsText(context, totalItemsCount - (viewHolder.maxAdapterCapacity - 1))
					)
				}
				else                   -> {
					findViewById<View>(R.id.divider_location_top)
						.setVisible()
					findViewById<View>(R.id.divider_location_bottom)
						.setVisible()

					block.invoke(
						R.string.fa_transaction_multi_destination_stop,
						R.color.colorMultiDestinationStop,
						R.color.colorDestinationText,
						getAddressText(context, type, location)
					)
				}
			}
		}
	}

	/**
	 * Uses the same per-row rules as the below-capacity branch of prepareForBinding: start, end
	 * and plain stop rows, with no summary row.
	 */
	internal fun prepareForBindingExpanded(adapterItemsCount: Int, type: EnumTransactionType, location: LocationModel, block: (stringRes: Int, iconTintRes: Int, descriptionTintRes: Int, address: String) -> Unit) {
		viewHolder.itemView.apply {
			when (viewHolder.adapterPosition) {
				0       -> {
					findViewById<View>(R.id.divider_location_top)
						.setGone()

					block.invoke(
						R.string.fa_transaction_multi_destination_start,
						R.color.colorMultiDestinationStart,
						R.color.colorDestinationText,
						getAddressText(context, type, location)
					)
				}
				adapterItemsCount - 1                  -> {
					findViewById<View>(R.id.divider_location_bottom)
						.setGone()

					block.invoke(
						R.string.fa_transaction_multi_destination_end,
						R.color.colorMultiDestinationEnd,
						R.color.colorDestinationText,
						getAddressText(context, type, location)
					)
				}
				else                   -> {
					findViewById<View>(R.id.divider_location_top)
						.setVisible()
					findViewById<View>(R.id.divider_location_bottom)
						.setVisible()

					block.invoke(
						R.string.fa_transaction_multi_destination_stop,
						R.color.colorMultiDestinationStop,
						R.color.colorDestinationText,
						getAddressText(context, type, location)
					)
				}
			}
		}
	}

	/**
	 * Formats the summary string resource with count as its argument, for example the count of 4
	 * from the trace above.
	 */
	internal fun getCollapsedStopsText(context: Context, count: Int): String {
		return context.getString(R.string.multi_destination_more_stops, count)
	}
}
