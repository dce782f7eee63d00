/*
 * Callback contract for a transactions page request: one method carries the parsed list and one
 * reports failure.
 */
package com.evdezo.transactions_api_module.controllers.get_transactions;

import com.evdezo.transactions_api_module.model.TransactionModel;

import java.util.ArrayList;

/**
 * Receives one page of transactions from GetTransactionsListController, on a network thread.
 */
public interface IGetTransactionsList {

    /**
     * Runs off the main thread, so an implementation must switch to the UI thread before touching
     * views.
     */
    void onGetTransactionsSuccess(ArrayList<TransactionModel> transactions);

    /**
     * requestCode is the list's request code, not the HTTP status.
     */
    void onGetTransactionsFailed(int requestCode);
}
