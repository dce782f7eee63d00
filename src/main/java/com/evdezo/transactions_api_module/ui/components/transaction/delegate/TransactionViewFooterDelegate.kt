package com.evdezo.transactions_api_module.ui.components.transaction.delegate

import android.content.res.TypedArray
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.evdezo.base_module.components.text_views.FaTextView
import com.evdezo.base_module.utilities.clear
import com.evdezo.base_module.utilities.clearDrawables
import com.evdezo.base_module.utilities.clearText
import com.evdezo.base_module.utilities.getColor
import com.evdezo.base_module.utilities.getStringOrNull
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.setInvisible
import com.evdezo.base_module.utilities.setVisible
import com.evdezo.base_module.utilities.toCommaSeparatedString
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.base_module.utilities.fontAwesome.IconStyle
import com.evdezo.base_module.utilities.fontAwesome.setFaIcon
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus
import com.evdezo.transactions_api_module.ui.components.transaction.JobsProgressBar

/**
 * [TransactionViewFooterDelegate] Defines a managing delegate responsible for handling the job View's footer
 */
internal class TransactionViewFooterDelegate(jobViewFooter: View) {

    // region [Fields]

    /**
     * [jobsProgressBar] The [JobsProgressBar] view that displays the transaction's jobs completed progress
     */
    @JvmField
    val jobsProgressBar: JobsProgressBar =
        jobViewFooter.findViewById<JobsProgressBar>(R.id.pb_transaction_jobs)

