/*
 * Fills a TransactionView from a TransactionModel, with one extension function per screen:
 * marketplace, upcoming, past, requested, payment history, view loads and load details. Every one
 * of these sets the load type, locations, truck icon and label, truck count, weight in tons and
 * commodity, and then adds its screen's own fields, such as reference id, status, financial
 * summary or jobs progress. Private helpers pick the truck icon and label from the transaction
 * type and country, the truck count from the display type, and the price from the app.
 * canDisplayLoadPrice decides whether the upcoming and past screens show a price at all.
 */
package com.evdezo.transactions_api_module.utils

import com.evdezo.base_module.model.CarrierMetadata
import com.evdezo.base_module.utilities.enums.CarrierType
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.components.transaction.TransactionView
import com.evdezo.transactions_api_module.ui.components.transaction.constants.TransactionType

/**
 * Marketplace binding: shows the bid count and the raw price, and calls setLoadType without the
 * extra flag, with no reference id or transaction type chips.
 */
fun TransactionView.setMarketplaceInfo(transaction: TransactionModel,
                                       type: EnumDisplayTransactionsType,
                                       preferenceHelper: BaseModelPreferenceHelper) {
    val transactionType = transaction.enumTransactionType
    setLoadType(transactionType)
    setNumberOfRequests(transaction.numberOfBids)
    // The displayed price always includes the bonus, so a price of 1000 with a bonus of 200 shows
    // 1200.
    setPrice(transaction.price + transaction.bonus)
    setPriceUnit(transaction.pricingUnit.name)
    setLocations(transactionType, transaction.addressesList)
    val truckTypeIcon = getTruckTypeIconRes(transaction)
    val truckTypeText = getTruckTypeText(transaction, preferenceHelper)
    setTruckType(truckTypeIcon, truckTypeText)
    val numberOfTrucks = getNumberOfTrucks(transaction, type)
    // A count only appears when it is above one; for example 3 passes 3, while 1 or 0 passes null
    // instead of the number.
    if (numberOfTrucks > 1)
        setNumberOfTrucks(numberOfTrucks)
    else
        setNumberOfTrucks(null)
    setWeight(transaction.weightAsDouble)
    setWeightUnit(context.getString(R.string.unit_ton))
    setCommodity(transaction.commodityModel.name)
}

/**
 * Upcoming binding: adds transaction type chips, reference id and load status from the shift
 * status; the price is shown only when canDisplayLoadPrice allows it, and its value comes from
 * getPrice.
 */
fun TransactionView.setUpcomingLoadsInfo(appName: EnumAppName,
                                         transaction: TransactionModel,
                                         type: EnumDisplayTransactionsType,
                                         preferenceHelper: BaseModelPreferenceHelper) {
    val transactionType = transaction.enumTransactionType
    setLoadType(transactionType, true)
    setTransactionTypes(TransactionType.from(appName, transaction))
    setReferenceId(transaction.id)
    // When the price is not allowed, both price and unit are set to null explicitly, so they are
    // cleared together rather than left as they were.
    if (canDisplayLoadPrice(appName, type)) {
        setPrice(getPrice(transaction, appName))
        setPriceUnit(transaction.pricingUnit.name)
    } else {
        setPrice(null)
        setPriceUnit(null)
    }
    setLocations(transactionType, transaction.addressesList)
    val truckTypeIcon = getTruckTypeIconRes(transaction)
    val truckTypeText = getTruckTypeText(transaction, preferenceHelper)
    setTruckType(truckTypeIcon, truckTypeText)
    val numberOfTrucks = getNumberOfTrucks(transaction, type)
    if (numberOfTrucks > 1)
        setNumberOfTrucks(numberOfTrucks)
    else
        setNumberOfTrucks(null)
    setWeight(transaction.weightAsDouble)
    setWeightUnit(context.getString(R.string.unit_ton))
    setCommodity(transaction.commodityModel.name)
    setLoadStatus(appName, transaction.enumShiftStatus)
}

/**
 * Past binding: same as upcoming, plus a date taken from the first address.
 */
