/*
 * Full endpoint addresses for each request, each built at compile time by appending a path to one
 * of four service bases: financials, bidding, transactions and storage. Most names match the
 * request codes in the service-codes interface.
 */
package com.evdezo.transactions_api_module.constants;

public interface ConstantServiceURLsTransactionsAPIModule {
    /**
     * Each base ends with a slash, so each path below is appended without a leading one.
     */
    String FINANCIAL_BASE = "https://financials.freight-api.example/api/";
    String BIDS_BASE = "https://bidding.freight-api.example/api/";
    String TRANSACTIONS_BASE = "https://transactions.freight-api.example/api/";
    String GET_TRANSACTION_DETAILS = TRANSACTIONS_BASE + "transactions/GetTransactionByKey";
    String GET_CURRENT_TRANSACTION_BY_ACCOUNT_KEY = TRANSACTIONS_BASE + "transactions/GetCurrentTransactionsByAccountKey";
    String ADD_JOB_BIDDING = BIDS_BASE + "Biding/AddJobBids";
    String CARRIER_JOBS_BIDS = BIDS_BASE + "Biding/GetCarrierJobBids";

    //GET TRANSACTION IN DIFFERENT STATUS
    String GET_MARKETPLACE = TRANSACTIONS_BASE + "MarketPlace/GetMarketPlace";
    String GET_OPS_JOBS_TRANSACTIONS = TRANSACTIONS_BASE + "Jobs/GetJobs";
    String TRANSACTIONS_GET_ACCOUNT_TRANSACTIONS = TRANSACTIONS_BASE + "accountTransactions/GetTransactions";
    String GET_TRANSACTIONS = TRANSACTIONS_BASE + "admin/GetTransactions";
    String GET_PARTNER_PAYMENT_HISTORY = FINANCIAL_BASE + "Financials/GetPartnerPaymentHistory";
    String GET_CARRIER_PAYMENT_HISTORY = FINANCIAL_BASE + "Financials/GetCarrierPaymentHistory";
    String CHANGE_TRANSACTION_STATUS = TRANSACTIONS_BASE + "transactions/ChangeTransactionStatus";
    String CREATE_TRANSACTION = TRANSACTIONS_BASE + "transactions/NewBulkCreation";
    String TRANSACTIONS_SUGGESTED_CARRIERS = TRANSACTIONS_BASE + "transactions/SuggestCarriers";
    String TRANSACTIONS_GET_PARTNER_DASHBOARD = TRANSACTIONS_BASE + "dashboard/GetPartnerDashboard";
    String GET_FULL_FINANCIAL_BREAKDOWN=FINANCIAL_BASE + "Financials/GetTransactionFinancialBreakdown";

    String PARTNER_JOBS_BIDS = BIDS_BASE + "Biding/GetPartnerJobBids";
    String GET_OPS_BIDS = BIDS_BASE + "Biding/GetTransactionBids";
    String GET_PARTNER_BIDS_HISTORY = BIDS_BASE + "Biding/GetPartnerTransactionBidsHistory";
    String GET_CARRIER_BIDS_HISTORY = BIDS_BASE + "Biding/GetTransactionBidsHistory";
    String APPROVE_BID = BIDS_BASE + "Biding/ApproveBid";

    String TRANSACTIONS_GET_CARRIER_DASHBOARD = TRANSACTIONS_BASE + "dashboard/GetCarrierDashboard";

    /**
     * TRANSACTIONS_ASSIGN_CARRIER and ASSIGN_DRIVER resolve to the same endpoint string.
     */
    String TRANSACTIONS_ASSIGN_CARRIER = TRANSACTIONS_BASE + "transactions/AssignDriver";
    String ASSIGN_DRIVER = TRANSACTIONS_BASE + "transactions/AssignDriver";
    String GET_TRANSACTION_WITHOUT_RATE = TRANSACTIONS_BASE + "transactions/GetTransactionsForRating";
    String CARRIER_IN_GEO_FENCE = TRANSACTIONS_BASE + "transactions/CarrierInGeoFence";
    String CARRIER_OUT_GEO_FENCE = TRANSACTIONS_BASE + "transactions/CarrierOutGeoFence";
    String CARRIER_IN_GEO_FENCE_DROPOFF = TRANSACTIONS_BASE + "transactions/CarrierInGeoFenceDropoff";
    String CARRIER_OUT_GEO_FENCE_DROPOFF = TRANSACTIONS_BASE + "transactions/CarrierOutGeoFenceDropoff";
    String REPLICATE_TRANSACTION = TRANSACTIONS_BASE + "transactions/ReplicateTransaction";
    /**
     * The name differs from the matching request code, CARRIER_TRANSACTION_GEO_FENCE.
     */
    String CARRIER_TRANSACTION_UPDATE_GEO_FENCE = TRANSACTIONS_BASE + "geofences/UpdateCarrierGeoFence";

    /**
     * Although declared after entries in this interface, every entry is a compile-time constant,
     * so declaration order does not change any value.
     */
    String STORAGE_BASE = "https://storage.freight-api.example/api/";
    String STORAGE_UPLOAD_DOCUMENT = STORAGE_BASE + "transaction/upload";
    String STORAGE_GET_TRANSACTION_DOCUMENTS = STORAGE_BASE + "transaction/GetTransactionDocuments";
    /**
     * Built on the transactions base rather than the storage base, although it is listed with the
     * storage entries.
     */
    String CHANGE_DOCUMENT_STATUS = TRANSACTIONS_BASE + "Documents/ChangeDocumentsStatus";
}
