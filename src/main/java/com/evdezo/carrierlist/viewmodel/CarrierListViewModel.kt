/*
 * Holds the carrier screens' state as StateFlows: a paged carrier list, search results, carriers
 * for the map, a map/list toggle and the outcome of a delete. Each load method launches in
 * viewModelScope and returns its Job, so a caller can cancel an earlier request before starting
 * another that writes the same flow. Search and map loads pass through LOADING when collection
 * starts, ERROR on an upstream exception and SUCCESS for each emitted value. The flows are
 * independent, and no call order is required.
 */
package com.evdezo.carrierlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.evdezo.apibasemodule.model.Result
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.network.GetCarriersRequest
import com.evdezo.carrierlist.repositories.CarriersListForMapRepository
import com.evdezo.carrierlist.repositories.CarriersMapRepository
import com.evdezo.carrierlist.usecases.CarriersForSearchUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CarrierListViewModel(
    private val carriersMapRepository: CarriersMapRepository,
    private val carriersForSearchUseCase: CarriersForSearchUseCase,
    private val carriersListForMapRepository: CarriersListForMapRepository

) :
    ViewModel() {

    /**
     * Only SUCCESS is ever written here, replacing IDLE with the first paging data that
     * getCarriers receives.
     */
    private val _carrierListViewState = MutableStateFlow<CarriersListViewState>(CarriersListViewState.IDLE)
    val carrierListViewState: StateFlow<CarriersListViewState> = _carrierListViewState

    private val _carriersListInMapViewState = MutableStateFlow<CarriersListInMapViewState>(CarriersListInMapViewState.IDLE)
    val carriersListInMapViewState: StateFlow<CarriersListInMapViewState> = _carriersListInMapViewState

    private val _carriersSearchListViewState = MutableStateFlow<CarriersSearchListViewState>(CarriersSearchListViewState.IDLE)
    val carriersSearchListViewState: StateFlow<CarriersSearchListViewState> = _carriersSearchListViewState

    fun getCarriers(getCarriersRequest: GetCarriersRequest) : Job {
        return viewModelScope.launch {
            // The inner launch is a child of the Job returned to the caller, so cancelling that
            // Job also stops the inner stream.
            launch {
                // drop(0) passes every value through; cachedIn keeps the paging data alive in
                // this request's scope so a re-collecting screen gets the loaded pages instead of
                // restarting the load.
                carriersMapRepository.getCarriersStream(getCarriersRequest)
                    .drop(0)
                    .cachedIn(this)
                    .collectLatest { data ->
                        _carrierListViewState.value = CarriersListViewState.SUCCESS(data)
                    }
            }
        }
    }

    /**
     * Two overlapping calls would both write the same state flow, so the returned Job lets the
     * caller stop the older search.
     */
    fun getCarriersBySearchQuery(getCarriersRequest: GetCarriersRequest): Job {
        return viewModelScope.launch {
            // onStart writes LOADING before the use case runs. catch only sees exceptions from
            // upstream and ends the flow in ERROR. For emissions A then B, the states are LOADING,
            // SUCCESS(A), SUCCESS(B).
            carriersForSearchUseCase.searchForCarriers(getCarriersRequest)
                .onStart { _carriersSearchListViewState.value = CarriersSearchListViewState.LOADING }
                .catch { _carriersSearchListViewState.value = CarriersSearchListViewState.ERROR }
                .collectLatest { carriers ->
                    _carriersSearchListViewState.value = CarriersSearchListViewState.SUCCESS(carriers)
            }
        }
    }

    fun getCarriersForMap(getCarriersRequest: GetCarriersRequest,
                          carrierList: List<Carrier>
    ): Job {
        return viewModelScope.launch {
            // The carrier list from the caller goes to the repository together with the request,
            // and the repository's emissions drive the map state.
            carriersListForMapRepository.getCarriersForMap(carrierList, getCarriersRequest)
                .onStart {
                    // Every map state carries the request's realTrackEnabled value, so an observer
                    // can tell which setting produced LOADING, ERROR or SUCCESS.
                    _carriersListInMapViewState.value = CarriersListInMapViewState.LOADING(getCarriersRequest.realTrackEnabled)
                }
                .catch {
                    _carriersListInMapViewState.value = CarriersListInMapViewState.ERROR(getCarriersRequest.realTrackEnabled)
                 }
                 .collectLatest { carriers ->
                    _carriersListInMapViewState.value = CarriersListInMapViewState.SUCCESS(carriers, getCarriersRequest.realTrackEnabled)
                }
        }
    }

    /**
     * Starts in MAP, so the first toggle shows LIST.
     */
    private val _carriersMapViewState = MutableStateFlow<CarriersMapViewState>(CarriersMapViewState.MAP)
    val carriesMapViewState: StateFlow<CarriersMapViewState> = _carriersMapViewState

    fun changeCarriersMapState() {

        // The when has no else branch, so the compiler treats MAP and LIST as the only subtypes.
        // Adding a subtype makes this line fail to compile until it is handled.
        _carriersMapViewState.value =  when (_carriersMapViewState.value) {
            is CarriersMapViewState.MAP -> CarriersMapViewState.LIST
            is CarriersMapViewState.LIST -> CarriersMapViewState.MAP
        }
    }


    private var _deleteCarrierViewState = MutableStateFlow<DeleteCarrierViewState>(DeleteCarrierViewState.IDLE)
    val deleteCarrierViewState: StateFlow<DeleteCarrierViewState> = _deleteCarrierViewState

    /**
     * LOADING is written before the suspending repository call, so the screen sees progress while
     * the delete runs.
     */
    fun deleteCarrier(carrier: Carrier) = viewModelScope.launch {
        _deleteCarrierViewState.value = DeleteCarrierViewState.LOADING

        val deleteCarrierResult = carriersMapRepository.deleteCarrier(carrier)

        // A Success result puts its result payload into SUCCESS, and a Failure result puts its
        // error into ERROR.
        when (deleteCarrierResult) {
            is Result.Success -> _deleteCarrierViewState.value = DeleteCarrierViewState.SUCCESS(deleteCarrierResult.result)
            is Result.Failure -> _deleteCarrierViewState.value = DeleteCarrierViewState.ERROR(deleteCarrierResult.error)
        }
    }

}
