/*
 * Serves carrier screens with three operations: deleting a carrier with the outcome wrapped in a
 * Result, a paged carrier stream built on CarriersListRepository, and a direct fetch of basic
 * carrier info from CarriersApi.
 */
package com.evdezo.carrierlist.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evdezo.apibasemodule.model.Result
import com.evdezo.carrierlist.apis.CarriersApi
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.models.RemoteBasicCarrierInfo
import com.evdezo.carrierlist.network.GetCarriersRequest
import com.evdezo.carrierlist.pagination.CarriersListDataSource
import kotlinx.coroutines.flow.Flow

class CarriersMapRepository(
    private val carriersListRepository: CarriersListRepository,
    private val carriersApi: CarriersApi
) {

    internal suspend fun deleteCarrier(
        accountKey: String
    ): Boolean {
       return carriersApi.deleteCarrier(accountKey)
    }

    /**
     * Deletes by the carrier's basic-info key. The API's Boolean becomes Success, and any
     * Exception becomes Failure with a fixed message.
     */
    suspend fun deleteCarrier(carrier: Carrier): Result<Boolean> {
        return try {
            val result = deleteCarrier(carrier.basicCarrierInfo.key)
            Result.Success(result)
        } catch (e: Exception) {
            Result.Failure("Error deleting Carrier", e)
        }
    }

    /**
     * Pages hold 20 items with no placeholders. The factory builds a fresh data source with the
     * same request whenever Paging asks for a new one, such as on refresh.
     */
    fun getCarriersStream(getCarriersRequest: GetCarriersRequest): Flow<PagingData<Carrier>> {
        return Pager(
            PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = {
                CarriersListDataSource(carriersListRepository, getCarriersRequest)
            }
        ).flow
    }

    suspend fun getCarriers(getCarriersRequest: GetCarriersRequest): List<RemoteBasicCarrierInfo> {
        return carriersApi.getCarriers(getCarriersRequest)
    }
}
