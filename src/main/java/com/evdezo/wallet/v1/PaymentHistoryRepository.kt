/*
 * Fetches payment history from a financials endpoint chosen by app name, posting form fields with
 * the stored account key, and parses the JSON reply with the shared parse helper.
 * getPaymentHistory returns a flat list, while getWalletTransactions groups transactions by date.
 * Both read the account key from preferences at call time.
 */
package com.evdezo.wallet.v1

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.apibasemodule.extensions.postFormDataCoroutines
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsParseHelper
import com.evdezo.transactions_api_module.model.DateIntervalModel
import com.evdezo.wallet.WalletResponse
import com.evdezo.wallet.WalletTransactionGroup
import org.joda.time.LocalDate

class PaymentHistoryRepository(
    private var apiHelper: APIHelper,
    private var preferenceHelper: BaseModelPreferenceHelper,
    private val appName: String,
    private val parseHelper: GetTransactionDetailsParseHelper
) {
    /**
     * Sends the interval's start and end dates unchanged; the key field name and the endpoint
     * depend on whether appName is Carrier or Partner.
     */
    suspend fun getPaymentHistory(intervalModel: DateIntervalModel): PaymentHistoryResponse {
        val map = HashMap<String, Any>()
        map["StartDate"] = intervalModel.startDate
        map["EndDate"] = intervalModel.endDate
        // Any other appName sends no request and leaves an empty string, which handleResponse
        // turns into the default response with earnings "0".
        val response = when (appName) {
            EnumAppName.Carrier.name -> {
                map["CarrierKey"] = preferenceHelper.baseAuthorization.accountKey
                apiHelper.postFormDataCoroutines(
                    map,
                    "https://financials.payments.example/api/Financials/GetCarrierPaymentHistory",
                    480
                )
            }
            EnumAppName.Partner.name -> {
                map["PartnerKey"] = preferenceHelper.baseAuthorization.accountKey
                apiHelper.postFormDataCoroutines(
                    map,
                    "https://financials.payments.example/api/Financials/GetPartnerPaymentHistory",
                    481
                )
            }
            else -> ""
        }
        return handleResponse(response)
    }

    /**
     * Reads the transactions array and totalCarrierEarnings from the same reply for both app
     * types; currentMonth and disableMode keep their defaults.
     */
    private fun handleResponse(response: String): PaymentHistoryResponse {
        return if (response.isNotEmpty()) {
            // The cast assumes transactions is present and is an array; any other shape throws
            // instead of giving an empty list.
            val transactionsArray =
                parseHelper.parseJsonObject(response)["transactions"] as JsonArray

            val totalEarnings =
                parseHelper.parseJsonObject(response)["totalCarrierEarnings"].asString

            val shipment = parseHelper.parseTransactions(transactionsArray, preferenceHelper)
            PaymentHistoryResponse(
                totalEarnings = totalEarnings,
                shipments = shipment,
            )
        } else {
            PaymentHistoryResponse()
        }
    }

    /**
     * Same empty-string rule as handleResponse: when no request was made, the result is an empty
     * WalletResponse.
     */
    private fun handleWalletResponse(response: String): WalletResponse {
        return if (response.isNotEmpty()) {
            val transactionsObject =
                parseHelper.parseJsonObject(response)["paidToCarrierOnSummary"]

            // Each property of paidToCarrierOnSummary becomes one group, with the property name
            // used as the group's date and its value parsed by parseWalletGroup.
            val group = transactionsObject.asJsonObject.entrySet().map {entry ->
                parseWalletGroup(entry.key, entry.value.asJsonObject)
            }

            val totalEarnings =
                parseHelper.parseJsonObject(response)["totalCarrierEarnings"].asString

            WalletResponse(totalEarnings, group)
        } else {
            WalletResponse()
        }
    }

    /**
     * Expects count as an integer and totalAmount as text beside the transactions array; the count
     * comes from the JSON, not from the parsed list size.
     */
    private fun parseWalletGroup(date: String, jsonList: JsonObject): WalletTransactionGroup {
        val jsonTransactions = jsonList.getAsJsonArray("transactions")
        val list = parseHelper.parseTransactions(jsonTransactions, preferenceHelper)

        val count = jsonList.get("count").asInt
        val totalAmount = jsonList.get("totalAmount").asString

        return WalletTransactionGroup(date, totalAmount, count, list)
    }

    suspend fun getWalletTransactions(fromDate: LocalDate, toDate: LocalDate): WalletResponse {
        val map = HashMap<String, Any>()
        // The quoted T00:00:00 is literal text, so each date is sent as that day at midnight with
        // no zone offset.
        map["StartDate"] = fromDate.toString("yyyy-MM-dd'T00:00:00'")
        map["EndDate"] = toDate.toString("yyyy-MM-dd'T00:00:00'")
        // Requests paid history only and excludes upcoming payments; the endpoints and the empty
        // fallback match getPaymentHistory.
        map["UpcomingPaymentsOnly"] = false
        map["HistoryPaymentsOnly"] = true
        val response = when (appName) {
            EnumAppName.Carrier.name -> {
                map["CarrierKey"] = preferenceHelper.baseAuthorization.accountKey
                apiHelper.postFormDataCoroutines(
                    map,
                    "https://financials.payments.example/api/Financials/GetCarrierPaymentHistory",
                    480
                )
            }
            EnumAppName.Partner.name -> {
                map["PartnerKey"] = preferenceHelper.baseAuthorization.accountKey
                apiHelper.postFormDataCoroutines(
                    map,
                    "https://financials.payments.example/api/Financials/GetPartnerPaymentHistory",
                    481
                )
            }
            else -> ""
        }
        return handleWalletResponse(response)
    }
}
