/*
 * Defines the fixed set of carrier-list filters, each pairing a carrier status value with a chip
 * view id, label, icon and icon colour; getFiltersTypes returns them in chip display order.
 */
package com.evdezo.carrierlist.factories

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evdezo.carrierlist.R
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

sealed class CarriersListFilterType(
        val key :Int, val viewId :Int, @StringRes val text:Int, @DrawableRes val icon:Int, @ColorRes val iconColor:Int
) {

        /**
         * Its icon and colour ids are 0 rather than resources, and the factory never loads them
         * for All.
         */
        object All : CarriersListFilterType(
            -1,
            0,
            R.string.all,
            0,
            0
        )

        object InProgress : CarriersListFilterType(
            EnumCarrierStatus.IN_PROGRESS.value,
            1,
            R.string.in_progress_status,
            R.drawable.circle,
            R.color.orange
        )

        object Active : CarriersListFilterType(
            EnumCarrierStatus.ACTIVE.value,
            2,
            R.string.active_status,
            R.drawable.circle,
            R.color.green
        )

        object InActive : CarriersListFilterType(
            EnumCarrierStatus.INACTIVE.value,
            3,
            R.string.inactive_status,
            R.drawable.circle,
            R.color.red
        )


        companion object {
            /**
             * All comes first, so its chip is first when this list is passed to
             * CarriersListFilterFactory.
             */
            fun getFiltersTypes(): List<CarriersListFilterType> = listOf(All, InProgress, Active, InActive)
        }
    }
