/*
 * Paging 3 source that loads carriers through the repository using its own mutable request copy.
 * Each load sets the page number from the key. On page 1, if no carrier has a location time, it
 * merges later pages into the same result until one appears.
 */
package com.evdezo.carrierlist.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.network.GetCarriersRequest
import com.evdezo.carrierlist.network.Paging
import com.evdezo.carrierlist.repositories.CarriersListRepository

class CarriersListDataSource(
    private val carriersListRepository: CarriersListRepository,
    getCarriersRequest: GetCarriersRequest,

    ) : PagingSource<Int, Carrier>() {
    private var carriersRequest: GetCarriersRequest

    init {
        // Copying means the paging reassignments below change this instance's request, not the
        // caller's object.
        this.carriersRequest  = getCarriersRequest.copy()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Carrier> {
        // A null key marks the initial load, which starts at page 1.
        val page = params.key ?: 1
        carriersRequest.paging = Paging(page, carriersRequest.paging.pageSize)

        val carrierListOfList = mutableListOf<Carrier>()

        return try {
            var carrierList = getCarrierList(carriersRequest)
            carrierListOfList.addAll(carrierList)

            // If the first page has no carrier with a location time, keep fetching following pages until one does
            if (carrierList.none {  it.carrierLocation.locationTime.isNotEmpty() } && carriersRequest.paging.pageNumber == 1) {
                val localCarriersRequest = carriersRequest.copy()
                // Fetches at most pages 2 through 6. For example, if pages 1–3 have no location
                // times and page 4 has one, the result holds pages 1–4 merged.
                while (localCarriersRequest.paging.pageNumber < 6 && !carrierList.any{it.carrierLocation.locationTime.isNotEmpty()})   {

                    localCarriersRequest.paging.pageNumber++
                    localCarriersRequest.paging  = Paging(localCarriersRequest.paging.pageNumber, localCarriersRequest.paging.pageSize)
                    carrierList = getCarrierList(localCarriersRequest)
                    carrierListOfList.addAll(carrierList)
                }
                // Recording the last fetched page makes nextKey continue after it, which gives 5
                // in that example.
                carriersRequest.paging = localCarriersRequest.paging

            }

            // prevKey is null for page 1, and nextKey is null once the merged list is empty, which
            // ends pagination.
            LoadResult.Page(
                carrierListOfList,
                if (page == 1) null else page - 1,
                if (carrierListOfList.isNotEmpty()) carriersRequest.paging.pageNumber + 1 else null
            )
        } catch (e: Exception) {
            // Any exception, including one in the middle of the loop, drops the pages already
            // fetched and reports the error.
            return LoadResult.Error(e)
        }
    }

    private suspend fun getCarrierList(getCarriersRequest: GetCarriersRequest): List<Carrier> {
        return carriersListRepository.getCarriersList(
            getCarriersRequest
        )

    }

    /**
     * There is no refresh anchor, so a refresh arrives with a null key and loads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Carrier>): Int? {
        return null
    }
}
