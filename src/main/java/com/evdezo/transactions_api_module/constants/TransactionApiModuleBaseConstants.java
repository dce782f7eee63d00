/*
 * Base addresses of the six backend services, each ending with a slash so a relative path can be
 * appended directly. The transactions, bidding, financials and storage bases repeat the strings
 * declared in the URL constants interface.
 */
package com.evdezo.transactions_api_module.constants;

public interface TransactionApiModuleBaseConstants {
    String TRANSACTIONS_BASE = "https://transactions.freight-api.example/api/";
    String BIDDING_BASE = "https://bidding.freight-api.example/api/";
    String FINANCIAL_BASE = "https://financials.freight-api.example/api/";
    String STATIC_BASE = "https://static.freight-api.example/api/";
    String PAYMENT_BASE = "https://payments.freight-api.example/api/";
    String STORAGE_BASE = "https://storage.freight-api.example/api/";
}
