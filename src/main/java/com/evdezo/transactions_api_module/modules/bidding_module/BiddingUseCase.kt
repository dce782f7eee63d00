/*
 * Wraps a BiddingRepository for the bidding screens. It decides whether a transaction's vehicle
 * type belongs to a different category from the repository's vehicle type, and maps the country
 * and transaction type to resource ids. It also gathers carrier bid requests in a shared list and
 * sends bid or assignment requests through the repository.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

import android.location.Location
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.enums.EnumLegTypes
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.enums.EnumAssignedCarriersStates
import com.evdezo.transactions_api_module.model.SuggestedCarrierModel
import com.evdezo.transactions_api_module.model.TransactionModel

class BiddingUseCase(private val biddingRepository: BiddingRepository) {
    /**
     * Shared mutable state: both addCarrierBidRequest overloads append to it and
     * resetCarrierBidRequest empties it, so requests build up across calls until a reset.
     */
    var carrierBidRequestsList: MutableList<CarrierBidRequest> = arrayListOf()
    /**
     * Returns true only in the Carrier app, when the two vehicle keys differ ignoring case and the
     * transaction's vehicle type is not in the same category as the repository's.
     */
    fun isDifferentVehicleType(
        transactionModel: TransactionModel,
        enumAppName: EnumAppName
    ): Boolean {

        if (enumAppName != EnumAppName.Carrier)
            return false
        if (transactionModel.vehicleType == null || transactionModel.vehicleType.key == null)
            return false
        if (transactionModel.vehicleType.key.equals(
                biddingRepository.vehicleType?.key,
                true
            )
        )
            return false
        // Only reached when both keys are present and differ; the !! throws if the repository has
        // no categories loaded.
        val vehiclesCategories = biddingRepository.vehiclesCategories!!
        // The first category that holds either key decides. For example, with repository "truck",
        // transaction "van" and a first category [truck, trailer], only the repository key
        // matches, the loop stops and the method returns true. If neither key appears in any
        // category, it also returns true.
        for (categoryModel in vehiclesCategories) {
            var repositoryTypeInCategory = false//repository vehicle type found in this category
            var transactionTypeInCategory = false//transaction vehicle type found in this category
            for (vehicleModel in categoryModel.baseModelArrayList) {
                if (biddingRepository.vehicleType?.key.equals(vehicleModel.key, true))
                    repositoryTypeInCategory = true
                if (transactionModel.vehicleType.key.equals(vehicleModel.key, true))
                    transactionTypeInCategory = true
            }
            if (repositoryTypeInCategory && transactionTypeInCategory)//both in the same category
                return false
            if (repositoryTypeInCategory || transactionTypeInCategory)//only one of them in this category, so the categories differ
                break
        }
        return true
    }

    /**
     * Any country other than the three listed falls back to the Egypt currency string.
     */
    fun getCurrencyResource(): Int {
        return when (biddingRepository.country) {
            EnumCountry.Egypt -> R.string.currency_egypt
            EnumCountry.Saudi -> R.string.currency_saudi
            EnumCountry.Pakistan -> R.string.currency_pakistan
            else -> R.string.currency_egypt
        }
    }

    /**
     * Returns an icon glyph string id, a color id and a title string id for the given transaction
     * type, bundled in one TransactionTypeResources.
     */
    fun getTransactionTypeResources(enumTransactionType: EnumTransactionType): TransactionTypeResources {
        var icon = 0
        var color = 0
        var title = 0
        when (enumTransactionType) {
            EnumTransactionType.Export -> {
                icon = R.string.fa_ports_ship
                color = R.color.blue
                title = R.string.export_transaction
            }
            EnumTransactionType.Import -> {
                icon = R.string.fa_ports_import
                color = R.color.red_maroon
                title = R.string.import_transaction
            }
            EnumTransactionType.Domestic -> {
                icon = R.string.fa_vehicle_type
                color = R.color.orange
                title = R.string.domestic_transaction
            }
            EnumTransactionType.CrossBorder -> {
                icon = R.string.fa_cross_borders_address
                color = R.color.grey_5a
                title = R.string.cross_border
            }
        }
        return TransactionTypeResources(icon, color, title)
    }

    /**
     * The empty partnerKey and null location defaults are passed unchanged into the BidRequest,
     * and the result is the repository's Boolean.
     */
    suspend fun bidForJob(
        carrierBidRequestsList: List<CarrierBidRequest>,
        jobKey: String,
        partnerKey: String = "",
        location: Location? = null
    ): Boolean {
        return biddingRepository.bidForJob(BidRequest(carrierBidRequestsList, jobKey, partnerKey,location))
    }

    /**
     * Builds the same BidRequest as bidForJob but sends it through the repository's assignCarrier
     * call.
     */
    suspend fun assignCarrierForJob(
        carrierBidRequestsList: List<CarrierBidRequest>,
        jobKey: String, partnerKey: String = "",
        location: Location? = null

    ): Boolean {
        return biddingRepository.assignCarrier(BidRequest(carrierBidRequestsList, jobKey, partnerKey, location))
    }

    fun addCarrierBidRequest(carrierKey: String, enumLegTypes: EnumLegTypes, bidValue: Int) {
        carrierBidRequestsList.add(
            CarrierBidRequest(
                carrierKey,
                enumLegTypes,
                bidValue
            )
        )
    }

    /**
     * Adds one request per key, all with the same leg type and bid value; an empty key list adds
     * nothing.
     */
    fun addCarrierBidRequest(
        carriersKeys: ArrayList<String>,
        enumLegTypes: EnumLegTypes,
        bidValue: Int
    ) {
        carriersKeys.forEach {
            carrierBidRequestsList.add(
                CarrierBidRequest(
                    it,
                    enumLegTypes,
                    bidValue
                )
            )
        }
    }

    /**
     * Keeps a carrier only if it is both selected and in the RECENTLY_SELECTED state, in input
     * order.
     */
    fun getSelectedCarriersKeys(carrierBaseModels: ArrayList<SuggestedCarrierModel>): ArrayList<String> {
        val selectedCarriers = arrayListOf<String>()
        carrierBaseModels.forEach {
            if (it.isSelected && it.assignedCarriersStates == EnumAssignedCarriersStates.RECENTLY_SELECTED)
                selectedCarriers.add(it.key)
        }
        return selectedCarriers
    }

    fun resetCarrierBidRequest() {
        carrierBidRequestsList.clear()
    }

    /**
     * Outside Pakistan this is always true. In Pakistan price plus bonus must be above zero, so a
     * price of 100 with a bonus of -100 sums to 0 and hides the price.
     */
    fun canShowEvdezoPrice(transactionModel: TransactionModel, enumCountry: EnumCountry): Boolean {
        if (enumCountry != EnumCountry.Pakistan)
            return true
        return !(transactionModel.price + transactionModel.bonus <= 0)
    }
}
