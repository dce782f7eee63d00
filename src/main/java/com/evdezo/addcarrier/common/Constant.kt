/*
 * Endpoint URLs for the carrier flow, each a const made by joining a base URL with a service path.
 * The accounts and storage bases come from the identity and transactions modules, and the tags
 * base is defined here.
 */
package com.evdezo.addcarrier.common

import com.evdezo.identity_module.constants.ConstantServiceURLsIdentityModule
import com.evdezo.transactions_api_module.constants.ConstantServiceURLsTransactionsAPIModule

object Constant {

    /**
     * The carrier profile, document and tag services the sign-up and profile steps call: the
     * accounts service (driver info and profile), the storage service (account documents) and the
     * tags service (load preferences).
     */
    object ServiceURL {
        /**
         * Private, so only the two tag endpoints below build on it.
         */
        private const val TAGS_BASE = "https://tags.freight-services.example/api/"

        /**
         * This can be a const only because the borrowed base is itself a compile-time constant.
         */
        const val ACCOUNTS_GET_DRIVER_INFO = ConstantServiceURLsIdentityModule.BASE_ACCOUNTS + "driver/GetDriversInfo"
        const val ACCOUNTS_UPDATE_DRIVER_PROFILE = ConstantServiceURLsIdentityModule.BASE_ACCOUNTS + "driver/UpdateDriverProfile"
        const val ACCOUNTS_GET_CARRIER_MISSING_ESSENTIAL_FIELDS = ConstantServiceURLsIdentityModule.BASE_ACCOUNTS + "driver/GetMissingEssentialFields"
        const val STORAGE_UPLOAD_CARRIER_DOCUMENT = ConstantServiceURLsTransactionsAPIModule.STORAGE_BASE + "account/upload"
        const val STORAGE_GET_ACCOUNT_DOCUMENTS = ConstantServiceURLsTransactionsAPIModule.STORAGE_BASE + "account/GetAccountDocuments"
        const val TAGS_ADD_TAG = TAGS_BASE + "Tag/AddTags"
        const val TAGS_GET_TAGS = TAGS_BASE + "Tag/GetTags"
    }
}
