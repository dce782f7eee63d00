/*
 * Styles one row of a route list from its adapter position and the counts the adapter passes in,
 * choosing the icon, its colour, the text colour, the dividers and the address text. Three or more
 * rows use the multi-destination helper. When the full list reaches the capacity, the row before
 * the last becomes a count of hidden stops. Shorter lists use start and end rows only. Every
 * branch ends in the private bind, which writes the chosen values into the two text views.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.fontAwesome.IconStyle
import com.evdezo.base_module.utilities.fontAwesome.setFaIcon
import com.evdezo.base_module.utilities.getColor
import com.evdezo.base_module.utilities.getString
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.setVisible
import com.evdezo.transactions_api_module.R

/**
 * The adapter passes 4, the same cap its getItemCount uses, so in the collapsed case position 3 is
 * the end row and position 2 the summary row.
 */
internal class LocationViewHolder internal constructor(val maxAdapterCapacity: Int, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Both helpers receive this holder, and adapterPosition and maxAdapterCapacity are read back
     * through their viewHolder property.
     */
    private val multiDestinationHelper: MultiDestinationHelper = MultiDestinationHelper(this)
    private val singleDestinationHelper: SingleDestinationHelper = SingleDestinationHelper(this)

    /**
     * totalItemsCount is the size of the full address list and adapterItemsCount the number of
     * rows shown; they differ only when stops are hidden.
     */
    internal fun bind(
        totalItemsCount: Int,
        adapterItemsCount: Int,
        type: EnumTransactionType,
        location: LocationModel,
        interactor: LocationsInteractor?
    ) {

        // Set again on every bind so a recycled row reports its current location; with a null
        // interactor the click does nothing.
        itemView.setOnClickListener { interactor?.onLocationClick(location) }

        // The collapsed branch assigns the first trio and the other branches the second; each val
        // is assigned once on whichever path runs and used only there.
        @StringRes val iconRedId: Int
        @ColorRes val iconColorResId: Int
        @ColorRes val textColorResID: Int

        @StringRes val iconRes: Int
        @ColorRes val iconColorRes: Int
        @ColorRes val textColorRes: Int

        val address: String

        // One or two rows skip to the single-destination branch at the end.
        if (adapterItemsCount > 2) {

            // Collapsed mode: the adapter shows exactly maxAdapterCapacity rows, so with capacity
            // 4 the positions map to start (0), stop (1), summary (2) and end (3).
            if (totalItemsCount >= multiDestinationHelper.viewHolder.maxAdapterCapacity) {
                // Cases are tested in order, so position 0 and the last row match before the
                // maxAdapterCapacity - 2 case is checked.
                when (multiDestinationHelper.viewHolder.adapterPosition) {

                    0 -> {
                        itemView.findViewById<View>(R.id.divider_location_top).setGone()
                        itemView.findViewById<View>(R.id.divider_location_bottom).setVisible()

                        iconRedId = R.string.fa_transaction_multi_destination_start
                        iconColorResId = R.color.colorMultiDestinationStart
                        textColorResID = R.color.colorDestinationText

                        address = multiDestinationHelper.getAddressText(itemView.context, type, location)

                        bind(iconRedId, iconColorResId, textColorResID, address)
                    }

                    // With capacity 4 this is position 3, which the adapter fills with the last
                    // address of the full list.
                    adapterItemsCount - 1 -> {
                        itemView.findViewById<View>(R.id.divider_location_bottom).setGone()
                        itemView.findViewById<View>(R.id.divider_location_top).setVisible()

                        iconRedId = R.string.fa_transaction_multi_destination_end
                        iconColorResId = R.color.colorMultiDestinationEnd
                        textColorResID = R.color.colorDestinationText

                        address = multiDestinationHelper.getAddressText(itemView.context, type, location)

                        bind(iconRedId, iconColorResId, textColorResID, address)
                    }

                    // The row before the last one summarizes the stops that don't fit
                    maxAdapterCapacity - 2 -> {
                        itemView.findViewById<View>(R.id.divider_location_top).setVisible()
                        itemView.findViewById<View>(R.id.divider_location_bottom).setVisible()

                        iconRedId = R.string.fa_transaction_multi_destination_more_stops
                        iconColorResId = R.color.colorMultiDestinationMoreStops
                        textColorResID = R.color.colorMultiDestinationMoreStops

                        // Shown entries are positions 0 and 1 plus the final address, i.e.
                        // maxAdapterCapacity - 1 of them, and the rest are counted. With capacity
                        // 4 and 6 addresses: 6 - 3 = 3 hidden stops; with exactly 4 addresses the
                        // count is 1, standing in for the third address.
                        address = multiDestinationHelper.getCollapsedStopsText(itemView.context, totalItemsCount - (multiDestinationHelper.viewHolder.maxAdapterCapacity - 1))

                        bind(iconRedId, iconColorResId, textColorResID, address)

                    }

                    else -> {
                        itemView.findViewById<View>(R.id.divider_location_top).setVisible()
                        itemView.findViewById<View>(R.id.divider_location_bottom).setVisible()

                        iconRedId = R.string.fa_transaction_multi_destination_stop
                        iconColorResId = R.color.colorMultiDestinationStop
                        textColorResID = R.color.colorDestinationText

                        address = multiDestinationHelper.getAddressText(itemView.context, type, location)

                        bind(iconRedId, iconColorResId, textColorResID, address)

                    }
                }
            } else {
                // Every address has its own row and there is no summary; with capacity 4 this
                // means exactly three rows.
                when (multiDestinationHelper.viewHolder.adapterPosition) {

                    0 -> {
                        itemView.findViewById<View>(R.id.divider_location_top).setGone()

                        iconRes = R.string.fa_transaction_multi_destination_start
                        iconColorRes = R.color.colorMultiDestinationStart
                        textColorRes = R.color.colorDestinationText

                        address = multiDestinationHelper.getAddressText(itemView.context, type, location)

                        bind(iconRes, iconColorRes, textColorRes, address)
                    }

                    adapterItemsCount - 1 -> {
                        itemView.findViewById<View>(R.id.divider_location_bottom).setGone()

                        iconRes = R.string.fa_transaction_multi_destination_end
                        iconColorRes = R.color.colorMultiDestinationEnd
                        textColorRes = R.color.colorDestinationText

                        address = multiDestinationHelper.getAddressText(itemView.context, type, location)

                        bind(iconRes, iconColorRes, textColorRes, address)
                    }

                    else -> {
                        itemView.findViewById<View>(R.id.divider_location_top).setVisible()
                        itemView.findViewById<View>(R.id.divider_location_bottom).setVisible()

                        iconRes = R.string.fa_transaction_multi_destination_stop
                        iconColorRes = R.color.colorMultiDestinationStop
                        textColorRes = R.color.colorDestinationText

                        address = multiDestinationHelper.getAddressText(itemView.context, type, location)

                        bind(iconRes, iconColorRes, textColorRes, address)

                    }

                }
            }

        } else {

            // One or two rows share the single-destination icon and differ in icon colour and in
            // which divider is hidden; a position other than 0 or 1 matches no case and the row is
            // left as it was.
            when (singleDestinationHelper.viewHolder.adapterPosition) {

                0 -> {
                    itemView.findViewById<View>(R.id.divider_location_top).setGone()
                    itemView.findViewById<View>(R.id.divider_location_bottom).setVisible()

                    iconRes = R.string.fa_transaction_single_destination
                    iconColorRes = R.color.colorSingleDestinationStart
                    textColorRes = R.color.colorDestinationText

                    address = singleDestinationHelper.getAddressText(itemView.context, type, location)

                    bind(iconRes, iconColorRes, textColorRes, address)
                }

                1 -> {
                    itemView.findViewById<View>(R.id.divider_location_top).setVisible()
                    itemView.findViewById<View>(R.id.divider_location_bottom).setGone()

                    iconRes = R.string.fa_transaction_single_destination
                    iconColorRes = R.color.colorSingleDestinationEnd
                    textColorRes = R.color.colorDestinationText

                    address = singleDestinationHelper.getAddressText(itemView.context, type, location)

                    bind(iconRes, iconColorRes, textColorRes, address)

                }

            }
        }
    }

    /**
     * The icon string resource is drawn as a solid Font Awesome glyph in the icon colour, and the
     * address gets its own text colour.
     */
    private fun bind(iconRes: Int, iconColorRes: Int, textColorRes: Int, address: String) {
        itemView.findViewById<TextView>(R.id.tv_transaction_location_icon)
            .apply {
                setFaIcon(
                    icon = getString(iconRes),
                    color = getColor(iconColorRes),
                    style = IconStyle.Solid,
                )
            }

        itemView.findViewById<TextView>(R.id.tv_transaction_location)
            .apply {
                text = address
                setTextColor(getColor(textColorRes))
            }
    }
}
