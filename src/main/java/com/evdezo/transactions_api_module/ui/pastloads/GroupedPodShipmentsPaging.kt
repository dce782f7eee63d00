/*
 * Pages through an account's transactions by walking payment statuses in a fixed order, from
 * PendingPodUpload through Paid. For each status it requests server pages until one comes back
 * empty, then moves to the next status. loadInitial and loadAfter both go through the overloaded
 * getShipmentsList, which posts form data built by prepareHashMap and parses replies with
 * prepareResponse. Cancelled transactions are stripped from each returned page into a shared cache
 * and are served locally, in chunks, once the status reaches Canceled. The paging key is mapped to
 * a server page by subtracting globalPageNum, which status switches and all-cancelled pages
 * adjust, and progress and errors are published through state.
 */
package com.evdezo.transactions_api_module.ui.pastloads

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.ViewAPIHelper
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsParseHelper
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel
import com.evdezo.transactions_api_module.model.TransactionModel
import java.util.HashMap

class GroupedPodShipmentsPaging(
    private val apiHelper: APIHelper,
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val appName: EnumAppName,
    private val dataAccessPrivilege: LoadDataAccessPrivilege = LoadDataAccessPrivilege.Unspecified
) :
    PageKeyedDataSource<Int, TransactionModel>() {

    /**
     * there is some challenges we are solving using global page num
     *
     * we are covering the cases when the all loaded items are filtered out
     *
     * how it's work:
     * if we are on page 10 and we removed the whole page items
     * we have two solutions to load next the whole page cases like:
     * 1- we must to load direct the next page (which is page 11)
     * 2- we must to minus the global page (-1/+1) and request the same page again (10)
     *
     *
     */
    private val filters: ShipmentsFilterModel by lazy { ShipmentsFilterModel() }
    /**
     * Offset subtracted from the paging key to get the server page number. Example: at key 7 the
     * current status returns nothing, so the offset becomes 6 and key 7 asks for page 1 of the
     * next status; if that page is all cancelled, it drops to 5 and key 7 asks for page 2.
     */
    private var globalPageNum = 0
    /**
     * Several paths read value with !!, so they rely on a value already being present before they
     * run.
     */
    val state = MutableLiveData<GroupedPODsViewState>()

    /**
     * Cancelled transactions stripped from network pages, kept in the order they were met across
     * statuses and pages; served as the final Canceled pages and cleared only by invalidate.
     */
    private val canceledShipmentsCache: MutableList<TransactionModel> = mutableListOf()
    /**
     * Status the next request uses; it only moves forward along next, and loadInitial and
     * invalidate put it back to PendingPodUpload.
     */
    private var currentPaymentStatus: TransactionPaymentsStatus =
        TransactionPaymentsStatus.PendingPodUpload

    /**
     * Besides invalidating, flags isLoadingBefore and resets status, offset and cache, so any
     * later load on this instance starts from page 1 of the first status with an empty cache.
     */
    override fun invalidate() {
        super.invalidate()
        state.postValue(
            state.value!!.copy(
                isLoadingBefore = true
            )
        )
        canceledShipmentsCache.clear()
        currentPaymentStatus = TransactionPaymentsStatus.PendingPodUpload
        globalPageNum = 0
    }

    /**
     * Loading runs forward only: the initial result passes a null previous key, so this has
     * nothing to fetch.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TransactionModel>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TransactionModel>
    ) {
        // The offset and the cancelled cache are not touched here; invalidate resets those.
        currentPaymentStatus = TransactionPaymentsStatus.PendingPodUpload

        state.postValue(GroupedPODsViewState())

        if (state.value != null)
            state.postValue(state.value!!.copy(isLoading = true))
        else
            state.postValue(GroupedPODsViewState(isLoading = true))

        getShipmentsList(params, callback)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionModel>) {
        // Relies on state already holding a value from loadInitial.
        state.postValue(state.value!!.copy(isLoadingMore = true))
        getShipmentsList(params, callback)
    }

    private fun getShipmentsList(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, TransactionModel>
    ) {
        // Canceled is never requested from the server; its pages come from canceledShipmentsCache.
        if (currentPaymentStatus != TransactionPaymentsStatus.Canceled)
            // Requests server page params.key - globalPageNum for the current status, sized by
            // requestedLoadSize.
            apiHelper.postFormData(
                prepareHashMap(
                    currentPaymentStatus.key,
                    params.key - globalPageNum,
                    params.requestedLoadSize,
                    filters
                ),
                "https://transactions.freightco.example/api/accountTransactions/GetTransactions",
                413,
                object : ViewAPIHelper {
                    override fun onSuccess(response: String, apiCode: Int) {


                        val loadedShipments = prepareResponse(response)

                        // An empty page with a following status means this status is exhausted, so
                        // the same key is retried against the next status.
                        if (loadedShipments.isEmpty() && currentPaymentStatus.next != null) {

                            // Makes key - globalPageNum equal 1, so key 9 asks for page 1 of the
                            // new status; if the new status is Canceled, the recursive call reads
                            // the first cached chunk instead.
                            globalPageNum = params.key - 1
                            currentPaymentStatus = currentPaymentStatus.next!!

                            getShipmentsList(params, callback)
                        } else {
                            // Cancelled items go to the cache; only the remaining items appear in
                            // this status's pages.
                            val filteredShipments = extractCancelledLoads(loadedShipments)

                            if (filteredShipments.isEmpty()) {
                                // The whole page was cancelled: lowering the offset makes the same
                                // key request the next server page, e.g. key 4 with offset 0 moves
                                // from page 4 to page 5.
                                globalPageNum -= 1
                                getShipmentsList(params, callback)
                            } else {
                                state.postValue(
                                    state.value!!.copy(
                                        isLoadingMore = false,
                                        errorMessage = null
                                    )
                                )
                                // The next key is simply key + 1; the offset carries any skipped
                                // or restarted pages.
                                callback.onResult(filteredShipments, params.key + 1)
                            }

                        }

                    }

                    // Failure is reported only through state, with the numeric code as the
                    // message; the callback gets no result for this key.
                    override fun onFailure(errorCode: Int, apiCode: Int) {
                        state.postValue(
                            state.value!!.copy(
                                isLoadingMore = false,
                                errorMessage = errorCode.toString()
                            )
                        )
                    }

                }
            )
        else {

            // Local 1-based chunk index. For example, if Paid came back empty at key 6, the offset
            // is 5, so key 6 reads chunk 1 and key 7 reads chunk 2.
            val canceledPaging = getCanceledPaging(params.key - globalPageNum)
            state.postValue(state.value!!.copy(isLoadingMore = false, errorMessage = null))

            // A null next key stops further loadAfter calls once the cache runs out.
            if (canceledPaging.isEmpty()) {
                callback.onResult(canceledPaging, null)
            } else {
                callback.onResult(canceledPaging, params.key + 1)
            }
        }
    }

    /**
     * Removes items that isCancelledTransaction flags by enumShiftStatus and appends them to
     * canceledShipmentsCache as a side effect; the rest keep their original order.
     */
    private fun extractCancelledLoads(shipments: List<TransactionModel>): List<TransactionModel> {

        val canceledItems = shipments.filter {
            EnumShipmentStatus.isCancelledTransaction(it.enumShiftStatus)
        }
        val leftShipmentsItems = shipments.toMutableList()

        if (canceledItems.isNotEmpty()) {
            canceledShipmentsCache.addAll(canceledItems)
            leftShipmentsItems.removeAll(canceledItems)
        }

        return leftShipmentsItems

    }

    // Cancelled loads are served locally from the cache in pages of 20
    private fun getCanceledPaging(pageNum: Int): List<TransactionModel> {
        // Chunks are 20 items regardless of requestedLoadSize; with 45 cached items they are 20,
        // 20 and 5, so page 3 returns 5 items and page 4 an empty list.
        val pagedList = canceledShipmentsCache.chunked(20)

        return if (pagedList.size >= pageNum) pagedList[pageNum - 1] else emptyList()
    }

    /**
     * Same status walk as the loadAfter overload, but the key is fixed at 1, so the server page is
     * 1 - globalPageNum, and results go to the initial callback with next key 2.
     */
    private fun getShipmentsList(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TransactionModel>
    ) {

        if (currentPaymentStatus != TransactionPaymentsStatus.Canceled) {
            apiHelper.postFormData(
                prepareHashMap(
                    currentPaymentStatus.key,
                    1 - globalPageNum,
                    params.requestedLoadSize,
                    filters
                ),
                "https://transactions.freightco.example/api/accountTransactions/GetTransactions",
                413,
                object : ViewAPIHelper {
                    override fun onSuccess(response: String, apiCode: Int) {


                        val loadedShipments = prepareResponse(response)

                        if (loadedShipments.isEmpty() && currentPaymentStatus.next != null) {

                            // The initial key is 1, so offset 0 gives page 1 of the new status.
                            globalPageNum = 0
                            currentPaymentStatus = currentPaymentStatus.next!!

                            getShipmentsList(params, callback)
                        } else {
                            val filteredShipments = extractCancelledLoads(loadedShipments)

                            if (filteredShipments.isEmpty()) {
                                // Offset -1 turns page 1 into page 2; a later loadAfter with key 2
                                // then asks for page 3, continuing past the skipped page.
                                globalPageNum -= 1
                                getShipmentsList(params, callback)
                            } else {
                                // currentState() falls back to a default when state has no value
                                // yet.
                                state.postValue(
                                    currentState().copy(
                                        isLoading = false,
                                        isLoadingBefore = false,
                                        emptyResponse = loadedShipments.isEmpty(),
                                        errorMessage = null
                                    )
                                )
                                // No previous key, so loadBefore is never needed; key 2 feeds the
                                // first loadAfter.
                                callback.onResult(filteredShipments, null, 2)
                            }
                        }

                    }

                    override fun onFailure(errorCode: Int, apiCode: Int) {
                        state.postValue(
                            currentState().copy(
                                isLoading = false,
                                isLoadingBefore = false,
                                errorMessage = errorCode.toString()
                            )
                        )
                    }

                }
            )
        } else {

            // Every network status came back empty and nothing was cancelled, so the whole list is
            // empty and emptyResponse is flagged.
            if (canceledShipmentsCache.isEmpty()) {
                state.postValue(
                    state.value!!.copy(
                        isLoading = false,
                        isLoadingBefore = false,
                        emptyResponse = true,
                        errorMessage = null
                    )
                )

                callback.onResult(emptyList(), null, null)
            } else {

                // Reads chunk 1 - globalPageNum of the cache; the switch to Canceled during the
                // initial load leaves the offset at 0, giving chunk 1.
                val canceledPaging = getCanceledPaging(1 - globalPageNum)
                state.postValue(
                    state.value!!.copy(
                        isLoading = false,
                        isLoadingBefore = false,
                        errorMessage = null
                    )
                )

                // An empty chunk yields no next key, which ends paging.
                if (canceledPaging.isEmpty()) {
                    callback.onResult(canceledPaging, null, null)
                } else {
                    callback.onResult(canceledPaging, null, 2)
                }
            }
        }
    }

    /**
     * Reads without posting, so it returns the last applied value, not one still queued by
     * postValue.
     */
    private fun currentState(): GroupedPODsViewState {

        return if (state.value != null) {
            state.value!!
        } else {
            GroupedPODsViewState()
        }
    }

    /**
     * Builds the form body. Partner apps send the stored account key as Partner, plus AccountKey
     * for an Agent privilege; Carrier apps send it as AccountKey; other apps send neither.
     */
    private fun prepareHashMap(
        pstPayment: String,
        page: Int,
        pageSize: Int,
        filterModel: ShipmentsFilterModel
    ): HashMap<String, Any> {

        val hashMap = HashMap<String, Any>()
        if (appName == EnumAppName.Partner) {
            hashMap["Partner"] = preferenceHelper.baseAuthorization.accountKey

            if (dataAccessPrivilege is LoadDataAccessPrivilege.Agent)
                hashMap["AccountKey"] = dataAccessPrivilege.accountKey
        } else if (appName == EnumAppName.Carrier) {
            hashMap["AccountKey"] = preferenceHelper.baseAuthorization.accountKey
        }

        // Page number and size are nested under Paging.
        val pagingHashMap = HashMap<String, Any>()
        pagingHashMap["pageNumber"] = page
        pagingHashMap["pageSize"] = pageSize

        hashMap["Paging"] = pagingHashMap
        hashMap["Statuses"] = filterModel.statuses

        // Date bounds are sent only when set and non-empty.
        if (filterModel.formattedFrom != null && filterModel.formattedFrom!!.isNotEmpty())
            hashMap["from"] = filterModel.formattedFrom!!

        if (filterModel.formattedTo != null && filterModel.formattedTo!!.isNotEmpty())
            hashMap["to"] = filterModel.formattedTo!!

        hashMap["PaymentStatus"] = pstPayment
        hashMap["IncludeCarriersInfo"] = true
        hashMap["Sort"] = arrayListOf(mapOf("PropertyName" to "CreatedOn", "SortDirection" to 1))

        return hashMap
    }


    /**
     * Parses the reply as a JSON array, then maps it to TransactionModel items using
     * preferenceHelper.
     */
    private fun prepareResponse(response: String): MutableList<TransactionModel> {

        val transactionParseHelper = GetTransactionDetailsParseHelper()
        val lst = transactionParseHelper.parseJsonArray(response)
        return transactionParseHelper.parseTransactions(lst, preferenceHelper)
    }


}
