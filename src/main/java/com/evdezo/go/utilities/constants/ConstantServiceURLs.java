package com.evdezo.go.utilities.constants;

import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule;

/**
 * Endpoints the GO screens call directly; each sits beside the paths of the same service that the
 * other GO view models use.
 */
public interface ConstantServiceURLs {

    /**
     * Shippers, paged like the drivers and partners lists of the same accounts service.
     */
    String ACCOUNTS_GET_SHIPPERS = "https://accounts.logistics-portal.example/api/Shipper/GetShippers";

    /**
     * Adds one comment to a transaction; GetTransactionComments of the same service lists them.
     */
    String COMMENTS_ADD_COMMENT = "https://comments.api.example/api/Comments/AddComment";

    /**
     * Uploads documents of an account (a carrier), as transaction/upload does for a transaction.
     */
    String STORAGE_UPLOAD_CARRIER_DOCUMENT = ConstantServiceURLsTransactionsAPIModule.STORAGE_BASE + "account/upload";
}
