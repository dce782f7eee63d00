/*
 * Shows carriers as horizontal list rows, each with name, mobile, vehicle and a set of rows that
 * depends on the carrier's location status. The owner passes carriers to submitList, which
 * replaces the backing list and redraws every row. onBindViewHolder then hands each Carrier to the
 * holder's bind. bind chooses which views are visible, and ACTIVE and IN_PROGRESS carriers share
 * the speed and provider setup in controlViewsWithStatus. Call and shipment taps go to the
 * ViewCarrierInteraction given at construction, and the locale is used only to format the
 * last-seen time.
 */
package com.evdezo.carrierlist.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.evdezo.base_module.utilities.setFontAwesome
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.databinding.ItemCarrierHorizontalBinding
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.utilities.UtilityDate
import com.evdezo.carrierlist.utilities.enums.GPSProvider
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus

class CarriersListInMapAdapter(private val viewCarrierInteraction: ViewCarrierInteraction,private val locale: EnumLocale) :
    RecyclerView.Adapter<CarriersListInMapAdapter.CarriersListInMapViewHolder>() {

    /**
     * Replaced as a whole by submitList and never changed in place, so positions match the last
     * submitted list.
     */
    private var carriersListInMap: MutableList<Carrier> = mutableListOf()

    inner class CarriersListInMapViewHolder(
        private val itemBinding: ItemCarrierHorizontalBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        // Holders are recycled, so each status branch sets every view it relies on; for a status
        // that matches no branch, the status views keep whatever the previous carrier bound to
        // this holder left.
        fun bind(carrierModel: Carrier) {
            itemBinding.apply {
                // Applied on every bind so the five icon views draw their text as Font Awesome
                // glyphs.
                initializeFontAwesome(itemBinding,context)
                tvName.text = carrierModel.basicCarrierInfo.name
                tvCall.text = carrierModel.basicCarrierInfo.mobile
                // A null vehicleType is written by the string template as "null", giving for
                // example "null - ABC123".
                tvVehicleType.text =
                    "${carrierModel.basicCarrierInfo.vehicleType?.name} - ${carrierModel.basicCarrierInfo.vehiclePlate}"

                when (carrierModel.carrierLocation.status) {
                    EnumCarrierStatus.INACTIVE-> {
                        tvDotStatus.isVisible=true
                        tvStatus.isVisible = true
                        faLastSeen.isVisible=true
                        tvLastSeen.isVisible=true

                        tvStatus.text = context.getString(R.string.inactive_status)

                        tvSpeed.isVisible=false
                        faSpeed.isVisible=false
                        tvLocationProvider.isVisible=false
                        faLocationProvide.isVisible=false
                        tvTransactionStatus.isVisible=false


                        // The dot is recoloured by changing its own background, not by swapping in
                        // a new drawable.
                        tvDotStatus.background=getDrawableColor(itemBinding,R.color.red,context)
                        // Joins the label, a space and the locationTime formatted for the
                        // adapter's locale.
                        tvLastSeen.text =
                            context.getString(R.string.last_seen) + " " +
                            UtilityDate.getCarrierLastSeenDate(carrierModel.carrierLocation.locationTime,locale)
                        }
                    EnumCarrierStatus.ACTIVE -> {
                        tvDotStatus.isVisible=true
                        tvStatus.isVisible = true
                        tvDotStatus.background=getDrawableColor(itemBinding,R.color.green,context)

                        tvStatus.text = context.getString(R.string.active_status)

                        tvTransactionStatus.isVisible=false

                        // Shows speed and provider, and hides last-seen, which the INACTIVE branch
                        // may have shown on this holder.
                        controlViewsWithStatus(itemBinding,carrierModel)

                    }
                    EnumCarrierStatus.IN_PROGRESS -> {
                        // The `!!` throws a NullPointerException if an IN_PROGRESS carrier has no
                        // transaction, so such carriers must carry one.
                        tvTransactionStatus.text=EnumShipmentStatus.getStatusValue(context,carrierModel.carrierLocation.transaction!!.status)
                        tvTransactionStatus.background=EnumShipmentStatus.getStatusDrawable(context,carrierModel.carrierLocation.transaction!!.status)

                        // keep the space of the status row while a shipment is in progress
                        tvDotStatus.visibility = View.INVISIBLE
                        tvStatus.visibility = View.INVISIBLE
                        tvTransactionStatus.isVisible=true

                        controlViewsWithStatus(itemBinding,carrierModel)
                    }
                    else -> {}

                }
                // Listeners are set again on every bind so a tap reports the carrier now shown,
                // not one bound earlier to this recycled holder.
                flCall.setOnClickListener {
                    viewCarrierInteraction.onCall(carrierModel)
                }
                flShipment.setOnClickListener {
                    viewCarrierInteraction.onCarrierShipmentsClicked(carrierModel)
                }

            }
        }

        // Sets the rows used by both ACTIVE and IN_PROGRESS carriers.
        private fun controlViewsWithStatus(
            itemBinding: ItemCarrierHorizontalBinding,
            carrierModel: Carrier
        ) {
            itemBinding.apply {

                tvSpeed.isVisible=true
                faSpeed.isVisible=true
                tvLocationProvider.isVisible=true
                faLocationProvide.isVisible=true

                faLastSeen.isVisible=false
                tvLastSeen.isVisible=false

                // For a provider other than these three, the provider text and icon keep their
                // values from the previous bind.
                when (carrierModel.carrierLocation.provider) {
                    GPSProvider.MobilePhone -> {
                        tvLocationProvider.text = context.getString(R.string.updated_from_phone)
                        faLocationProvide.text = context.getString(R.string.fa_mobile)
                    }
                   GPSProvider.SDN,GPSProvider.AFAKY -> {
                        tvLocationProvider.text = context.getString(R.string.updated_from_gps)
                        faLocationProvide.text = context.getString(R.string.fa_gps)
                    }
                    else -> {}
                }
                // The speed is turned into a string by concatenation and put into the speed_append
                // format, so a speed of 40 fills its placeholder with "40".
                tvSpeed.text =
                    String.format(context.getString(R.string.speed_append), "" + carrierModel.carrierLocation.speed)
            }
        }


    }


    fun submitList(carriers: List<Carrier>) {
        carriersListInMap = carriers.toMutableList()
        // Rebinds every visible row with no diffing, because the whole list may have changed.
        notifyDataSetChanged()
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarriersListInMapViewHolder {
        val binding = ItemCarrierHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder gets the parent's context for strings, colours and fonts.
        val context = parent.context
        return CarriersListInMapViewHolder(binding, context)
    }

    override fun onBindViewHolder(holderInMap: CarriersListInMapViewHolder, position: Int) {
        val carrierInMap: Carrier = carriersListInMap[position]
        holderInMap.bind(carrierInMap)
    }

    override fun getItemCount(): Int {
        return carriersListInMap.size
    }

    private fun getDrawableColor(
        itemBinding: ItemCarrierHorizontalBinding,
        colorResource: Int,
        context: Context
    ): GradientDrawable {
        // mutate() gives this view's background its own state, so colouring one dot does not
        // recolour other rows sharing the drawable; the cast throws ClassCastException if the
        // background is not a GradientDrawable.
        val drawable: GradientDrawable = itemBinding.tvDotStatus.background.mutate() as GradientDrawable
        drawable.setColor(ContextCompat.getColor(context, colorResource))
        return drawable
    }

    /**
     * Sets the solid Font Awesome style on each icon view in the row layout.
     */
    private fun initializeFontAwesome(itemBinding: ItemCarrierHorizontalBinding, context: Context){
        itemBinding.apply {
            faCarrierCall.setFontAwesome(context, EnumFontType.Solid)
            faLastSeen.setFontAwesome(context, EnumFontType.Solid)
            faLocationProvide.setFontAwesome(context, EnumFontType.Solid)
            faSpeed.setFontAwesome(context, EnumFontType.Solid)
            faShipment.setFontAwesome(context, EnumFontType.Solid)
        }
    }

}
