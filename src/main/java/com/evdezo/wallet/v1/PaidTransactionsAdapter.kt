/*
 * Shows paid transactions as cards in a RecyclerView, one card for each TransactionModel, and
 * diffs submitted lists with TransactionModel.DIFF_CALLBACK. Each bind goes through
 * MyViewHolder.bindTo, which runs a fixed chain of fill steps: dates, type header, addresses,
 * status, info, financial summary and jobs chart. Each step sets text and visibility according to
 * the app name and display type given to the adapter. The locale used for date text and digit
 * conversion comes from one preference helper, built from the app name. Card taps, address taps
 * and, for Ops and GO, status taps all go to the IDisplayShipments listener.
 */
package com.evdezo.wallet.v1

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.model.JobsStatusBreakdownModel
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.DisplayTransactionsAddressesAdapter
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.IDisplayShipments
import com.evdezo.wallet.R

/**
 * The constructor values are fixed for the adapter's life, so one instance serves a single app
 * name and display type; switching either needs a new adapter. viewPool defaults to a fresh pool
 * for each adapter and is shared by every row's nested addresses list, so address item views can
 * be reused across rows.
 */
class PaidTransactionsAdapter(
    val context: Context,
    private val onMyShipmentsInteraction: IDisplayShipments,
    private val enumDisplayTransactionsType: EnumDisplayTransactionsType,
    private val enumAppName: EnumAppName,
    private val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
) : ListAdapter<TransactionModel, RecyclerView.ViewHolder>(TransactionModel.DIFF_CALLBACK) {
    /**
     * Passed into every bindTo call; the fill steps read its locale for the first address's date
     * and for each Utilities.convertNumbersToArabic call.
     */
    private var preferenceHelper = BaseModelPreferenceHelper(
        context,
        EnumAppName.getPrefName(enumAppName)
    )

    /**
     * There is one view type, so viewType is ignored and every row inflates the same layout;
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_display_payed_transactions, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The check is needed because the override takes the base ViewHolder type; onCreateViewHolder
     * only ever returns MyViewHolder, so here it always passes.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            // getItem reads from the list last committed through submitList, not from any list the
            // caller still holds.
            val transactionModel: TransactionModel = getItem(position)
            // position is the bind-time index, and the card and address click lambdas created in
            // bindTo capture it.
            holder.bindTo(
                transactionModel,
                position,
                onMyShipmentsInteraction,
                context,
                enumDisplayTransactionsType,
                enumAppName,
                preferenceHelper
            )
        }
    }

    /**
     * Declared inner so fillAddresses can reach the adapter's viewPool. Every view field is
     * nullable and looked up once in init; a field stays null when the inflated layout has no view
     * with that id, which is why most fill steps guard each access.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateTextView: TextView? = null
        /**
         * The root card; bindTo sets its click listener on every bind, replacing the listener left
         * by the transaction this holder showed before.
         */
        var displayShipmentCardView: CardView? = null

        var awesomeReturnTextView: TextView? = null
        var awesomeTransactionTypeTextView: TextView? = null
        var awesomeConfirmedTextView: TextView? = null
        var awesomeBonusTextView: TextView? = null
        var awesomeSuggestedTextView: TextView? = null
        var awesomeIdTextView: TextView? = null
        var awesomeCalenderTextView: TextView? = null
        var transactionTypeHeaderTextView: TextView? = null
        var addressesRecyclerView: RecyclerView? = null
        /**
         * Holds the bid count; fillShipmentStatus shows it for available, all-shipments,
         * job-transaction and all-jobs lists and hides it for owned shipment lists.
         */
        var marketplaceBidsView: View? = null
        var statusTextView: TextView? = null
        var numberOfBidsTextView: TextView? = null
        /**
         * Made visible for every display type that fillShipmentStatus handles, before
         * fillTransactionPrice styles its children.
         */
        var priceLayout: View? = null
        var priceTextView: TextView? = null
        var pricePer: TextView? = null
        var priceUnitTextView: TextView? = null
        var numberOfVehiclesView: View? = null
        var numberOfVehiclesTextView: TextView? = null
        var awesomeMultiVehicleTypeTextView: TextView? = null
        var awesomeVehicleTypeTextView: TextView? = null
        var vehicleTypeTextView: TextView? = null
        var weightTextView: TextView? = null
        var commodityTextView: TextView? = null
        var lCarrierInfo: View? = null
        var carrierNameTextView: TextView? = null
        var shipperView: View? = null
        var awesomeCarrierIconTextView: TextView? = null
        var awesomeShipperTextView: TextView? = null
        var shipperTextView: TextView? = null
        /**
         * fillJobsChart sets its weightSum to the total job count, so each status child's weight
         * works as a share of that total.
         */
        var jobsProgressLinearLayout: LinearLayout? = null
        var newTransactionsJobsTextView: TextView? = null
        var inProgressTransactionsJobsTextView: TextView? = null
        var completedTransactionsJobsTextView: TextView? = null
        var cancelledTransactionsJobsTextView: TextView? = null
        /**
         * These four are filled from financialBreakdownSummary with digit conversion only; no
         * rounding or currency text is added here.
         */
        var financialSummaryTotal: TextView? = null
        var financialSummaryDeductions: TextView? = null
        var financialSummaryFees: TextView? = null
        var financialSummaryPrice: TextView? = null
        var tvFaCalender: TextView? = null


        /**
         * Runs the fill steps in a fixed order, and the order matters. Inside fillInfo, the Export
         * and Import branch hides the weight view that the Carrier branch showed. A new addresses
         * adapter is built on every bind, so address rows never carry state from another
         * transaction.
         */
        fun bindTo(
            transactionModel: TransactionModel,
            position: Int,
            onMyShipmentsInteraction: IDisplayShipments,
            context: Context,
            enumDisplayTransactionsType: EnumDisplayTransactionsType,
            enumAppName: EnumAppName,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            // A tap on an address reports the same transaction, bind-time position and display
            // type as a tap on the card, so both paths reach one onClick handler.
            val adapter = DisplayTransactionsAddressesAdapter(
                context,
                transactionModel.addressesList,
                transactionModel.enumTransactionType,
                DisplayTransactionsAddressesAdapter.IAddressInteraction {
                    onMyShipmentsInteraction.onClick(
                        transactionModel,
                        position,
                        enumDisplayTransactionsType
                    )
                }
            )
            fillDates(transactionModel, preferenceHelper)
            fillType(transactionModel, context, enumDisplayTransactionsType, enumAppName)
            // Must run on each bind so the nested list gets this transaction's adapter rather than
            // the one from the holder's previous row.
            fillAddresses(adapter, context)
            fillShipmentStatus(
                transactionModel,
                context,
                enumDisplayTransactionsType,
                enumAppName,
                onMyShipmentsInteraction,
                preferenceHelper
            )
            fillInfo(
                transactionModel,
                context,
                enumDisplayTransactionsType,
                enumAppName,
                preferenceHelper
            )
            fillFinancialSummary(transactionModel, preferenceHelper)
            // Runs last. It shows and fills the jobs chart only for DisplayAllJobs in Ops, GO or
            // Shipper, and hides it everywhere else.
            controlJobs(transactionModel, enumAppName, enumDisplayTransactionsType, preferenceHelper)
            if (displayShipmentCardView != null) {
                displayShipmentCardView!!.setOnClickListener {
                    onMyShipmentsInteraction.onClick(
                        transactionModel,
                        position,
                        enumDisplayTransactionsType
                    )
                }
            }
        }

        /**
         * Each value goes through toString and then Utilities.convertNumbersToArabic with the
         * saved locale. A view that is absent just skips its value, and the other three still
         * fill.
         */
        private fun fillFinancialSummary(
            transactionModel: TransactionModel,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            if (financialSummaryFees != null) {
                financialSummaryFees!!.text = Utilities.convertNumbersToArabic(
                    transactionModel.financialBreakdownSummary.fees.toString(),
                    preferenceHelper.locale
                )
            }
            if (financialSummaryDeductions != null) {
                financialSummaryDeductions!!.text = Utilities.convertNumbersToArabic(
                    transactionModel.financialBreakdownSummary.deductions.toString(),
                    preferenceHelper.locale
                )
            }
            if (financialSummaryPrice != null) {
                financialSummaryPrice!!.text = Utilities.convertNumbersToArabic(
                    transactionModel.financialBreakdownSummary.price.toString(),
                    preferenceHelper.locale
                )
            }
            if (financialSummaryTotal != null) {
                financialSummaryTotal!!.text = Utilities.convertNumbersToArabic(
                    transactionModel.financialBreakdownSummary.total.toString(),
                    preferenceHelper.locale
                )
            }
        }

        /**
         * Runs once, when onCreateViewHolder constructs the holder, so the findViewById lookups
         * are not repeated on every bind.
         */
        init {
            initializeViews(itemView)
        }

        /**
         * A lookup returns null for an id absent from the inflated layout; nothing here throws, so
         * an absent view only matters where a fill step dereferences it with !! without a guard.
         */
        private fun initializeViews(itemView: View) {
            dateTextView = itemView.findViewById(R.id.tv_date)
            tvFaCalender = itemView.findViewById(R.id.fa_calender)
            displayShipmentCardView = itemView.findViewById(R.id.cv_display_shipment)

            awesomeReturnTextView = itemView.findViewById(R.id.fa_return)
            awesomeTransactionTypeTextView = itemView.findViewById(R.id.fa_transaction_type)
            awesomeConfirmedTextView = itemView.findViewById(R.id.fa_confirmed)
            awesomeBonusTextView = itemView.findViewById(R.id.fa_bonus)
            awesomeSuggestedTextView = itemView.findViewById(R.id.fa_suggested)
            awesomeIdTextView = itemView.findViewById(R.id.fa_id)
            // Uses the same id as tvFaCalender, so both fields point to one view: fillDates makes
            // it visible and fillType applies the font to it.
            awesomeCalenderTextView = itemView.findViewById(R.id.fa_calender)
            transactionTypeHeaderTextView = itemView.findViewById(R.id.tv_transaction_type_header)
            addressesRecyclerView = itemView.findViewById(R.id.rv_addresses)
            marketplaceBidsView = itemView.findViewById(R.id.ll_marketplace_bids)
            statusTextView = itemView.findViewById(R.id.tv_status)
            numberOfBidsTextView = itemView.findViewById(R.id.tv_no_of_bids)
            priceLayout = itemView.findViewById(R.id.ll_price_value)
            priceTextView = itemView.findViewById(R.id.tv_price)
            pricePer = itemView.findViewById(R.id.tv_per)
            priceUnitTextView = itemView.findViewById(R.id.tv_price_unit)
            numberOfVehiclesView = itemView.findViewById(R.id.ll_number_of_vehicles)
            numberOfVehiclesTextView = itemView.findViewById(R.id.tv_number_of_vehicles)
            awesomeMultiVehicleTypeTextView = itemView.findViewById(R.id.fa_multi_vehicle_type)
            awesomeVehicleTypeTextView = itemView.findViewById(R.id.fa_vehicle_type)
            vehicleTypeTextView = itemView.findViewById(R.id.tv_vehicle_type)
            weightTextView = itemView.findViewById(R.id.tv_weight)
            commodityTextView = itemView.findViewById(R.id.tv_commodity)
            lCarrierInfo = itemView.findViewById(R.id.ll_carrier_info)
            awesomeCarrierIconTextView = itemView.findViewById(R.id.fa_carrier_icon)
            carrierNameTextView = itemView.findViewById(R.id.tv_carrier_name)
            shipperView = itemView.findViewById(R.id.ll_shipper)
            awesomeShipperTextView = itemView.findViewById(R.id.fa_shipper)
            shipperTextView = itemView.findViewById(R.id.tv_shipper)
            jobsProgressLinearLayout = itemView.findViewById(R.id.ll_jobs_progress)
            newTransactionsJobsTextView = itemView.findViewById(R.id.tv_new_transactions)
            inProgressTransactionsJobsTextView = itemView.findViewById(R.id.tv_in_progress_transactions)
            completedTransactionsJobsTextView = itemView.findViewById(R.id.tv_completed_transactions)
            cancelledTransactionsJobsTextView = itemView.findViewById(R.id.tv_cancelled_transactions)
            financialSummaryTotal = itemView.findViewById(R.id.tv_financial_summary_total)
            financialSummaryDeductions = itemView.findViewById(R.id.tv_financial_summary_deductions)
            financialSummaryFees = itemView.findViewById(R.id.tv_financial_summary_fees)
            financialSummaryPrice = itemView.findViewById(R.id.tv_financial_summary_price)
        }

        /**
         * Forces the date and calendar views visible on each bind, then formats the date of
         * addressesList[0] with the saved locale. When the date view exists, the list needs at
         * least one address; an empty list throws IndexOutOfBoundsException here.
         */
        private fun fillDates(
            transactionModel: TransactionModel,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            dateTextView?.visibility = View.VISIBLE
            tvFaCalender?.visibility = View.VISIBLE
            if (dateTextView != null) {
                dateTextView!!.text =
                    transactionModel.addressesList[0].getDate(preferenceHelper.locale)
            }
        }

        /**
         * Works out three values from the transaction type: text for the type view, a color, and a
         * header string. Bonus and then recommendation override the header string and color, but
         * the type view has already been colored by then and keeps the type color. Example: an
         * Import with bonus 5.0 that is also recommended shows fa_ports_import in red_maroon,
         * while its header in available or all-jobs lists reads suggested_transaction in green.
         */
        private fun fillType(
            transactionModel: TransactionModel,
            context: Context,
            enumDisplayTransactionsType: EnumDisplayTransactionsType,
            enumAppName: EnumAppName
        ) {
            // Applied on every bind, before any text or color is set on these views.
            UtilitiesText.useFontAwesome(context, awesomeReturnTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeTransactionTypeTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeConfirmedTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeSuggestedTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeBonusTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeIdTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeCalenderTextView, EnumFontType.Solid)

            // Transaction Type
            var headerTextId = 0
            // Zero means no value was chosen. The type view is updated only when
            // headerTransactionType is non-zero, and the header only when headerTextId is
            // non-zero.
            var headerTextColor = 0
            var headerTransactionType = 0
            // A null type, or one outside the four listed, leaves all three values at zero unless
            // bonus or recommendation sets the header below.
            if (transactionModel.enumTransactionType != null) {
                when (transactionModel.enumTransactionType) {
                    EnumTransactionType.Import -> {
                        headerTransactionType = R.string.fa_ports_import
                        headerTextColor = R.color.red_maroon
                        headerTextId = R.string.import_transaction
                    }

                    EnumTransactionType.Export -> {
                        headerTransactionType = R.string.fa_ports_ship
                        headerTextColor = R.color.blue
                        headerTextId = R.string.export_transaction
                    }

                    EnumTransactionType.Domestic -> {
                        headerTransactionType = R.string.fa_vehicle_type
                        headerTextColor = R.color.orange
                        headerTextId = R.string.domestic_transaction
                    }

                    EnumTransactionType.CrossBorder -> {
                        headerTransactionType = R.string.fa_cross_borders_address
                        headerTextColor = R.color.grey_5a
                        headerTextId = R.string.cross_border
                    }

                    else -> {

                    }
                }
            }

            // For a null or unlisted type this block is skipped, and the type view keeps its
            // current text and color.
            if (headerTransactionType != 0) {
                awesomeTransactionTypeTextView?.setText(headerTransactionType)
                awesomeTransactionTypeTextView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        headerTextColor
                    )
                )
            }

            // Awesome Bonus
            if (transactionModel.bonus > 0) {
                // Overrides the type header with extra_bonus_transaction in green; a bonus of 0 or
                // below keeps the type header and hides the bonus view.
                awesomeBonusTextView?.visibility = View.VISIBLE
                headerTextId = R.string.extra_bonus_transaction
                headerTextColor = R.color.green
            } else {
                awesomeBonusTextView?.visibility = View.GONE
            }

            // Awesome Suggested
            if (transactionModel.isRecommended) {
                // Checked after bonus, so a recommended transaction that also has a bonus gets
                // suggested_transaction as its header. Both indicator views can be visible at
                // once.
                awesomeSuggestedTextView?.visibility = View.VISIBLE
                headerTextId = R.string.suggested_transaction
                headerTextColor = R.color.green
            } else {
                awesomeSuggestedTextView?.visibility = View.GONE
            }
            // Available and all-jobs lists label the card by kind and hide the id view. Owned,
            // job-transaction and shipper lists show the transaction id in grey_5a, show the id
            // view and hide the return view. Display types listed in neither branch leave all of
            // these as they were.
            when (enumDisplayTransactionsType) {
                EnumDisplayTransactionsType.AvailableShipment,
                EnumDisplayTransactionsType.FilteredAvailableShipment,
                EnumDisplayTransactionsType.DisplayAllJobs -> {
                    awesomeIdTextView?.visibility = View.GONE
                    // With no type, bonus or recommendation the id stays 0 and getString is
                    // skipped; getString(0) would throw Resources.NotFoundException.
                    if (headerTextId != 0) {
                        transactionTypeHeaderTextView?.text = context.getString(headerTextId)
                        transactionTypeHeaderTextView?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                headerTextColor
                            )
                        )
                    }
                }

                EnumDisplayTransactionsType.CarrierShipment,
                EnumDisplayTransactionsType.PartnerShipment,
                EnumDisplayTransactionsType.FilteredCarrierShipment,
                EnumDisplayTransactionsType.FilteredPartnerShipment,
                EnumDisplayTransactionsType.DisplayAllShipments,
                EnumDisplayTransactionsType.DisplayJobTransactions,
                EnumDisplayTransactionsType.FilteredDisplayJobTransactions,
                EnumDisplayTransactionsType.FilteredDisplayAllJobs,
                EnumDisplayTransactionsType.ShipperShipments,
                EnumDisplayTransactionsType.FilteredShipperShipments,
                EnumDisplayTransactionsType.OnGoingShipperShipments -> {
                    awesomeReturnTextView?.isVisible = false
                    awesomeIdTextView?.visibility = View.VISIBLE
                    transactionTypeHeaderTextView?.text = transactionModel.id
                    transactionTypeHeaderTextView?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey_5a
                        )
                    )
                }
            }


            // Only Ops and GO show the confirmation view: green fa_boxes_confirmed when confirmed,
            // red fa_transaction_unconfirmed otherwise. The other three apps hide it.
            when (enumAppName) {
                EnumAppName.Carrier,
                EnumAppName.Partner,
                EnumAppName.Shipper -> awesomeConfirmedTextView?.visibility = View.GONE

                EnumAppName.Ops,
                EnumAppName.GO -> {
                    awesomeConfirmedTextView?.visibility = View.VISIBLE
                    if (transactionModel.isConfirmed) {
                        if (awesomeConfirmedTextView != null) {
                            awesomeConfirmedTextView?.setText(R.string.fa_boxes_confirmed)
                            awesomeConfirmedTextView?.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.green
                                )
                            )
                        }
                    } else {
                        if (awesomeConfirmedTextView != null) {
                            awesomeConfirmedTextView?.setText(R.string.fa_transaction_unconfirmed)
                            awesomeConfirmedTextView?.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Sets up the nested list on every bind. The shared viewPool lets address item views be
         * reused across rows, a new LinearLayoutManager is attached each time, and nested
         * scrolling is off so the outer list handles scrolling. Assigning the adapter last swaps
         * in this transaction's addresses.
         */
        private fun fillAddresses(adapter: DisplayTransactionsAddressesAdapter, context: Context) {
            if (addressesRecyclerView != null) {
                addressesRecyclerView!!.setRecycledViewPool(viewPool)
                addressesRecyclerView!!.layoutManager = LinearLayoutManager(context)
                addressesRecyclerView!!.itemAnimator = DefaultItemAnimator()
                addressesRecyclerView!!.isNestedScrollingEnabled = false
                addressesRecyclerView!!.adapter = adapter
            }
        }

        /**
         * The status label depends on the app, while the status background drawable comes from the
         * same status for every app. The bid count is written even when its container ends up
         * hidden. The display type then sets the visibility of the bids, status and price
         * containers, and each handled branch ends in fillTransactionPrice.
         */
        private fun fillShipmentStatus(
            transactionModel: TransactionModel,
            context: Context,
            enumDisplayTransactionsType: EnumDisplayTransactionsType,
            enumAppName: EnumAppName,
            onMyShipmentsInteraction: IDisplayShipments,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            val enumShipmentStatus = transactionModel.enumShiftStatus
            // Used as an expression, so Kotlin requires it to cover every EnumAppName value;
            // adding an app name stops compilation until it gets a branch here.
            val statusText = when (enumAppName) {
                EnumAppName.Carrier,
                EnumAppName.Shipper,
                EnumAppName.Partner ->
                    EnumShipmentStatus.getStatusValue(context, enumShipmentStatus)

                EnumAppName.GO,
                EnumAppName.Ops ->
                    EnumShipmentStatus.getOpsStatusValue(context, enumShipmentStatus)
            }
            // The text and background are set even for display types that hide the status view
            // below, so showing it later needs no rebind of its content.
            if (statusTextView != null) statusTextView!!.text = statusText
            if (statusTextView != null) statusTextView!!.background =
                EnumShipmentStatus.getStatusDrawable(context, enumShipmentStatus)
            // getQuantityString picks the plural form from numberOfBids and also formats the count
            // into the string. In English, 1 selects the "one" form and 3 the "other" form.
            if (numberOfBidsTextView != null) numberOfBidsTextView!!.text =
                context.resources.getQuantityString(
                    R.plurals.bidding_plural,
                    transactionModel.numberOfBids,
                    transactionModel.numberOfBids
                )
            // Visibility of bids, status and price by display type: available lists are visible,
            // gone, visible; owned lists are gone, visible, visible; all-shipments and
            // job-transaction lists show all three; DisplayAllJobs is visible, gone, visible.
            when (enumDisplayTransactionsType) {
                EnumDisplayTransactionsType.AvailableShipment,
                EnumDisplayTransactionsType.FilteredAvailableShipment -> {
                    if (marketplaceBidsView != null) marketplaceBidsView!!.visibility = View.VISIBLE
                    if (statusTextView != null) statusTextView!!.visibility = View.GONE
                    if (priceLayout != null) priceLayout!!.visibility = View.VISIBLE

                    fillTransactionPrice(transactionModel, context, preferenceHelper)
                }

                EnumDisplayTransactionsType.CarrierShipment,
                EnumDisplayTransactionsType.PartnerShipment,
                EnumDisplayTransactionsType.FilteredCarrierShipment,
                EnumDisplayTransactionsType.FilteredPartnerShipment,
                EnumDisplayTransactionsType.ShipperShipments,
                EnumDisplayTransactionsType.FilteredShipperShipments,
                EnumDisplayTransactionsType.OnGoingShipperShipments -> {
                    if (marketplaceBidsView != null) marketplaceBidsView!!.visibility = View.GONE
                    if (statusTextView != null) statusTextView!!.visibility = View.VISIBLE
                    if (priceLayout != null) priceLayout!!.visibility = View.VISIBLE

                    fillTransactionPrice(transactionModel, context, preferenceHelper)
                }

                EnumDisplayTransactionsType.DisplayAllShipments,
                EnumDisplayTransactionsType.DisplayJobTransactions,
                EnumDisplayTransactionsType.FilteredDisplayJobTransactions,
                EnumDisplayTransactionsType.FilteredDisplayAllJobs -> {
                    if (marketplaceBidsView != null) marketplaceBidsView!!.visibility = View.VISIBLE
                    if (statusTextView != null) statusTextView!!.visibility = View.VISIBLE
                    if (priceLayout != null) priceLayout!!.visibility = View.VISIBLE

                    fillTransactionPrice(transactionModel, context, preferenceHelper)
                }

                // Same as the available branch, but reached through the jobs list, which also
                // reads its vehicle count from jobsStatusBreakdownModel in fillInfo.
                EnumDisplayTransactionsType.DisplayAllJobs -> {
                    if (marketplaceBidsView != null) marketplaceBidsView!!.visibility = View.VISIBLE
                    if (statusTextView != null) statusTextView!!.visibility = View.GONE
                    if (priceLayout != null) priceLayout!!.visibility = View.VISIBLE

                    fillTransactionPrice(transactionModel, context, preferenceHelper)
                }
            }
            // Only Ops and GO attach a status click. It reports adapterPosition as read at tap
            // time, while card and address taps report the position captured at bind time.
            when (enumAppName) {
                EnumAppName.Carrier, EnumAppName.Partner, EnumAppName.Shipper -> {}
                EnumAppName.Ops,
                EnumAppName.GO -> if (statusTextView != null) statusTextView!!.setOnClickListener {
                    onMyShipmentsInteraction.onStatusClicked(
                        transactionModel,
                        adapterPosition
                    )
                }
            }
        }

        /**
         * The price color is grey_5a when bonus is exactly 0.0 and green for any other value,
         * including values that fillType does not treat as a bonus.
         */
        private fun fillTransactionPrice(
            transactionModel: TransactionModel,
            context: Context,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            val priceTextColor =
                if (transactionModel.bonus == 0.0) R.color.grey_5a else R.color.green
            if (priceTextView != null) priceTextView!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    priceTextColor
                )
            )
            if (pricePer != null) pricePer!!.visibility = View.GONE
            if (priceUnitTextView != null) priceUnitTextView!!.visibility = View.GONE
            // Assigning textSize with a plain float goes through TextView.setTextSize(float),
            // which reads the value as sp.
            if (priceTextView != null) priceTextView!!.textSize = 16f
            if (priceUnitTextView != null) priceUnitTextView!!.setTypeface(null, Typeface.BOLD)

            if (priceTextView != null) priceTextView!!.visibility = View.GONE
        }

        /**
         * Fills the vehicle and cargo area in four stages. First come the app-specific fields:
         * commodity and weight for Carrier, the carrier name for Partner. Next, the transaction
         * count decides between the single vehicle indicator and the count badge. Then the
         * transaction type fills the vehicle or container text, and last, Ops and GO show the
         * shipper name.
         */
        @SuppressLint("SetTextI18n")
        private fun fillInfo(
            transactionModel: TransactionModel,
            context: Context,
            enumDisplayTransactionsType: EnumDisplayTransactionsType,
            enumAppName: EnumAppName,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            UtilitiesText.useFontAwesome(context, awesomeVehicleTypeTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeMultiVehicleTypeTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeShipperTextView, EnumFontType.Solid)
            UtilitiesText.useFontAwesome(context, awesomeCarrierIconTextView, EnumFontType.Solid)
            UtilitiesText.makeBold(context, weightTextView)
            // Runs before the transaction type switch below, so for Export and Import the weight
            // shown here is hidden again.
            if (enumAppName == EnumAppName.Carrier) {
                if (weightTextView != null) weightTextView!!.visibility = View.VISIBLE
                if (commodityTextView != null) commodityTextView!!.text =
                    transactionModel.commodityModel.name
                // The cast needs an Activity context. Building the adapter with any other context
                // throws ClassCastException here for Carrier rows that have a weight view.
                if (weightTextView != null) weightTextView!!.text =
                    Utilities.formatStrings(
                        context as Activity,
                        R.string.ton_append,
                        Utilities.convertNumbersToArabic(
                            transactionModel.weight
                                .toString(),
                            preferenceHelper.locale
                        )
                    )
            } else if (enumAppName == EnumAppName.Partner) {
                // Partner rows drop commodity and weight and show the carrier's full name in
                // lCarrierInfo instead.
                if (commodityTextView != null) commodityTextView!!.visibility = View.GONE
                if (weightTextView != null) weightTextView!!.visibility = View.GONE
                if (lCarrierInfo != null) lCarrierInfo!!.visibility = View.VISIBLE
                if (carrierNameTextView != null) carrierNameTextView!!.text =
                    transactionModel.carrierModel.fullName
            }
            // An exhaustive when expression: only DisplayAllJobs counts from
            // jobsStatusBreakdownModel.numberOfTransactions, and every other display type uses
            // numberOfAvailableTransactions.
            val numberOfTransactions: Int = when (enumDisplayTransactionsType) {
                EnumDisplayTransactionsType.AvailableShipment,
                EnumDisplayTransactionsType.FilteredAvailableShipment -> transactionModel.numberOfAvailableTransactions

                EnumDisplayTransactionsType.CarrierShipment,
                EnumDisplayTransactionsType.PartnerShipment,
                EnumDisplayTransactionsType.FilteredCarrierShipment,
                EnumDisplayTransactionsType.FilteredPartnerShipment,
                EnumDisplayTransactionsType.DisplayAllShipments,
                EnumDisplayTransactionsType.DisplayJobTransactions,
                EnumDisplayTransactionsType.FilteredDisplayJobTransactions,
                EnumDisplayTransactionsType.FilteredDisplayAllJobs,
                EnumDisplayTransactionsType.ShipperShipments,
                EnumDisplayTransactionsType.FilteredShipperShipments,
                EnumDisplayTransactionsType.OnGoingShipperShipments,
                EnumDisplayTransactionsType.PartnerRequestedShipments,
                EnumDisplayTransactionsType.CarrierRequestedShipments -> transactionModel.numberOfAvailableTransactions

                EnumDisplayTransactionsType.DisplayAllJobs -> transactionModel.jobsStatusBreakdownModel.numberOfTransactions
            }

            // Example: a count of 0 or 1 hides the badge and shows the single vehicle indicator; a
            // count of 3 shows the badge, hides the indicator and picks the badge background by
            // layout direction.
            if (numberOfTransactions <= 1) {
                if (numberOfVehiclesView != null) numberOfVehiclesView!!.visibility = View.GONE
                if (awesomeVehicleTypeTextView != null) awesomeVehicleTypeTextView!!.visibility =
                    View.VISIBLE
            } else {
                if (numberOfVehiclesView != null) numberOfVehiclesView!!.visibility = View.VISIBLE
                if (awesomeVehicleTypeTextView != null) awesomeVehicleTypeTextView!!.visibility =
                    View.GONE
                // RTL locales get circle_left_accent and all others circle_right_accent, decided
                // by EnumLocale.isRTL on the saved locale.
                if (EnumLocale.isRTL(preferenceHelper.locale)) {
                    if (numberOfVehiclesView != null) numberOfVehiclesView!!.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.circle_left_accent
                        )
                } else {
                    if (numberOfVehiclesView != null) numberOfVehiclesView!!.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.circle_right_accent
                        )
                }
            }
            // Written even when the badge is hidden, so a count of 1 still sets text in the gone
            // view.
            if (numberOfVehiclesTextView != null)
                numberOfVehiclesTextView!!.text = Utilities.formatStrings(
                    context,
                    R.string.number_of_vehicles_multiply,
                    Utilities.convertNumbersToArabic(
                        numberOfTransactions.toString() + "",
                        preferenceHelper.locale
                    )
                )

            if (transactionModel.enumTransactionType != null) {
                when (transactionModel.enumTransactionType) {
                    // Port transactions hide the weight and show a container icon and container
                    // type. Domestic and cross-border transactions show the vehicle icon and
                    // vehicle type. Carrier rows show the weight again on each bind.
                    EnumTransactionType.Export,
                    EnumTransactionType.Import -> {
                        if (weightTextView != null) weightTextView!!.visibility = View.GONE
                        fillPorts(transactionModel)
                    }

                    EnumTransactionType.Domestic,
                    EnumTransactionType.CrossBorder -> {
                        fillDomestic(transactionModel)
                    }

                    else -> {

                    }
                }
            }

            // The shipper row appears only in Ops and GO and shows shipperModel.entityName; the
            // other three apps hide it.
            when (enumAppName) {
                EnumAppName.Carrier,
                EnumAppName.Partner,
                EnumAppName.Shipper -> if (shipperView != null) shipperView!!.visibility = View.GONE

                EnumAppName.Ops,
                EnumAppName.GO -> {
                    if (shipperView != null) shipperView!!.visibility = View.VISIBLE
                    if (shipperTextView != null) shipperTextView!!.text =
                        transactionModel.shipperModel.entityName
                }
            }
        }

        /**
         * The single and multi vehicle indicators both get fa_vehicle_type, so whichever one the
         * count check left visible shows the same text; the label shows the vehicle type's name.
         */
        private fun fillDomestic(transactionModel: TransactionModel) {
            if (awesomeVehicleTypeTextView != null) awesomeVehicleTypeTextView!!.setText(R.string.fa_vehicle_type)
            if (awesomeMultiVehicleTypeTextView != null) awesomeMultiVehicleTypeTextView!!.setText(R.string.fa_vehicle_type)
            if (vehicleTypeTextView != null) vehicleTypeTextView!!.text =
                transactionModel.vehicleType.name
        }

        /**
         * The port counterpart of fillDomestic: the same two views get fa_container_storage, and
         * the label shows the container type's name.
         */
        private fun fillPorts(transactionModel: TransactionModel) {
            if (awesomeVehicleTypeTextView != null) awesomeVehicleTypeTextView!!.setText(R.string.fa_container_storage)
            if (awesomeMultiVehicleTypeTextView != null) awesomeMultiVehicleTypeTextView!!.setText(R.string.fa_container_storage)
            if (vehicleTypeTextView != null) vehicleTypeTextView!!.text =
                transactionModel.containerType.name
        }

        /**
         * Every combination sets the chart's visibility when the layout exists, so a recycled
         * holder always gets its chart shown or hidden for the current row.
         */
        private fun controlJobs(
            transactionModel: TransactionModel,
            enumAppName: EnumAppName,
            enumDisplayTransactionsType: EnumDisplayTransactionsType,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            when (enumAppName) {
                EnumAppName.Carrier,
                EnumAppName.Partner -> if (jobsProgressLinearLayout != null) jobsProgressLinearLayout!!.visibility =
                    View.GONE

                EnumAppName.Ops,
                EnumAppName.GO,
                EnumAppName.Shipper -> {
                    // Inside Ops, GO and Shipper, only the DisplayAllJobs list fills the chart;
                    // all other display types hide it without reading the breakdown.
                    if (enumDisplayTransactionsType == EnumDisplayTransactionsType.DisplayAllJobs) {
                        if (jobsProgressLinearLayout != null) jobsProgressLinearLayout!!.visibility =
                            View.VISIBLE
                        fillJobsChart(transactionModel.jobsStatusBreakdownModel, preferenceHelper)
                    } else {
                        if (jobsProgressLinearLayout != null) jobsProgressLinearLayout!!.visibility =
                            View.GONE
                    }
                }
            }
        }

        /**
         * Uses the total job count as the layout's weightSum and each status count as that child's
         * weight, so the children split the layout's spare space in proportion to their counts.
         * Example: a total of 10 with 2 new, 3 in progress, 5 completed and 0 cancelled gives
         * weights 2, 3 and 5 out of 10 and hides the cancelled view. If the four counts sum to
         * less than the total, part of the space stays empty.
         */
        private fun fillJobsChart(
            jobsStatusBreakdownModel: JobsStatusBreakdownModel,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            if (jobsProgressLinearLayout != null) jobsProgressLinearLayout!!.weightSum =
                jobsStatusBreakdownModel.numberOfTransactions.toFloat()
            // The four status views are dereferenced with !!, so this path throws
            // NullPointerException unless all of them exist in the layout.
            controlChartWeightTextViews(
                newTransactionsJobsTextView!!,
                jobsStatusBreakdownModel.newTransactions,
                preferenceHelper
            )
            controlChartWeightTextViews(
                inProgressTransactionsJobsTextView!!,
                jobsStatusBreakdownModel.inProgressTransactions,
                preferenceHelper
            )
            controlChartWeightTextViews(
                completedTransactionsJobsTextView!!,
                jobsStatusBreakdownModel.completedTransactions,
                preferenceHelper
            )
            controlChartWeightTextViews(
                cancelledTransactionsJobsTextView!!,
                jobsStatusBreakdownModel.cancelledTransactions,
                preferenceHelper
            )
        }

        /**
         * A zero count hides the segment so it takes no space. Any other count gets new
         * LinearLayout.LayoutParams with WRAP_CONTENT size and the count as weight, which replaces
         * the params the view had from XML, margins included. The count is then shown after digit
         * conversion with the saved locale.
         */
        private fun controlChartWeightTextViews(
            textView: TextView,
            value: Int,
            preferenceHelper: BaseModelPreferenceHelper
        ) {
            if (value == 0) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        value.toFloat()
                    )
                textView.text = Utilities.convertNumbersToArabic(
                    value.toString(),
                    preferenceHelper.locale
                )
            }
        }
    }
}
