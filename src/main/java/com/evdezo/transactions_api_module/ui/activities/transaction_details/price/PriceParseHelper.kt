/*
 * Turns a financial breakdown JSON response into a FinancialBreakDownModel. The result holds
 * optional price, remaining and deposits totals and a list of non-zero events. Each event carries
 * its amount, a reducer type and a category whose name is picked for the given locale.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.price

import com.evdezo.apibasemodule.APIParseHelper
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.transactions_api_module.enums.EnumReducerType
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventCategoryModel
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventModel
import com.evdezo.transactions_api_module.model.FinancialBreakDownModel
import java.util.ArrayList

class PriceParseHelper : APIParseHelper(){

    fun parseFinancialCategories(response: String, enumLocal: EnumLocale): FinancialBreakDownModel {
        val financialBreakDownModels = FinancialBreakDownModel()
        val jsonObject = parseJsonObject(response)

        // Each total is set only when its key is present, so missing keys leave the model's
        // defaults.
        if (jsonObject.has("price"))
            financialBreakDownModels.transactionTotalPrice = jsonObject["price"].asLong

        if (jsonObject.has("remaining"))
            financialBreakDownModels.transactionRemainingPrice = jsonObject["remaining"].asLong

        if (jsonObject.has("deposits"))
            financialBreakDownModels.transactionDeposits = jsonObject["deposits"].asLong

        // Unlike the totals, events is read without a has() check, so the response is expected to
        // contain it.
        val eventsJSONArray = jsonObject["events"].asJsonArray

        val financialList: ArrayList<FinancialBreakDownEventModel> = ArrayList()
        for (item in eventsJSONArray) {

            // Events with a zero amount are dropped, so the list can be shorter than the JSON
            // array, and it is empty when every amount is zero.
            if (item.asJsonObject["amount"].asLong != 0L) {
                val financialItem = FinancialBreakDownEventModel()
                financialItem.amount = item.asJsonObject["amount"].asLong
                financialItem.enumReducerType =
                    EnumReducerType.findReducerByKey(item.asJsonObject["reducer"].asLong)

                val categoryObject = item.asJsonObject["category"].asJsonObject
                val financialBreakDownEvents = FinancialBreakDownEventCategoryModel()
                financialBreakDownEvents.key =
                    categoryObject["key"].asString
                // English and Arabic each read their own field. Urdu reads urduName and falls back
                // to arabicName when that key is absent. Any other locale leaves the name unset.
                if (enumLocal.value == EnumLocale.English.value)
                    financialBreakDownEvents.name = categoryObject["englishName"].asString
                else if (enumLocal.value == EnumLocale.Arabic.value)
                    financialBreakDownEvents.name = categoryObject["arabicName"].asString
                else if (enumLocal.value == EnumLocale.Urdu.value) {
                    financialBreakDownEvents.name = categoryObject["urduName"]?.asString ?: categoryObject["arabicName"]?.asString
                }

                financialItem.financialBreakDownEventCategoryModel = financialBreakDownEvents

                financialList.add(financialItem)
            }
        }

        financialBreakDownModels.eventsList = financialList

        return financialBreakDownModels
    }
}
