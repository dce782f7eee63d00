package com.evdezo.transactions_api_module.ui.pastloads

import androidx.paging.PagedList

import com.evdezo.transactions_api_module.model.TransactionModel

/**
 * shipments stays null until the first paged list arrives.
 */
data class GroupedPODsViewState(
    val isLoading : Boolean = false,
    val isLPaginationLoading : Boolean = false,
    val isSwipeLoading : Boolean = false,
    val isEmpty: Boolean = false,
    val error: String? = null,
    val shipments: PagedList<TransactionModel>? = null
)
