/*
 * Holds the bidding screen's state as LiveData and updates it by copying the current
 * BiddingViewState with values from BiddingUseCase. The lookup methods (price visibility, vehicle
 * type, currency, transaction type resources) each replace one field synchronously. The two bid
 * overloads and assignCarrier first set isLoading. A viewModelScope coroutine then calls
 * resetCarrierBidRequest, adds requests, and submits the use case's carrierBidRequestsList. The
 * outcome is stored as a BiddingStatus, and the request list lives on the use case and is shared
 * by every submission.
 */
package com.evdezo.transactions_api_module.modules.bidding_module

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.enums.EnumLegTypes
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.transactions_api_module.model.SuggestedCarrierModel
import com.evdezo.transactions_api_module.model.TransactionModel

import kotlinx.coroutines.launch

class BiddingViewModel(
    private val biddingUseCase: BiddingUseCase
) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only viewState view of the same
     * object.
     */
    private val viewStateImpl: MutableLiveData<BiddingViewState> = MutableLiveData()

    val viewState: LiveData<BiddingViewState>
        get() = viewStateImpl

    /**
     * Every update goes through currentState?.copy, so a null value here would make each update
     * write null again.
     */
    private val currentState: BiddingViewState?
        get() = viewStateImpl.value

    init {
        // Seeds the defaults so the first copy in any method has a base.
        viewStateImpl.value = BiddingViewState()
    }

    fun canShowEvdezoPrice(transactionModel: TransactionModel, enumCountry: EnumCountry) {
        viewStateImpl.value = currentState?.copy(
            canShowEvdezoPrice = biddingUseCase.canShowEvdezoPrice(transactionModel, enumCountry)
        )
    }

    fun checkIsDifferentVehicle(
        transactionModel: TransactionModel,
        enumAppName: EnumAppName
    ) {
        viewStateImpl.value = currentState?.copy(
            isDifferentVehicleType = biddingUseCase.isDifferentVehicleType(
                transactionModel,
                enumAppName
            )
        )
    }

    fun getCurrency() {
        viewStateImpl.value = currentState?.copy(
            currencyResource = biddingUseCase.getCurrencyResource()
        )
    }

    fun getTransactionTypeResources(
        enumTransactionType: EnumTransactionType
    ) {
        viewStateImpl.value = currentState?.copy(
            transactionTypeResources =
            biddingUseCase.getTransactionTypeResources(enumTransactionType)
        )
    }

    fun bidForTransaction(
        carrierKey: String,
        enumLegTypes: EnumLegTypes,
        bidValue: Int,
        jobKey: String,
        partnerKey: String = "",
        location: Location? = null
    ) {
        // Set before the coroutine starts, so observers see loading while bidForJob suspends.
        viewStateImpl.value = currentState?.copy(isLoading = true)

        viewModelScope.launch {
            // Clears the shared request list before this call adds its single request, so the
            // submitted list holds only what this call added after the reset.
            biddingUseCase.resetCarrierBidRequest()

            biddingUseCase.addCarrierBidRequest(carrierKey, enumLegTypes, bidValue)

            val biddingStatus = biddingUseCase.bidForJob(
                biddingUseCase.carrierBidRequestsList,
                jobKey,
                partnerKey,
                location
            )

            // currentState is read again after the suspension, so fields that other methods
            // changed in the meantime are kept. isCalled true separates a finished attempt from
            // the default status.
            viewStateImpl.value = currentState?.copy(
                isLoading = false,
                biddingStatus = BiddingStatus(
                    isCalled = true,
                    isSuccess = biddingStatus
                )
            )
        }
    }

    /**
     * This overload is for several carriers, with keys taken from getSelectedCarriersKeys on the
     * suggested list, and here partnerKey has no default.
     */
    fun bidForTransaction(
        suggestedCarriersList: ArrayList<SuggestedCarrierModel>,
        enumLegTypes: EnumLegTypes,
        bidValue: Int,
        jobKey: String,
        partnerKey: String,
        location: Location? = null
    ) {
        viewStateImpl.value = currentState?.copy(isLoading = true)

        viewModelScope.launch {
            biddingUseCase.resetCarrierBidRequest()

            biddingUseCase.addCarrierBidRequest(
                biddingUseCase.getSelectedCarriersKeys(suggestedCarriersList),
                enumLegTypes,
                bidValue
            )

            val biddingStatus = biddingUseCase.bidForJob(
                biddingUseCase.carrierBidRequestsList,
                jobKey,
                partnerKey,
                location
            )

            viewStateImpl.value = currentState?.copy(
                isLoading = false,
                biddingStatus = BiddingStatus(
                    isCalled = true,
                    isSuccess = biddingStatus
                )
            )
        }
    }

    /**
     * Builds requests the same way as the single-carrier bid but submits them through
     * assignCarrierForJob, reporting the result in the same biddingStatus field.
     */
    fun assignCarrier(
        carrierKey: String,
        enumLegTypes: EnumLegTypes,
        bidValue: Int,
        jobKey: String,
        partnerKey: String = "",
        location: Location? = null
    ) {
        viewStateImpl.value = currentState?.copy(isLoading = true)

        viewModelScope.launch {
            biddingUseCase.resetCarrierBidRequest()

            biddingUseCase.addCarrierBidRequest(carrierKey, enumLegTypes, bidValue)

            val biddingStatus = biddingUseCase.assignCarrierForJob(
                biddingUseCase.carrierBidRequestsList,
                jobKey,
                partnerKey,
                location
            )

            viewStateImpl.value = currentState?.copy(
                isLoading = false,
                biddingStatus = BiddingStatus(
                    isCalled = true,
                    isSuccess = biddingStatus
                )
            )
        }
    }
}