fun TransactionView.setPastLoadsInfo(appName: EnumAppName,
                                     transaction: TransactionModel,
                                     type: EnumDisplayTransactionsType,
                                     preferenceHelper: BaseModelPreferenceHelper) {
    val transactionType = transaction.enumTransactionType
    setLoadType(transactionType, true)
    setTransactionTypes(TransactionType.from(appName, transaction))
    setReferenceId(transaction.id)
    // Requires at least one address; indexing an empty list here throws before anything after this
    // line is bound.
    val firstAddress = transaction.addressesList[0]
    setDate(firstAddress.dateTime)
    if (canDisplayLoadPrice(appName, type)) {
        setPrice(getPrice(transaction, appName))
        setPriceUnit(transaction.pricingUnit.name)
    } else {
        setPrice(null)
        setPriceUnit(null)
    }
    setLocations(transactionType, transaction.addressesList)
    val truckTypeIcon = getTruckTypeIconRes(transaction)
    val truckTypeText = getTruckTypeText(transaction, preferenceHelper)
    setTruckType(truckTypeIcon, truckTypeText)
    val numberOfTrucks = getNumberOfTrucks(transaction, type)
    if (numberOfTrucks > 1)
        setNumberOfTrucks(numberOfTrucks)
    else
        setNumberOfTrucks(null)
    setWeight(transaction.weightAsDouble)
    setWeightUnit(context.getString(R.string.unit_ton))
    setCommodity(transaction.commodityModel.name)
    setLoadStatus(appName, transaction.enumShiftStatus)
}

/**
 * Requested binding: always shows price plus bonus whatever the app, and ends with the bid status
 * instead of the load status.
 */
fun TransactionView.setRequestedLoadsInfo(appName: EnumAppName,
                                          transaction: TransactionModel,
                                          type: EnumDisplayTransactionsType,
                                          preferenceHelper: BaseModelPreferenceHelper) {
    val transactionType = transaction.enumTransactionType
    setLoadType(transactionType, true)
    setTransactionTypes(TransactionType.from(appName, transaction))
    setReferenceId(transaction.id)
    setPrice(transaction.price + transaction.bonus)
    setPriceUnit(transaction.pricingUnit.name)
    setLocations(transactionType, transaction.addressesList)
    val truckTypeIcon = getTruckTypeIconRes(transaction)
    val truckTypeText = getTruckTypeText(transaction, preferenceHelper)
    setTruckType(truckTypeIcon, truckTypeText)
    val numberOfTrucks = getNumberOfTrucks(transaction, type)
    if (numberOfTrucks > 1)
        setNumberOfTrucks(numberOfTrucks)
    else
        setNumberOfTrucks(null)
    setWeight(transaction.weightAsDouble)
    setWeightUnit(context.getString(R.string.unit_ton))
    setCommodity(transaction.commodityModel.name)
    setBiddingStatus(transaction.bidStatus)
}

/**
 * Payment history binding: sets no price or unit on the main row; the amounts go into the
 * financial summary block instead, along with the date of the first address.
 */
fun TransactionView.setPaymentHistoryInfo(appName: EnumAppName,
                                          transaction: TransactionModel,
                                          type: EnumDisplayTransactionsType,
                                          preferenceHelper: BaseModelPreferenceHelper) {
    val transactionType = transaction.enumTransactionType
    setLoadType(transactionType, true)
    setReferenceId(transaction.id)
    // Same precondition as the past screen: the address list must not be empty.
    val firstAddress = transaction.addressesList[0]
    setDate(firstAddress.dateTime)
    setLocations(transactionType, transaction.addressesList)
    val truckTypeIcon = getTruckTypeIconRes(transaction)
    val truckTypeText = getTruckTypeText(transaction, preferenceHelper)
    setTruckType(truckTypeIcon, truckTypeText)
    val numberOfTrucks = getNumberOfTrucks(transaction, type)
    if (numberOfTrucks > 1)
        setNumberOfTrucks(numberOfTrucks)
    else
        setNumberOfTrucks(null)
    setWeight(transaction.weightAsDouble)
    setWeightUnit(context.getString(R.string.unit_ton))
    setCommodity(transaction.commodityModel.name)
    setLoadStatus(appName, transaction.enumShiftStatus)
    setCarrierName(transaction.shipperModel.entityName)
    // Inside this block the receiver is the financial summary, so these setPrice calls target the
    // summary rather than the TransactionView, and show is called on what editFinancialSummary
    // returns once the block has run.
    editFinancialSummary {
        val financialBreakdownSummary = transaction.financialBreakdownSummary
        this.setPrice(financialBreakdownSummary.price.toDouble())
        this.setCuts(financialBreakdownSummary.deductions.toDouble())
        this.setFees(financialBreakdownSummary.fees.toDouble())
        this.setTotal(financialBreakdownSummary.total.toDouble())
    }.show()
}

