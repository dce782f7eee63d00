/*
 * Turns a list of carriers into one map-ready emission. Their tracked locations are fetched and
 * carriers with no location time are dropped. In-progress carriers that have a transaction key get
 * their transaction loaded and attached. The work runs in a callbackFlow on Dispatchers.IO, and
 * getTransactionStatus handles the lookups one after another before the list is sent.
 */
package com.evdezo.carrierlist.repositories

import com.evdezo.carrierlist.apis.TransactionApi
import com.evdezo.carrierlist.mappers.TransactionMapper
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.models.RemoteTransaction
import com.evdezo.carrierlist.network.GetCarriersRequest
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class CarriersListForMapRepository(
    private val trackCarriersLocationRepositories: TrackCarriersLocationRepositories,
    private val transactionApi: TransactionApi
) {

    fun getCarriersForMap(
        carrierList: List<Carrier>,
        getCarriersRequest: GetCarriersRequest
    ): Flow<List<Carrier>> {
        // An empty input skips tracking and gives a flow that emits one empty list and then
        // completes.
        if (carrierList.isEmpty()) {
            return flowOf(emptyList())
        }
        return callbackFlow {
            trackCarriersLocationRepositories.trackCarriersLocation(carrierList, getCarriersRequest)
                .filter { it.carrierLocation.locationTime.isNotEmpty() }.apply {
                    try {
                        val transactionMapper = TransactionMapper()
                        //http request to get the transaction objects
                        forEach {
                            // Only carriers that are in progress and have a non-empty key trigger
                            // a request, and the others keep whatever transaction they already
                            // had. The mapped result is written onto the carrier location in
                            // place.
                            if (it.carrierLocation.status == EnumCarrierStatus.IN_PROGRESS) {
                                if (it.carrierLocation.transactionKey.isNotEmpty()) {
                                    //this request run inside success of the previous request
                                    val responseTransactionStatus = getTransactionStatus(
                                        it.carrierLocation.transactionKey
                                    )
                                    it.carrierLocation.transaction =
                                        transactionMapper.convert(responseTransactionStatus)
                                }
                            }
                        }
                        // The whole filtered list goes out as one emission, after every lookup has
                        // finished.
                        this@callbackFlow.trySendBlocking(this@apply)
                    } catch (e: Throwable) {
                        // Any failure, including from a single transaction request, closes the
                        // whole flow with the original error, which reaches the collector.
                        this@callbackFlow.close(e)
                    }
                    // Keeps the flow open after the single emission until the collector cancels.
                    // After close(e) the channel is already closed, so this returns at once.
                    awaitClose {
                    }
                }
        }.flowOn(Dispatchers.IO)
    }

    internal suspend fun getTransactionStatus(
        transactionKey: String
    ): RemoteTransaction {
        return transactionApi.getTransaction(transactionKey)
    }
}
