/*
 * Builds a transaction card from an inflated layout whose header, footer and locations sections
 * are each handed to a delegate, and exposes setters that forward to the matching delegate.
 * Construction runs in a fixed order: inflate the layout, wrap the three sections, then read the
 * XML attributes, push them through the delegates and recycle the TypedArray. Callers then fill in
 * data through the public setters. They can also edit the footer's financial summary and jobs
 * progress bar in place through the two edit methods, which run a block on the footer's object and
 * return it.
 */
package com.evdezo.transactions_api_module.ui.components.transaction

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.controllers.bidding.EnumBiddingStatus
import com.evdezo.transactions_api_module.ui.components.transaction.adapter.LocationsInteractor
import com.evdezo.transactions_api_module.ui.components.transaction.constants.TransactionType
import com.evdezo.transactions_api_module.ui.components.transaction.delegate.FinancialSummaryEditor
import com.evdezo.transactions_api_module.ui.components.transaction.delegate.TransactionViewFooterDelegate
import com.evdezo.transactions_api_module.ui.components.transaction.delegate.TransactionViewHeaderDelegate
import com.evdezo.transactions_api_module.ui.components.transaction.delegate.TransactionViewLocationsDelegate

class TransactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val headerViewsDelegate: TransactionViewHeaderDelegate
    private val footerViewsDelegate: TransactionViewFooterDelegate
    private val locationsDelegate: TransactionViewLocationsDelegate

    /**
     * The delegates must exist before the attribute readers run, since both readers call into
     * them.
     */
    init {
        val view = createView(context = context)

        headerViewsDelegate = view.findViewById<View>(R.id.layout_transaction_header).let { headerView ->
            TransactionViewHeaderDelegate.from(headerView)
        }
        footerViewsDelegate = view.findViewById<View>(R.id.layout_transaction_footer).let { footerView ->
            TransactionViewFooterDelegate.from(footerView)
        }
        locationsDelegate = view.findViewById<View>(R.id.layout_transaction_locations).let { locationsView ->
            TransactionViewLocationsDelegate.from(locationsView)
        }

        // Locations have no XML attributes here; only header and footer values are taken from the
        // TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.TransactionView, 0, 0).also { typedArray ->
            setHeaderValues(typedArray)
            setFooterValues(typedArray)
            typedArray.recycle()
        }
    }

    //region TransactionView locations

    fun setLocations(type: EnumTransactionType, locations: List<LocationModel>) {
        return locationsDelegate.setLocations(type, locations)
    }

    fun setLocationsInteractor(interactor: LocationsInteractor?) {
        return locationsDelegate.setLocationsInteractor(interactor)
    }

    //endregion TransactionView locations

    //region TransactionView header

    fun setPrice(price: Double?) {
        headerViewsDelegate.setPrice(price)
    }

    @JvmOverloads
    fun setLoadType(type: EnumTransactionType, shorten: Boolean = false) {
        headerViewsDelegate.setLoadType(type = type, shorten = shorten)
    }

    fun setPriceUnit(priceUnit: String?) {
        headerViewsDelegate.setPriceUnit(priceUnit)
    }

    /**
     * Takes a non-null Int, while the XML path in setHeaderValues passes null straight to the
     * header delegate when the attribute is unset.
     */
    fun setNumberOfRequests(numberOfRequests: Int) {
        headerViewsDelegate.setNumberOfRequests(numberOfRequests)
    }

    fun setReferenceId(referenceId: String?) {
        headerViewsDelegate.setReferenceId(referenceId)
    }

    fun setCarrierName(carrier: String?) {
        footerViewsDelegate.setCarrierName(carrier)
    }

    fun setShipperName(shipper: String?) {
        footerViewsDelegate.setShipperName(shipper)
    }

    fun editFinancialSummary(
        block: FinancialSummaryEditor.() -> Unit
    ): FinancialSummaryEditor {
        // The block runs with the footer's financial summary as receiver, and the same object is
        // returned so callers can keep a reference for later edits.
        footerViewsDelegate.financialSummaryDelegate.apply {
            block()
            return this
        }
    }

    /**
     * Works like editFinancialSummary, but on the footer's JobsProgressBar; for example,
     * editJobsProgress { setNewTransactionsCount(3) } updates the bar shown in the footer and
     * returns it.
     */
    fun editJobsProgress(block: JobsProgressBar.() -> Unit): JobsProgressBar {
        footerViewsDelegate.jobsProgressBar.apply {
            block()
            return this
        }
    }

    fun setTransactionTypes(transactionTypes: List<TransactionType>?) {
        headerViewsDelegate.setTransactionTypes(transactionTypes)
    }

    fun setDate(date: String?) {
        headerViewsDelegate.setDate(date)
    }

    //endregion TransactionView header

    //region TransactionView Footer

    fun setWeight(weight: Double) {
        footerViewsDelegate.setWeight(weight = weight)
    }

    fun setCommodity(commodityName: String?) {
        footerViewsDelegate.setCommodity(commodityName)
    }

    fun setNumberOfTrucks(numberOfTrucks: Int?) {
        footerViewsDelegate.setNumberOfTrucks(numberOfTrucks = numberOfTrucks)
    }

    fun setWeightUnit(weightUnit: String?) {
        footerViewsDelegate.setWeightUnit(weightUnit)
    }

    /**
     * Set the type of truck
     * @param iconRes The icon of the truck
     * @param truckType The text of the truck
     * */
    fun setTruckType(@DrawableRes iconRes: Int?, truckType: String?) {
        // Forwards the resource id; the String overload further down is the form that the XML
        // attribute path uses.
        footerViewsDelegate.setTruckType(iconRes, truckType)
    }

    fun setLoadStatus(appName: EnumAppName, enumShipmentStatus: EnumShipmentStatus?) {
        footerViewsDelegate.setLoadStatus(appName, enumShipmentStatus)
    }

    fun setBiddingStatus(enumBiddingStatus: EnumBiddingStatus?) {
        footerViewsDelegate.setBiddingStatus(enumBiddingStatus)
    }

    fun setTruckType(icon: String?, truckType: String?) {
        footerViewsDelegate.setTruckType(icon, truckType)
    }
    //endregion TransactionView Footer

    /********************v UTIL  SECTION v ********************/

    private fun createView(context: Context): View {
        val layoutInflater = LayoutInflater.from(context)
        return layoutInflater.inflate(
            R.layout.view_transaction,
            this,
            true
        )
    }

    private fun setHeaderValues(typedArray: TypedArray) {
        headerViewsDelegate.apply {
            // A missing price attribute yields 0f, so the header receives 0.0 rather than null.
            setPrice(price = typedArray.getFloat(R.styleable.TransactionView_price, 0f).toDouble())
            // The explicit label calls this view's setLoadType, so the view's default shorten =
            // false is used instead of the header delegate's method that the apply block would
            // otherwise pick.
            this@TransactionView.setLoadType(
                EnumTransactionType.fromXmlEnumValue(
                    typedArray.getInt(R.styleable.TransactionView_loadType, 2)
                )
            )
            // Int.MIN_VALUE marks an unset attribute
            typedArray.getInt(
                R.styleable.TransactionView_numberOfRequests,
                Int.MIN_VALUE
            ).let { numberOfRequests ->
                setNumberOfRequests(
                    if (numberOfRequests != Int.MIN_VALUE) {
                        numberOfRequests
                    } else {
                        null
                    }
                )
            }
        }
    }

    private fun setFooterValues(typedArray: TypedArray) {
        footerViewsDelegate.apply {
            // Inside run the TypedArray is the innermost receiver, so getFloat, getString and
            // getInt read attributes, while setWeight, setCommodity, setNumberOfTrucks and
            // setTruckType resolve to the footer delegate.
            typedArray.run {
                setWeight(weight = getFloat(R.styleable.TransactionView_weight, 0f).toDouble())
                setCommodity(
                    commodityName = getString(R.styleable.TransactionView_commodity)
                )
                // Unlike numberOfRequests, an unset truck count is not mapped to null: the
                // delegate receives 0.
                setNumberOfTrucks(
                    numberOfTrucks = getInt(R.styleable.TransactionView_numberOfTrucks, 0)
                )
                // getString returns null for an attribute absent from the XML, so either the icon
                // or the text may reach setTruckType as null.
                getString(R.styleable.TransactionView_truckTypeText).let { typeText ->
                    setTruckType(
                        icon = getString(R.styleable.TransactionView_truckTypeIcon),
                        truckType = typeText
                    )
                }
            }
        }
    }
}
