/*
 * Drives the grouped past-loads screen. On creation it subscribes to the repository's paged
 * shipments stream on the io scheduler and stores each PagedList on the main thread. A
 * CombinedLiveData merges that list with the repository's network state to form viewState, and
 * stream errors are written into the same state as errorMessage. forceRefresh invalidates the
 * current data source and subscribes again, and onCleared disposes every subscription.
 */
package com.evdezo.transactions_api_module.ui.pastloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import com.evdezo.transactions_api_module.model.ShipmentsFilterModel
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.pastloads.utils.CombinedLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GroupedPODsViewModel constructor(private val groupedTransactionsRepository: GroupedTransactionsRepository) :
    ViewModel(){
    private val shipmentsState = MutableLiveData<PagedList<TransactionModel>>()
    val shipmentsFilterModel: ShipmentsFilterModel = ShipmentsFilterModel()

    private val compositeDisposable = CompositeDisposable()


    private fun getGroupedShipments() {
        compositeDisposable.add(groupedTransactionsRepository.groupedShipments
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                shipmentsState.value = it
            }, {
                // An error keeps the current loading flags and shipments and only sets
                // errorMessage.
                viewStateImpl.value = currentState().copy(
                    errorMessage = it.message
                )
            }))
    }
    /*
     * Combining shipment and loading statuses
     */
    private fun combineStates(): CombinedLiveData<GroupedPODsViewState, PagedList<TransactionModel>, GroupedPODsViewState> {
        return CombinedLiveData(
            source1 = groupedTransactionsRepository.networkState(),
            source2 = shipmentsState,
            combine = { isLoading, data ->
                isLoading!!.copy(
                    shipments = data
                )
            }
        )
    }
    fun forceRefresh() {
        // A null shipments list skips invalidation and only subscribes again.
        currentState().shipments?.dataSource?.invalidate()
        getGroupedShipments()
    }
    private val viewStateImpl: MediatorLiveData<GroupedPODsViewState> = combineStates()
    val viewState: LiveData<GroupedPODsViewState> = viewStateImpl
    /**
     * The !! makes this throw if the mediator has not produced a value yet.
     */
    private fun currentState(): GroupedPODsViewState = viewStateImpl.value!!

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so viewStateImpl
     * already exists when this first subscription starts.
     */
    init {
        getGroupedShipments()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