/**
 * View loads binding: like the marketplace row, with transaction type chips, shipper name and
 * per-status job counters added.
 */
fun TransactionView.setViewLoadsInfo(appName: EnumAppName,
                                     transaction: TransactionModel,
                                     type: EnumDisplayTransactionsType,
                                     preferenceHelper: BaseModelPreferenceHelper) {
    val transactionType = transaction.enumTransactionType
    setLoadType(transactionType)
    setTransactionTypes(TransactionType.from(appName, transaction))
    setNumberOfRequests(transaction.numberOfBids)
    setPrice(transaction.price + transaction.bonus)
    setPriceUnit(transaction.pricingUnit.name)
    setLocations(transactionType, transaction.addressesList)
    val truckTypeIcon = getTruckTypeIconRes(transaction)
    val truckTypeText = getTruckTypeText(transaction, preferenceHelper)
    setTruckType(truckTypeIcon, truckTypeText)
    val numberOfTrucks = getNumberOfTrucks(transaction, type)
    if (numberOfTrucks > 1)
        setNumberOfTrucks(numberOfTrucks)
    else
        setNumberOfTrucks(null)
    setWeight(transaction.weightAsDouble)
    setWeightUnit(context.getString(R.string.unit_ton))
    setCommodity(transaction.commodityModel.name)
    setShipperName(transaction.shipperModel.entityName)
    editJobsProgress {
        // The breakdown is read with safe calls, so when it is null each of the four counters
        // receives null.
        val jobsStatusBreakdownModel = transaction.jobsStatusBreakdownModel
        this.setNewTransactionsCount(jobsStatusBreakdownModel?.newTransactions)
        this.setCompletedTransactionsCount(jobsStatusBreakdownModel?.completedTransactions)
        this.setInProgressTransactionsCount(jobsStatusBreakdownModel?.inProgressTransactions)
        this.setCanceledTransactionsCount(jobsStatusBreakdownModel?.cancelledTransactions)
    }
}

/**
 * Load details binding: combines the reference id, bid count, load status, shipper name and job
 * counters; the price is always price plus bonus, not gated by canDisplayLoadPrice.
 */
fun TransactionView.setViewLoadDetailsInfo(appName: EnumAppName,
                                           transaction: TransactionModel,
                                           type: EnumDisplayTransactionsType,
                                           preferenceHelper: BaseModelPreferenceHelper) {
    val transactionType = transaction.enumTransactionType
    setLoadType(transactionType, true)
    setTransactionTypes(TransactionType.from(appName, transaction))
    setReferenceId(transaction.id)
    setNumberOfRequests(transaction.numberOfBids)
    setPrice(transaction.price + transaction.bonus)
    setPriceUnit(transaction.pricingUnit.name)
    setLocations(transactionType, transaction.addressesList)
    val truckTypeIcon = getTruckTypeIconRes(transaction)
    val truckTypeText = getTruckTypeText(transaction, preferenceHelper)
    setTruckType(truckTypeIcon, truckTypeText)
    val numberOfTrucks = getNumberOfTrucks(transaction, type)
    if (numberOfTrucks > 1)
        setNumberOfTrucks(numberOfTrucks)
    else
        setNumberOfTrucks(null)
    setWeight(transaction.weightAsDouble)
    setWeightUnit(context.getString(R.string.unit_ton))
    setCommodity(transaction.commodityModel.name)
    setLoadStatus(appName, transaction.enumShiftStatus)
    setShipperName(transaction.shipperModel.entityName)
    editJobsProgress {
        val jobsStatusBreakdownModel = transaction.jobsStatusBreakdownModel
        this.setNewTransactionsCount(jobsStatusBreakdownModel?.newTransactions)
        this.setCompletedTransactionsCount(jobsStatusBreakdownModel?.completedTransactions)
        this.setInProgressTransactionsCount(jobsStatusBreakdownModel?.inProgressTransactions)
        this.setCanceledTransactionsCount(jobsStatusBreakdownModel?.cancelledTransactions)
    }
}