    /**
     * [weightTextView] The [TextView] view used to display the transaction's weight
     */
    private val weightTextView: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_weight)

    /**
     * [loadStatusTextView] The [TextView] view used to display the transaction's load's status
     */
    private val loadStatusTextView: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_load_status)

    /**
     * [shipperNameTextView] The [TextView] view used to display the transaction's shipper name
     */
    private val shipperNameTextView: TextView =
        jobViewFooter.findViewById<FaTextView>(R.id.tv_transaction_shipper_name)

    /**
     * [carrierNameTextView] The [TextView] view used to display the transaction's carrier name
     */
    private val carrierNameTextView: TextView =
        jobViewFooter.findViewById<FaTextView>(R.id.tv_transaction_carrier_name)

    /**
     * [commodityTextView] The [TextView] view used to display the transaction's commodity
     */
    private val commodityTextView: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_commodity)

    /**
     * [truckTypeTextView] The [TextView] view used  to display the transaction's truck type
     */
    private val truckTypeTextView: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_truck_type)

    /**
     * [weightUnitTextView] The [TextView] view used to display the transaction's weight unit
     */
    private val weightUnitTextView: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_weight_unit)

    /**
     * [biddingStatusTextView] The [TextView] view used to display the transaction's bidding status
     */
    private val biddingStatusTextView: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_bidding_status)

    /**
     * [loadStatusIndicatorView] The [View] view used to indicate the transaction's load status
     */
    private val loadStatusIndicatorView: View =
        jobViewFooter.findViewById<View>(R.id.view_transaction_load_status_indicator)

    /**
     * [numberOfTrucksTextView] The [TextView] view used to display the number of trucks in the
     * transaction
     */
    private val numberOfTrucksTextView: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_number_of_trucks)

    /**
     * [biddingStatusIndicatorView] The [View] view used to indicate the transaction's bidding status
     */
    private val biddingStatusIndicatorView: View =
        jobViewFooter.findViewById<View>(R.id.view_transaction_bidding_status_indicator)

    /**
     * [weightCommodityDivider] The [TextView] view used as a divider that separates the weight and commodity values
     */
    private val weightCommodityDivider: TextView =
        jobViewFooter.findViewById<TextView>(R.id.tv_transaction_weight_commodity_divider)

    /**
     * [financialSummaryDelegate] The [TransactionViewFinancialSummaryDelegate] delegate that allows displaying & modifying the
     * transactions financial summary
     */
    @JvmField
    val financialSummaryDelegate =
        TransactionViewFinancialSummaryDelegate.from(jobViewFooter)

    // endregion [Fields]

    // region [Editing functions]

    /**
     * Sets the transaction's [commodity]
     * @param commodity The transaction's commodity text / short description
     */
    internal fun setCommodity(commodity: String?) = when {
        // Null, empty or whitespace-only text hides both the commodity and its divider.
        commodity.isNullOrBlank() -> {
            commodityTextView.setGone()
            weightCommodityDivider.setGone()
        }
        else -> {
            // The divider only appears when weight is already visible, so setWeight must run
            // before setCommodity or the divider stays hidden.
            if (weightTextView.isVisible) weightCommodityDivider.setVisible()
            commodityTextView.setVisible()
            commodityTextView.text = commodity
        }
    }

    /**
     * Sets the transaction's weight [unit] description
     * @param unit The transaction's weight unit description
     */
    internal fun setWeightUnit(unit: String?) {
        // Shown even for a null unit, which leaves the view visible with no text.
        weightUnitTextView.setVisible()
        weightUnitTextView.text = unit
    }

    /**
     * Binds the specified [faClass] and [text] to the transaction's truck type
     * @param faClass [String] Indicates  the truck type FontAwesome class
     * @param text [String] Indicates the truck type short text description
     */
    internal fun setTruckType(faClass: String?, text: String?) {
        when {
            // Invisible rather than gone, so the truck type keeps its space in the layout when
            // there is nothing to show.
            faClass == null && text == null -> {
                truckTypeTextView.clear()
                truckTypeTextView.setInvisible()
            }
            // Drawables are cleared so an icon from an earlier binding does not stay next to the
            // new text.
            faClass == null && text != null -> {
                truckTypeTextView.clearDrawables()
                truckTypeTextView.text = text
                truckTypeTextView.setVisible()
            }
            // Text is cleared so earlier text does not stay beside the new icon.
            text == null && faClass != null -> {
                truckTypeTextView.clearText()
                truckTypeTextView.setFaIcon(faClass, IconStyle.Solid)
                truckTypeTextView.setVisible()
            }
            else -> {
                truckTypeTextView.text = text
                // Safe to assert here because the earlier branches cover every case where faClass
                // is null.
                truckTypeTextView.setFaIcon(faClass!!, IconStyle.Solid)
                truckTypeTextView.setVisible()
            }
        }
    }

    /**
     * Sets the transaction's [weight] value to display
     * @param weight The transaction's weight value to display
     */
    internal fun setWeight(weight: Double) {
        weightTextView.setVisible()
        // Negative weights display as zero.
        weightTextView.text = maxOf(0.toDouble(), weight).toCommaSeparatedString()
        weightTextView.setFaIcon(R.string.fa_transaction_load_weight, IconStyle.Solid)
    }

    /**
     * Sets the transaction's [numberOfTrucks] value to display
     * @param numberOfTrucks The transaction's trucks value to display
     */
    internal fun setNumberOfTrucks(numberOfTrucks: Int?) = when {
        // Only null hides the count; zero is still shown.
        null == numberOfTrucks -> numberOfTrucksTextView.setGone()
        else -> {
            // Negative counts display as zero, e.g. -3 shows as 0 in the prefixed text.
            val number = maxOf(0, numberOfTrucks)
            numberOfTrucksTextView.setVisible()
                numberOfTrucksTextView.text = numberOfTrucksTextView.context.getString(
                    R.string.text_load_number_of_trucks_prefix,
                    number.toCommaSeparatedString()
                )
        }
    }

    /**
     * Binds the specified [textId] and [text] to the transaction's truck type
     * @param textId [Int] The resource ID of the truck type's icon text (font awesome class)
     * @param text [String] The truck type's short text description
     */
    internal fun setTruckType(textId: Int?, text: String?) =
        setTruckType(
            faClass = truckTypeTextView.getStringOrNull(textId),
            text = text
        )

    /**
     * Sets the job's load status
     * @param appName [EnumAppName] Indicates which app is displaying the status
     * @param status [EnumShipmentStatus] The [status] to display. May be null, to hide
     */
    internal fun setLoadStatus(appName: EnumAppName, status: EnumShipmentStatus?) {
        when {
            null == status -> {
                loadStatusTextView.setGone()
                loadStatusIndicatorView.setGone()
            }
            else -> {
                // Indicator and text use the same colour resource so they always match for a given
                // status.
                val statusColor = EnumShipmentStatus.getStatusColorRes(status)
                loadStatusIndicatorView.setVisible()
                loadStatusIndicatorView.setBackgroundColor(
                    loadStatusIndicatorView.getColor(statusColor)
                )
                loadStatusTextView.setVisible()
                loadStatusTextView.setTextColor(loadStatusTextView.getColor(statusColor))
                loadStatusTextView.text = when (appName) {
                    // GO and Ops show the ops wording of the status; every other app shows the
                    // standard wording.
                    EnumAppName.GO, EnumAppName.Ops -> {
                        EnumShipmentStatus.getOpsStatusValue(loadStatusTextView.context, status)
                    }
                    else -> EnumShipmentStatus.getStatusValue(loadStatusTextView.context, status)
                }
            }
        }
    }

    /**
     * Sets a transaction's bidding [status]
     * @param status The job's bidding status
     */
    internal fun setBiddingStatus(status: EnumBiddingStatus?) {
        when {
            null == status -> {
                biddingStatusTextView.setGone()
                biddingStatusIndicatorView.setGone()
            }
            else -> {
                // The colour is used for both indicator background and text so the two always
                // match.
                val textColor =
                    EnumBiddingStatus.getAwesomeTextColors(biddingStatusTextView.context, status)
                biddingStatusIndicatorView.setVisible()
                biddingStatusIndicatorView.setBackgroundColor(textColor)
                biddingStatusTextView.setVisible()
                biddingStatusTextView.setTextColor(textColor)
                biddingStatusTextView.text =
                    EnumBiddingStatus.getBidStatusValue(biddingStatusTextView.context, status)
            }
        }
    }

    /**
     * Sets the job's carrier [name]
     * @param name The carrier's name
     */
    internal fun setCarrierName(name: String?) = when {
        // Text is cleared as well as hidden so a recycled view cannot show an earlier carrier if
        // it is made visible without a new name.
        name.isNullOrBlank() -> {
            carrierNameTextView.setGone()
            carrierNameTextView.clearText()
        }
        else -> {
            carrierNameTextView.setVisible()
            carrierNameTextView.text = name
        }
    }

    /**
     * Sets the job's shipper [name]
     * @param name The shipper's name
     */
    internal fun setShipperName(name: String?) = when {
        // Same as the carrier name: blank hides the view and clears any earlier shipper text.
        name.isNullOrBlank() -> {
            shipperNameTextView.setGone()
            shipperNameTextView.clearText()
        }
        else -> {
            shipperNameTextView.setVisible()
            shipperNameTextView.text = name
        }
    }

    /**
     * Specifies a path for editing the transaction's financial summary
     * @param block [FinancialSummaryEditor.() -> Unit] A block containing the required code to exec
     * @return The transaction's financial summary delegate
     */
    internal fun editFinancialSummary(block: FinancialSummaryEditor.() -> Unit) =
        financialSummaryDelegate.apply { block() }

    /**
     * Specifies a path for editing the transaction's jobs progress
     * @param block [JobsProgressBar.() -> Unit] A block containing the required code to exec
     * @return The transaction's jobs progress view
     */
    internal fun editJobsProgress(block: JobsProgressBar.() -> Unit): JobsProgressBar =
        jobsProgressBar.apply { block() }

    // endregion [Editing functions]

    // region [Extraction functions]

    /**
     * Extracts the job's [weight] from the specified [typedArray]
     * @param typedArray [TypedArray] Indicates the current typed array to extract the value from
     * @param weight [Double.() -> Unit] A block that will handle the weight value
     */
    internal fun extractWeight(typedArray: TypedArray, weight: Double.() -> Unit) =
        weight(typedArray.getFloat(R.styleable.TransactionView_weight, 0F).toDouble())

    /**
     * Extracts the job's [commodity] from the specified [typedArray]
     * @param typedArray [TypedArray] Indicates the current typed array to extract the value from
     * @param commodity [String.() -> Unit] A block that will handle the commodity value
     */
    internal fun extractCommodity(typedArray: TypedArray, commodity: String?.() -> Unit) =
        commodity(typedArray.getString(R.styleable.TransactionView_commodity))

    /**
     * Extracts the job's [numberOfTrucks] from the specified [typedArray]
     * @param typedArray [TypedArray] Indicates the current typed array to extract the value from
     * @param numberOfTrucks [Int.() -> Unit] A block that will handle the numberOfTrucks value
     */
    internal fun extractNumberOfTrucks(typedArray: TypedArray, numberOfTrucks: Int.() -> Unit) =
        numberOfTrucks(typedArray.getInt(R.styleable.TransactionView_numberOfTrucks, 0))

    /**
     * Extracts the job's [truckType] from the specified [typedArray]
     * @param typedArray [TypedArray] Indicates the current typed array to extract the value from
     * @param truckType [String?.(truckTypeText: String?) -> Unit] A block that will handle the truckType information
     */
    internal fun extractTruckType(
        typedArray: TypedArray,
        truckType: String?.(truckTypeText: String?) -> Unit
    ) = truckType(
        typedArray.getString(R.styleable.TransactionView_truckTypeIcon),
        typedArray.getString(R.styleable.TransactionView_truckTypeText)
    )

    // endregion [Extraction functions]

    companion object {

        // region [ Recyclable ViewHolder functions ]

        /**
         * Creates a new [TransactionViewFooterDelegate] from the specified [jobViewFooter] parent view
         * @param jobViewFooter The parent [View] that holds the delegate's sub-views
         * @return A new instance of [TransactionViewFooterDelegate] associated to the specified [jobViewFooter]
         */
        internal fun from(jobViewFooter: View): TransactionViewFooterDelegate =
            TransactionViewFooterDelegate(jobViewFooter)

        // endregion [ Recyclable ViewHolder functions ]
    }
}
