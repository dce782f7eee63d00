/*
 * Numeric codes that identify each transactions, bidding, geofence and storage request, grouped by
 * the hundreds ranges the inline comments mark. Many share their name with the URL constant of the
 * same request.
 */
package com.evdezo.transactions_api_module.constants;

public interface ConstantServiceCodesTransactionsAPIModule {
    //COMMENT : transactions module : 4xx
    //get user shipments and change shipment status
    int GET_TRANSACTION_DETAILS = 410;
    /**
     * Every value in this interface is distinct, so each code identifies exactly one request.
     */
    int TRANSACTIONS_ASSIGN_CARRIER = 411;
    /**
     * Sits in the 4xx transactions block, although its value lies in the 46x range used by the
     * geofence and replicate codes below.
     */
    int GET_CURRENT_TRANSACTION_BY_ACCOUNT_KEY = 461;
    int GET_MARKETPLACE = 414;
    int TRANSACTIONS_GET_ACCOUNT_TRANSACTIONS = 413;
    int GET_OPS_JOBS_TRANSACTIONS = 416;
    int GET_FULL_FINANCIAL_BREAKDOWN=417;
    int CREATE_TRANSACTION = 418;
    int GET_TRANSACTION_WITHOUT_RATE = 419;
    int CHANGE_TRANSACTION_STATUS = 451;
    int GET_TRANSACTIONS = 415;
    int TRANSACTIONS_SUGGESTED_CARRIERS = 412;
    int GET_PARTNER_PAYMENT_HISTORY = 481;
    int GET_CARRIER_PAYMENT_HISTORY = 480;
    //get user bids
    int PARTNER_JOBS_BIDS = 422;
    int CARRIER_JOBS_BIDS = 423;
    int GET_OPS_BIDS = 424;
    int GET_PARTNER_BIDS_HISTORY = 425;
    int GET_CARRIER_BIDS_HISTORY = 426;
    int APPROVE_BID = 441;
    // Transactions - dashboard
    int TRANSACTIONS_GET_PARTNER_DASHBOARD = 431;
    int TRANSACTIONS_GET_CARRIER_DASHBOARD = 432;

    int ADD_JOB_BIDDING = 421;
    int ASSIGN_DRIVER = 427;
    int CARRIER_IN_GEO_FENCE = 463;
    int CARRIER_OUT_GEO_FENCE = 464;
    int CARRIER_IN_GEO_FENCE_DROPOFF = 465;
    int CARRIER_OUT_GEO_FENCE_DROPOFF = 466;
    int REPLICATE_TRANSACTION = 462;
    int CARRIER_TRANSACTION_GEO_FENCE = 467;
    //COMMENT : storage module : 6xx
    //get documents and upload one
    int STORAGE_UPLOAD_DOCUMENT = 600;
    int STORAGE_GET_TRANSACTION_DOCUMENTS = 601;
    int CHANGE_DOCUMENT_STATUS = 602;
}
