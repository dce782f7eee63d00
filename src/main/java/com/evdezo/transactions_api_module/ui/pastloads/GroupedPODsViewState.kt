/*
 * Holds one immutable snapshot of the grouped-shipments screen. It carries loading flags for the
 * first, next and previous pages, an empty-result flag, an optional error message and the paged
 * list.
 */
package com.evdezo.transactions_api_module.ui.pastloads

import androidx.paging.PagedList

import com.evdezo.transactions_api_module.model.TransactionModel

data class GroupedPODsViewState(
    val isLoading : Boolean = false,
    val isLoadingMore : Boolean = false,
    val isLoadingBefore : Boolean = false,
    val emptyResponse: Boolean = false,
    val errorMessage: String? = null,
    val shipments: PagedList<TransactionModel>? = null
)