/**
 * GO, Shipper and Partner always show the price and ignore the display type. Carrier shows it only
 * when its metadata type is IO. Any other app shows it unless the display type is one of the seven
 * shipment list types below; for example, ShipperShipments gives false.
 */
fun canDisplayLoadPrice(appName: EnumAppName, type: EnumDisplayTransactionsType): Boolean {
    return when (appName) {
        EnumAppName.GO, EnumAppName.Shipper, EnumAppName.Partner -> true
        EnumAppName.Carrier -> {
            // Metadata is fetched from the app enum by this string key; if it is missing, the
            // null-safe comparison below yields false, so the carrier sees no price.
            val metadata = appName.getMetadata("com.evdezo.base_module.model.CarrierMetadata.KEY_CARRIER_METADATA",
                    CarrierMetadata::class.java)
            metadata?.type == CarrierType.IO
        }
        else -> {
            type != EnumDisplayTransactionsType.CarrierShipment
                    && type != EnumDisplayTransactionsType.PartnerShipment
                    && type != EnumDisplayTransactionsType.FilteredCarrierShipment
                    && type != EnumDisplayTransactionsType.FilteredPartnerShipment
                    && type != EnumDisplayTransactionsType.ShipperShipments
                    && type != EnumDisplayTransactionsType.FilteredShipperShipments
                    && type != EnumDisplayTransactionsType.OnGoingShipperShipments
        }
    }
}

/**
 * Returns a string resource id, not a drawable: Import and Export use the container storage glyph,
 * and every other type uses the vehicle type glyph.
 */
private fun getTruckTypeIconRes(transaction: TransactionModel): Int {
    val transactionType = transaction.enumTransactionType
    return if (transactionType == EnumTransactionType.Import || transactionType == EnumTransactionType.Export)
        R.string.fa_container_storage
    else
        R.string.fa_vehicle_type
}

/**
 * Import and Export always use the container type name. Other types use the container name only in
 * Saudi or Pakistan, and only when it is non-null and non-empty, falling back to the vehicle type
 * name; every other country always gets the vehicle type name.
 */
private fun getTruckTypeText(transaction: TransactionModel, preferenceHelper: BaseModelPreferenceHelper): String {
    val transactionType = transaction.enumTransactionType
    return if (transactionType == EnumTransactionType.Import || transactionType == EnumTransactionType.Export) {
        transaction.containerType.name
    } else {
        val containerType = transaction.containerType
        if (preferenceHelper.country == EnumCountry.Saudi || preferenceHelper.country == EnumCountry.Pakistan) {
            // An empty container name counts as absent, so a domestic load in Pakistan with a
            // blank container name shows its vehicle type instead.
            if (containerType != null && containerType.name.isNotEmpty()) {
                containerType.name
            } else
                transaction.vehicleType.name
        } else
            transaction.vehicleType.name
    }
}

/**
 * DisplayAllJobs counts every job in the breakdown, while other displays count only the available
 * ones; a load with 5 jobs and 2 still available shows 5 in the first case and 2 otherwise.
 */
private fun getNumberOfTrucks(transaction: TransactionModel, type: EnumDisplayTransactionsType): Int {
    return if (type == EnumDisplayTransactionsType.DisplayAllJobs)
        transaction.jobsStatusBreakdownModel.numberOfTransactions
    else
        transaction.numberOfAvailableTransactions;
}

/**
 * Used only by the upcoming and past screens once the price is allowed: the Shipper app sees the
 * selling price, and every other app sees price plus bonus.
 */
private fun getPrice(transaction: TransactionModel, appName: EnumAppName): Double {
    return if (appName == EnumAppName.Shipper)
        transaction.sellingPrice
    else
        transaction.bonus + transaction.price
}
