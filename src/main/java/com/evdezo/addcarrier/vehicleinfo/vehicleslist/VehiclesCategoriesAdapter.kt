/*
 * The outer adapter binds one row per category and gives each row a nested RecyclerView with an
 * inner VehiclesAdapter over its truck types. Open or closed state lives in the expanded set
 * rather than in the views, so recycled rows rebind correctly, and a header tap flips membership
 * and rebinds that row. Both levels tick a row by comparing keys with selectedKey, and a truck tap
 * goes straight to onVehicleSelected.
 */
package com.evdezo.addcarrier.vehicleinfo.vehicleslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.databinding.ItemVehiclesCategoriesBinding
import com.evdezo.addcarrier.databinding.ItemVehiclesCategoriesExpandedBinding
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.model.BaseModelWithList
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText

/**
 * Vehicle categories; a tap on a category shows or hides its truck types, a tap on a truck type
 * picks it. The category holding the truck type chosen so far starts open, with both ticked.
 */
class VehiclesCategoriesAdapter(
    private val categories: List<BaseModelWithList>,
    private val selectedKey: String?,
    private val onVehicleSelected: (BaseModel) -> Unit
) : RecyclerView.Adapter<VehiclesCategoriesAdapter.CategoryHolder>() {

    /**
     * Example: if the chosen key belongs to a truck in the second category, only that category
     * starts open. Membership uses BaseModelWithList's own equality.
     */
    private val expanded = categories.filter { c -> c.baseModelArrayList.any { it.key == selectedKey } }.toMutableSet()

    class CategoryHolder(val binding: ItemVehiclesCategoriesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryHolder(ItemVehiclesCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = categories[position]
        val isExpanded = category in expanded
        with(holder.binding) {
            UtilitiesText.useFontAwesome(root.context, faArrow, EnumFontType.Solid)
            tvVehicleCategory.text = category.name
            // The header tick depends only on whether the chosen truck lies in this category, not
            // on whether the category is open.
            rbGroupHeader.isChecked = category.baseModelArrayList.any { it.key == selectedKey }
            faArrow.setText(if (isExpanded) R.string.fa_chevron_up else R.string.fa_chevron_down)
            rvChildren.visibility = if (isExpanded) View.VISIBLE else View.GONE
            rvChildren.adapter = VehiclesAdapter(category.baseModelArrayList)
            rlRootHeader.setOnClickListener {
                // remove returns false for a closed category, so one line toggles: an open
                // category is removed and a closed one is added.
                if (!expanded.remove(category)) expanded.add(category)
                // adapterPosition gives the row's current place, which may differ from the
                // position it was bound at.
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    /**
     * Declared inner so its rows can read selectedKey and onVehicleSelected of the outer adapter.
     */
    private inner class VehiclesAdapter(private val vehicles: List<BaseModel>) :
        RecyclerView.Adapter<VehiclesAdapter.VehicleHolder>() {

        inner class VehicleHolder(val binding: ItemVehiclesCategoriesExpandedBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VehicleHolder(ItemVehiclesCategoriesExpandedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = vehicles.size

        override fun onBindViewHolder(holder: VehicleHolder, position: Int) {
            val vehicle = vehicles[position]
            with(holder.binding) {
                tvVehicle.text = vehicle.name
                rbGroupChild.isChecked = vehicle.key == selectedKey
                rbGroupChild.setOnClickListener { onVehicleSelected(vehicle) }
                llRoot.setOnClickListener { onVehicleSelected(vehicle) }
            }
        }
    }
}
