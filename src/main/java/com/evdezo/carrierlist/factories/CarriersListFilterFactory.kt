/*
 * Turns a list of filter types into checkable Material chips, one per type and in list order,
 * returned as plain Views. Each chip takes its label and id from its type; every type but All also
 * gets an icon tinted by getDrawableColor.
 */
package com.evdezo.carrierlist.factories

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.evdezo.carrierlist.R

internal class CarriersListFilterFactory(
    private val context: Context,
    private val filterTypes: List<CarriersListFilterType>
) {

    fun createFiltersChips(): List<View> {
        val chipList = mutableListOf<View>()
        filterTypes.forEach { type ->
            val chip = Chip(context).apply {
                // Called before setTextColor so that the colour state list set below overrides any
                // text colour the style sets.
                setTextAppearance(R.style.ChipText)
                // Qualified because a bare context inside apply resolves to the chip's own
                // getContext(); both refer to the context given to Chip().
                text = this@CarriersListFilterFactory.context.getString(type.text)
                chipBackgroundColor = ContextCompat.getColorStateList(this@CarriersListFilterFactory.context,
                    R.color.chip_carrier_list_filter_bg_state_list)
                chipStrokeColor =
                    ContextCompat.getColorStateList(this@CarriersListFilterFactory.context, R.color.chip_stork_state_list)
                setTextColor(ContextCompat.getColorStateList(this@CarriersListFilterFactory.context, R.color.chip_text_state_list))
                id = type.viewId
                isClickable = true
                // With the check mark hidden, a checked chip is told apart only by its state-list
                // background, stroke and text colours.
                isCheckedIconVisible = false
                isCheckable = true
                iconEndPadding = 4f
                iconStartPadding = 16f
                chipIconSize = 30f
                chipStrokeWidth = 2f
                // All has icon and iconColor of 0, so no drawable is ever loaded for it.
                if (type !is CarriersListFilterType.All) {
                    isChipIconVisible = true
                    val drawable =
                        ContextCompat.getDrawable(this@CarriersListFilterFactory.context, type.icon)!!
                    chipIcon = getDrawableColor(drawable, type.iconColor, this@CarriersListFilterFactory.context)
                } else {
                    isChipIconVisible = false
                }
            }
            chipList.add(chip)
        }
        return chipList
    }

    private fun getDrawableColor(
        drawable: Drawable,
        colorResource: Int,
        context: Context
    ): GradientDrawable {
        // The cast requires the icon resource to inflate to a GradientDrawable; any other drawable
        // type throws ClassCastException.
        val gradientDrawable = drawable.mutate() as GradientDrawable
        // Tints the instance returned by getDrawable; mutate keeps the colour off the other chips
        // that load the same resource.
        gradientDrawable.setColor(ContextCompat.getColor(context, colorResource))
        return gradientDrawable
    }
}
