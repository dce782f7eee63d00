/*
 * Sends one replicate request as form data and reduces the result to a Boolean. The model's fields
 * are mapped to form keys, and both dates are formatted by UtilitiesDates. The post runs inside
 * runCatching, so any exception becomes an empty reply and therefore false.
 */
package com.evdezo.transactions_api_module.modules.replicate_transaction

import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.extensions.postFormDataCoroutines
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates

class ReplicateTransactionRepository(
    private val apiHelper: APIHelper,
    preferenceHelper: BaseModelPreferenceHelper
) {
    /**
     * Read once, when the repository is built. The use case takes its date-parsing locale from
     * this value, so later preference changes are not seen by this instance.
     */
    val enumLocale: EnumLocale = preferenceHelper.locale

    /**
     * Returns true only when the response body is non-empty; any non-empty reply counts as
     * success, an HTTP failure as failure.
     */
    suspend fun replicateTransaction(replicateTransactionModel: ReplicateTransactionModel): Boolean {
        val params: HashMap<String, Any> = hashMapOf(
            "TransactionKey" to replicateTransactionModel.transactionKey,
            "Notes" to replicateTransactionModel.notes,
            "Pickup" to UtilitiesDates.formatDateTimeForRequest(replicateTransactionModel.pickupDate),
            "DropOff" to UtilitiesDates.formatDateTimeForRequest(replicateTransactionModel.dropOffDate),
            "NumberOfVehicles" to replicateTransactionModel.numberOfVehicles
        )

        return runCatching {
            apiHelper.postFormDataCoroutines(
                params,
                "https://transactions.service.example/api/transactions/ReplicateTransaction",
                462
            )
        }.getOrDefault("").isNotEmpty()
    }
}
