/*
 * Fetches carriers from the repository for a request and wraps them in a cold flow that converts
 * each result with the mapper. The repository call and the mapping run on the IO dispatcher.
 */
package com.evdezo.carrierlist.usecases

import com.evdezo.carrierlist.mappers.BasicCarrierInfoMapper
import com.evdezo.carrierlist.models.BasicCarrierInfo
import com.evdezo.carrierlist.network.GetCarriersRequest
import com.evdezo.carrierlist.repositories.CarriersMapRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CarriersForSearchUseCase(
    private val repository: CarriersMapRepository,
) {

    private val initialCarrierMapper = BasicCarrierInfoMapper()

    /**
     * Nothing runs until the flow is collected. Each collection calls the repository again and
     * emits one mapped list.
     */
    suspend fun searchForCarriers(getCarriersRequest: GetCarriersRequest): Flow<List<BasicCarrierInfo>> = flow {
        emit(
            repository.getCarriers(getCarriersRequest).map(initialCarrierMapper::convert)
        )

    }.flowOn(Dispatchers.IO)

}
