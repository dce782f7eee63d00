/*
 * Binds paged Carrier items into swipeable, expandable list rows that show name, phone and
 * vehicle, plus a status-dependent block of speed, location source and last-seen time. Paging
 * supplies the items, and CarrierDiffUtil matches them by basicCarrierInfo.key. Each bind fills
 * the views from the item and installs listeners that forward taps to viewCarrierInteraction.
 * Expansion state lives on the Carrier object itself as isExpended: a row tap flips it, then
 * controlExpanded re-applies the visibility of the call, shipment and tracking buttons. Deleting
 * only sets isDeleted and rebinds the row, which then collapses to zero size while keeping its
 * position.
 */
package com.evdezo.carrierlist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.evdezo.base_module.utilities.setFontAwesome
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.databinding.ItemCarrierBinding
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.utilities.UtilityDate
import com.evdezo.carrierlist.utilities.enums.GPSProvider
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

/**
 * locale is used only to format the last-seen time of inactive carriers; viewCarrierInteraction
 * receives every tap made in a row.
 */
class CarrierListAdapter(
    private val viewCarrierInteraction: ViewCarrierInteraction,
    private val locale: EnumLocale
) : PagingDataAdapter<Carrier, CarrierListAdapter.CarrierListViewHolder>(CarrierDiffUtil) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarrierListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent's context
        // is kept for strings, colors and fonts.
        val itemBinding =
            ItemCarrierBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarrierListViewHolder(itemBinding, parent.context)
    }

    override fun onBindViewHolder(holder: CarrierListViewHolder, position: Int) {
        // getItem in a PagingDataAdapter can also trigger loading near this position; the non-null
        // assertion needs an already loaded item here.
        holder.bind(getItem(position)!!)
    }


    /**
     * Inner so that bind can call the outer controlExpanded, getDrawableColor and
     * initializeFontAwesome and read locale and viewCarrierInteraction.
     */
    inner class CarrierListViewHolder(
        private val itemBinding: ItemCarrierBinding,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(carrierModel: Carrier) {
            if (carrierModel.isDeleted) {
                itemBinding.view.visibility = View.GONE
                // A recycled holder may still carry these zero-size params from a deleted row, so
                // the visible branch below must restore full-width, wrap-content params on every
                // bind.
                itemBinding.view.layoutParams = RecyclerView.LayoutParams(0,0)
            } else {
                itemBinding.view.visibility = View.VISIBLE
                itemBinding.view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                itemBinding.tvName.text = carrierModel.basicCarrierInfo.name
                itemBinding.tvCall.text = carrierModel.basicCarrierInfo.mobile
                // For example, a vehicle type named Truck and plate 12345 shows "Truck - 12345"; a
                // null vehicleType is rendered by the template as "null".
                itemBinding.tvVehicleType.text =
                    "${carrierModel.basicCarrierInfo.vehicleType?.name} - ${carrierModel.basicCarrierInfo.vehiclePlate}"

                // This runs before the status block, so for an inactive carrier the flTrack value
                // set in that block replaces the one set here during bind.
                controlExpanded(carrierModel,itemBinding)

                // set carrier status
                when (carrierModel.carrierLocation.status) {
                    EnumCarrierStatus.INACTIVE -> {
                        itemBinding.tvDotStatus.background = getDrawableColor(itemBinding, R.color.red, context)
                        itemBinding.tvStatus.text = context.getString(R.string.inactive_status)
                        itemBinding.tvSpeed.visibility = View.GONE
                        itemBinding.faSpeed.visibility = View.GONE
                        itemBinding.tvLocationProvider.visibility = View.INVISIBLE
                        itemBinding.faLocationProvide.visibility = View.INVISIBLE
                        // An empty locationTime hides both last-seen views and, when the row is
                        // expanded, also hides the tracking button.
                        val hasDate = carrierModel.carrierLocation.locationTime.isNotEmpty()
                        itemBinding.faLastSeen.visibility = if (hasDate) View.VISIBLE else View.GONE
                        itemBinding.tvLastSeen.visibility = if (hasDate) View.VISIBLE else View.GONE
                        if (hasDate)
                            itemBinding.tvLastSeen.text =
                                "${context.getString(R.string.last_seen)} ${
                                    UtilityDate.getCarrierLastSeenDate(
                                        carrierModel.carrierLocation.locationTime,
                                        locale
                                    )
                                }"
                        itemBinding.flTrack.visibility =
                            if (carrierModel.isExpended) {
                                if (hasDate) View.VISIBLE else View.GONE
                            } else
                                View.GONE
                    }

                    // Both statuses share one renderer, which picks the color and label per
                    // status.
                    EnumCarrierStatus.ACTIVE, EnumCarrierStatus.IN_PROGRESS -> {
                        changeViewsWithCarrierStatus(itemBinding, carrierModel)
                    }
                    else -> {}
                }
                // The Font Awesome typeface is applied to the six icon views on every non-deleted
                // bind.
                initializeFontAwesome(itemBinding, context)

                // Listeners are reset on every bind so that they capture the carrier currently
                // shown, not one from an earlier use of this recycled holder. The tap mutates the
                // shared item, so the new state survives later rebinds without new PagingData.
                itemBinding.llForeground.setOnClickListener {
                    carrierModel.isExpended = !carrierModel.isExpended
                    controlExpanded(carrierModel, itemBinding)
                    viewCarrierInteraction.onExpandClicked(carrierModel)
                }
                itemBinding.flTrack.setOnClickListener {
                    viewCarrierInteraction.onViewTracking(carrierModel)
                }
                itemBinding.flCall.setOnClickListener {
                    viewCarrierInteraction.onCall(carrierModel)
                }
                itemBinding.flShipment.setOnClickListener {
                    viewCarrierInteraction.onCarrierShipmentsClicked(carrierModel)
                }
                // The right drag edge is tied to rl_background_right, so a swipe exposes the area
                // whose click reports a delete.
                itemBinding.swipe.setShowMode(SwipeLayout.ShowMode.PullOut)
                itemBinding.swipe.addDrag(
                    SwipeLayout.DragEdge.Right,
                    itemView.findViewById<FrameLayout>(R.id.rl_background_right)
                )
                // Every callback is empty, so swipe movement and open or close events trigger
                // nothing in this adapter.
                itemBinding.swipe.addSwipeListener(object : SwipeLayout.SwipeListener {
                    override fun onStartOpen(layout: SwipeLayout) {
                    }

                    override fun onStartClose(layout: SwipeLayout) {
                    }

                    override fun onOpen(layout: SwipeLayout) {
                    }

                    override fun onHandRelease(
                        layout: SwipeLayout,
                        xvel: Float,
                        yvel: Float
                    ) {
                    }

                    override fun onClose(layout: SwipeLayout) {
                    }

                    override fun onUpdate(
                        layout: SwipeLayout,
                        leftOffset: Int,
                        topOffset: Int
                    ) {
                    }

                })
                itemBinding.rlBackgroundRight.setOnClickListener {
                    // The holder's position at tap time; a delete keeps every row in place, so
                    // positions never shift.
                    viewCarrierInteraction.onCarrierDelete(carrierModel, position)
                }
            }
        }

        /**
         * Called only for ACTIVE and IN_PROGRESS, so isActive is true here. The INACTIVE arms
         * below exist because `when` used as an expression must cover every EnumCarrierStatus
         * value.
         */
        private fun changeViewsWithCarrierStatus(
            binding: ItemCarrierBinding,
            carrierModel: Carrier
        ) {
            val status = carrierModel.carrierLocation.status
            val provider = carrierModel.carrierLocation.provider
            val isActive = status == EnumCarrierStatus.ACTIVE || status == EnumCarrierStatus.IN_PROGRESS

            binding.tvDotStatus.background = getDrawableColor(
                binding,
                when (status) {
                    EnumCarrierStatus.INACTIVE -> R.color.red
                    EnumCarrierStatus.ACTIVE -> R.color.green
                    EnumCarrierStatus.IN_PROGRESS -> R.color.orange
                }, context
            )
            binding.tvStatus.text =
                context.getString(
                    when (status) {
                        EnumCarrierStatus.INACTIVE -> R.string.inactive_status
                        EnumCarrierStatus.ACTIVE -> R.string.active_status
                        EnumCarrierStatus.IN_PROGRESS -> R.string.in_progress_status
                    }
                )
            binding.tvSpeed.visibility = if (isActive) View.VISIBLE else View.GONE
            binding.faSpeed.visibility = if (isActive) View.VISIBLE else View.GONE
            // Tracking shows only for an expanded row, matching what controlExpanded sets for
            // non-inactive carriers.
            binding.flTrack.visibility = if (isActive && carrierModel.isExpended)
                View.VISIBLE else View.GONE
            binding.tvLocationProvider.visibility = if (isActive) View.VISIBLE else View.GONE
            binding.faLocationProvide.visibility = if (isActive) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the space the last-seen views take up, so the
            // layout matches rows that show them.
            binding.faLastSeen.visibility = View.INVISIBLE
            binding.tvLastSeen.visibility = View.INVISIBLE
            // SDN and AFAKY share the GPS label and icon; MobilePhone uses the phone ones.
            when (provider) {
                GPSProvider.SDN, GPSProvider.AFAKY -> {
                    binding.tvLocationProvider.text = context.getString(R.string.updated_from_gps)
                    binding.faLocationProvide.text = context.getString(R.string.fa_gps)

                }

                GPSProvider.MobilePhone -> {
                    binding.tvLocationProvider.text =
                        context.getString(R.string.updated_from_phone)
                    binding.faLocationProvide.text = context.getString(R.string.fa_mobile)
                }
            }
            // The speed is converted to text and passed as the single argument of the speed_append
            // pattern; for example, a speed of 60 is passed as "60".
            binding.tvSpeed.text =
                String.format(context.getString(R.string.speed_append),"${carrierModel.carrierLocation.speed}")
        }
    }

    /**
     * Shows call and shipment only when expanded and sets tracking for that state; a tap on the row
     * also reports it to the interaction.
     */
    fun controlExpanded(carrierModel: Carrier, itemBinding: ItemCarrierBinding) {
        // Called from bind and again on each row tap. On a tap only this method runs, so an
        // expanded inactive carrier without a location time gets INVISIBLE tracking here, while a
        // full bind ends with GONE.
        itemBinding.flCall.visibility =
            if (carrierModel.isExpended) {
                View.VISIBLE
            } else View.GONE
        itemBinding.flShipment.visibility =
            if (carrierModel.isExpended) {
                View.VISIBLE
            } else View.GONE

        when {
            // Expanded: hide tracking but keep its space for an inactive carrier without a location time
            carrierModel.isExpended -> {
                itemBinding.flTrack.visibility =
                    if (carrierModel.carrierLocation.status == EnumCarrierStatus.INACTIVE) {
                        if (carrierModel.carrierLocation.locationTime.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    } else View.VISIBLE
            }

            else -> itemBinding.flTrack.visibility = View.GONE
        }
    }

    /**
     * deleteCarrier is reached by position from outside, usually the one passed to
     * onCarrierDelete.
     */
    fun deleteCarrier(position: Int) {
        // The item is only flagged and stays in the list, so itemCount does not shrink and positions
        // stay; the row is rebound and bind renders it as an empty row.
        getItem(position)?.isDeleted = true
        // notifyItemChanged makes onBindViewHolder run again for this position, and it then takes
        // the isDeleted branch.
        notifyItemChanged(position)
    }


    /**
     * Requires tvDotStatus's background to be a GradientDrawable, because the cast throws
     * otherwise. It returns that same mutated drawable, which the callers assign back as the
     * background.
     */
    private fun getDrawableColor(itemBinding: ItemCarrierBinding, colorResource: Int, context: Context): GradientDrawable {
        // mutate so the color change does not leak into other rows sharing the same drawable state
        val bgShape = itemBinding.tvDotStatus.background.mutate() as GradientDrawable
        bgShape.setColor(ContextCompat.getColor(context, colorResource))
        return bgShape
    }

    private fun initializeFontAwesome(itemBinding: ItemCarrierBinding, context: Context) {
        itemBinding.faCarrierCall.setFontAwesome(context, EnumFontType.Solid)
        itemBinding.faLastSeen.setFontAwesome(context, EnumFontType.Solid)
        itemBinding.faLocationProvide.setFontAwesome(context, EnumFontType.Solid)
        itemBinding.faSpeed.setFontAwesome(context, EnumFontType.Solid)
        itemBinding.faShipment.setFontAwesome(context, EnumFontType.Solid)
        itemBinding.faLocation.setFontAwesome(context, EnumFontType.Solid)
    }

    /**
     * Matching by key makes a carrier whose fields changed count as an update of the same row
     * rather than a removal plus an insertion; contents are compared with Carrier's equals.
     */
    object CarrierDiffUtil : DiffUtil.ItemCallback<Carrier>() {
        override fun areItemsTheSame(oldItem: Carrier, newItem: Carrier): Boolean {
            return oldItem.basicCarrierInfo.key == newItem.basicCarrierInfo.key
        }

        override fun areContentsTheSame(oldItem: Carrier, newItem: Carrier): Boolean {
            return oldItem == newItem
        }

    }

}
