/*
 * Fixed values for payment-history queries, shipment paging and analytics event names.
 */
package com.evdezo.transactions_api_module.constants;

public interface ConstantValuesTransactionsApiModule {
    /**
     * An ISO-8601 UTC timestamp written as a string.
     */
    String EARLY_DATE_FOR_PAYMENT_HISTORY = "2020-01-01T00:00:00Z";

    interface ConstantEventsTransactionsApiModule {
        String viewPaymentHistoryPage = "View payment history page";
        String clickOnPaymentHistoryLoad = "click on payment history load";
        String timeOnPaymentHistoryPage = "Time on payment history page";
    }

    int SHIPMENTS_PAGE_SIZE = 20;
    int NOT_FOUND = -1;
}
