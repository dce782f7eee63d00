/*
 * Shows a paged list of past transactions as cards grouped by payment status, with cancelled
 * transactions kept in a group of their own, and provides a sticky header for each group. For each
 * position the adapter passes the view holder its item and the item before it. The holder fills a
 * status row, the first address's date and the transaction details, and it forwards clicks and the
 * map, navigation and call requests to the IDisplayShipments callback. A group boundary is found
 * by comparing an item with the one before it. Both the inline status row and isHeader use that
 * comparison, so the sticky header and the row label agree.
 */
package com.evdezo.transactions_api_module.ui.adapters.display_transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.components.recycler_view.IStickyHeader
import com.evdezo.transactions_api_module.ui.components.transaction.TransactionView
import com.evdezo.transactions_api_module.ui.components.transaction.adapter.LocationsInteractor
import com.evdezo.transactions_api_module.utils.setPastLoadsInfo

class DisplayGroupedTransactionsAdapterPast constructor(
    val context: Context,
    private val onMyShipmentsInteraction: IDisplayShipments,
    private val enumDisplayTransactionsType: EnumDisplayTransactionsType,
    private val enumAppName: EnumAppName
) : PagedListAdapter<TransactionModel, DisplayGroupedTransactionsAdapterPast.MyViewHolder>(TransactionModel.DIFF_CALLBACK),
    IStickyHeader {

    /**
     * One helper built from the app's preference name. Its locale formats the dates, and it is
     * handed to setPastLoadsInfo for every bind.
     */
    private var preferenceHelper: BaseModelPreferenceHelper = BaseModelPreferenceHelper(
        context,
        EnumAppName.getPrefName(enumAppName)
    )

    /**
     * getItemViewType returns this value for every position, so all rows use the single layout
     * inflated in onCreateViewHolder.
     */
    private val TYPE_ITEM = 1

    inner class MyViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val paymentStatusView: View = itemView.findViewById(R.id.ll_payment_status)
        private val paymentStatesTextView: TextView = itemView.findViewById(R.id.tv_payment_status_name)
        private val awesomePaymentStatusIconTextView: TextView = itemView.findViewById(R.id.fa_payment_status_icon)
        /**
         * Nullable, so the safe calls in fillDates skip the date when the inflated layout has no
         * tv_date view.
         */
        private val dateTextView: TextView? = itemView.findViewById(R.id.tv_date)
        private val transactionView: TransactionView = itemView.findViewById(R.id.transaction_view)
        private val transactionViewContainer: CardView = itemView.findViewById(R.id.cv_display_shipment)

        fun bindTo(
            transactionModel: TransactionModel, previousTransactionModel: TransactionModel?,
            position: Int, onMyShipmentsInteraction: IDisplayShipments,
            enumDisplayTransactionsType: EnumDisplayTransactionsType, enumAppName: EnumAppName,
            preferenceHelper: BaseModelPreferenceHelper
        ) {

            // The interactor is set again on every bind so that its callbacks capture this bind's
            // transactionModel and position. A recycled holder would otherwise report the item it
            // showed before. A location tap opens the whole transaction, and the tapped
            // locationModel is not passed on.
            transactionView.setLocationsInteractor(object : LocationsInteractor {
                override fun onLocationClick(locationModel: LocationModel) {
                    onMyShipmentsInteraction.onClick(transactionModel, position, enumDisplayTransactionsType)
                }

                override fun openLocationOnGoogleMap(locationModel: LocationModel) {
                    onMyShipmentsInteraction.openLocationOnGoogleMap(locationModel)
                }

                override fun openLocationOnWaze(locationModel: LocationModel) {
                    onMyShipmentsInteraction.openLocationOnWaze(locationModel)
                }

                override fun call(phone: String) {
                    onMyShipmentsInteraction.call(phone)
                }
            })

            // The status row, the date and the details are filled independently, and the click
            // listener and the first-item callback are set after them.
            fillPaymentStatus(context, position, transactionModel, previousTransactionModel)
            fillDates(transactionModel, preferenceHelper)
            fillInfo(transactionModel, enumDisplayTransactionsType, enumAppName, preferenceHelper)

            transactionViewContainer.setOnClickListener {
                onMyShipmentsInteraction.onClick(
                    transactionModel,
                    position, enumDisplayTransactionsType
                )
            }

            // This runs whenever position 0 is bound, so the callback can fire again each time the
            // first row is rebound or recycled.
            if (position == 0) {
                onMyShipmentsInteraction.onFirstItemReady(itemView)
            }

        }

        private fun fillDates(
            transactionModel: TransactionModel,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            // Reads only the first address. An empty addressesList makes the index throw.
            dateTextView?.text = transactionModel.addressesList[0].getDate(preferenceHelper.locale)
            dateTextView?.visibility = View.VISIBLE
        }

        private fun fillPaymentStatus(
            context: Context, position: Int,
            shipmentModel: TransactionModel, previousShipmentModel: TransactionModel?
        ) {
            UtilitiesText.useFontAwesome(
                context,
                awesomePaymentStatusIconTextView,
                EnumFontType.Solid
            )
            // Cancellation takes priority over the payment status. A cancelled transaction is
            // labelled cancelled whatever its grouped payment status is.
            if (EnumShipmentStatus.isCancelledTransaction(shipmentModel.enumShiftStatus)) {
                paymentStatesTextView.text = context.getString(R.string.status_cancelled)
                awesomePaymentStatusIconTextView.text = context.getString(R.string.fa_open_box)
            } else {
                paymentStatesTextView.text = context.getString(shipmentModel.enumGroupedPaymentStatus.nameResource)
                awesomePaymentStatusIconTextView.text = context.getString(shipmentModel.enumGroupedPaymentStatus.iconResource)
            }

            // The status row is shown only where a new group starts
            if (position == 0) {
                paymentStatusView.visibility = View.VISIBLE
            } else if (previousShipmentModel != null) {
                // Example: the previous row is unpaid and not cancelled, and this row is
                // cancelled. isDifferentCancelStatus returns true, so the row is shown as the
                // start of the cancelled group.
                val show = isDifferentCancelStatus(position) || isDifferentPaymentStatus(position)
                paymentStatusView.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        private fun fillInfo(
            transactionModel: TransactionModel, enumDisplayTransactionsType: EnumDisplayTransactionsType,
            enumAppName: EnumAppName, preferenceHelper: BaseModelPreferenceHelper
        ) {
            transactionView.setPastLoadsInfo(
                enumAppName,
                transactionModel,
                enumDisplayTransactionsType,
                preferenceHelper
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while the parent
        // still supplies the layout params.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_display_grouped_transactions, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Requires the item at this position to be loaded. A null placeholder makes the !! throw.
        val model = getItem(position)!!

        // The first row has no predecessor, so null is passed as the previous item. bindTo always
        // shows the status row at position 0.
        if (position == 0)
            holder.bindTo(
                model, null, position, onMyShipmentsInteraction,
                enumDisplayTransactionsType, enumAppName, preferenceHelper
            )
        else
            holder.bindTo(
                model, getItem(position - 1), position, onMyShipmentsInteraction,
                enumDisplayTransactionsType, enumAppName, preferenceHelper
            )
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    /**
     * The same boundary rule the holder uses for its status row. Position 0 is checked first, so
     * the helpers below are never asked to read position -1.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return itemPosition == 0 || isDifferentCancelStatus(itemPosition) || isDifferentPaymentStatus(
            itemPosition
        )
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_header_grouped_display_shipments
    }

    /**
     * Walks backwards from the item until it reaches a group start. Example: groups start at 0 and
     * 3. For item 4, isHeader(4) is false and isHeader(3) is true, so 3 is returned. The loop
     * always ends by position 0, because isHeader(0) is true.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Shadows the parameter so the loop can decrement it.
        var itemPosition = itemPosition
        var headerPosition = 0
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            itemPosition -= 1
        } while (itemPosition >= 0)
        return headerPosition
    }

    /**
     * The header view comes from the layout in getHeaderLayout. The labelling repeats
     * fillPaymentStatus, with cancelled before payment status, so the sticky header matches the
     * inline status row of the group's first item.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        val paymentStatesTextView: TextView = header!!.findViewById(R.id.tv_payment_status_name)
        val awesomePaymentStatusIconTextView: TextView =
            header.findViewById(R.id.fa_payment_status_icon)
        UtilitiesText.useFontAwesome(context, awesomePaymentStatusIconTextView, EnumFontType.Solid)

        // The header item must be loaded for the !! to pass.
        if (EnumShipmentStatus.isCancelledTransaction(getItem(headerPosition)!!.enumShiftStatus)) {
            paymentStatesTextView.text = context.getString(R.string.status_cancelled)
            awesomePaymentStatusIconTextView.text = context.getString(R.string.fa_open_box)
        } else {
            paymentStatesTextView.text =
                context.getString(getItem(headerPosition)!!.enumGroupedPaymentStatus.nameResource)
            awesomePaymentStatusIconTextView.text =
                context.getString(getItem(headerPosition)!!.enumGroupedPaymentStatus.iconResource)
        }
    }


    /**
     * Two cancelled rows always belong to one group, whatever their payment keys are. In every
     * other case the grouped payment status keys decide. Example: the previous row is paid and
     * this row is pending, neither cancelled, so the keys differ and this returns true. Like
     * isDifferentCancelStatus, it reads position - 1, so it needs a position of 1 or more.
     */
    private fun isDifferentPaymentStatus(position: Int): Boolean {
        if (EnumShipmentStatus.isCancelledTransaction(getItem(position)!!.enumShiftStatus)) {
            if (EnumShipmentStatus.isCancelledTransaction(getItem(position - 1)!!.enumShiftStatus)) {
                return false
            }
        }
        return getItem(position)!!.enumGroupedPaymentStatus.key != getItem(position - 1)!!.enumGroupedPaymentStatus.key
    }

    /**
     * True when a cancelled row follows a row that is not cancelled, or a row that is not
     * cancelled follows a cancelled one. Callers must pass a position of 1 or more.
     */
    private fun isDifferentCancelStatus(position: Int): Boolean {
        return if (EnumShipmentStatus.isCancelledTransaction(getItem(position)!!.enumShiftStatus))
            !EnumShipmentStatus.isCancelledTransaction(getItem(position - 1)!!.enumShiftStatus)
        else EnumShipmentStatus.isCancelledTransaction(getItem(position - 1)!!.enumShiftStatus)
    }

}
