/*
 * Shows a list of BasicCarrierInfo entries in a RecyclerView, each row showing the carrier name
 * beside an icon styled with setFontAwesome, and passes taps to
 * ViewCarrierSearchInteraction.onCarrierClicked. Data enters only through submitList, which
 * replaces the backing list; onBindViewHolder then fills each row by position.
 */
package com.evdezo.carrierlist.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.setFontAwesome
import com.evdezo.carrierlist.databinding.ItemSearchCarrierBinding
import com.evdezo.carrierlist.dialogs.ViewCarrierSearchInteraction
import com.evdezo.carrierlist.models.BasicCarrierInfo

class CarriersListSearchAdapter(
    private val viewCarrierSearchInteraction: ViewCarrierSearchInteraction
) : RecyclerView.Adapter<CarriersListSearchAdapter.CarrierSearchViewHolder>() {

    private var carriersSearchList: MutableList<BasicCarrierInfo> = arrayListOf()

    inner class CarrierSearchViewHolder(
        private val itemBinding: ItemSearchCarrierBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(carrierInfo: BasicCarrierInfo) {
            itemBinding.faWheel.setFontAwesome(context, EnumFontType.Solid)
            itemBinding.tvCarrierName.text = carrierInfo.name
            // The listener is set again on every bind, so a recycled row reports the carrier it
            // now shows rather than an earlier one.
            itemBinding.clCarrierSearch.setOnClickListener {
                viewCarrierSearchInteraction.onCarrierClicked(carrierInfo)
            }
        }
    }

    fun submitList(carriers: List<BasicCarrierInfo>){
        // Copying into a new list means later changes to the caller's list are not seen until
        // submitList is called again.
        carriersSearchList = carriers.toMutableList()
        // No diff is computed, so every row is redrawn; an empty list leaves no rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarrierSearchViewHolder {
        val itemBinding =
            ItemSearchCarrierBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val context = parent.context
        return CarrierSearchViewHolder(itemBinding, context)
    }

    override fun onBindViewHolder(holder: CarrierSearchViewHolder, position: Int) {
        holder.bind(carriersSearchList[position])
    }

    override fun getItemCount(): Int {
        return carriersSearchList.size
    }
}
