/*
 * Converts between shipment filter transaction types and the keys shown as filter options. The
 * single domestic type is split into two keys: the domestic value, a colon, then "cont" or
 * "nonCont". getTransactionTypesForGoFilters builds the option list with label resources.
 * extractTransactionTypesFromFilter turns a saved filter into selected keys.
 * getTransactionTypesForRequest cuts the suffixes off again to get plain type values for a
 * request.
 */
package com.evdezo.go.ui.activities.filter_shipments

import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.go.R
import com.evdezo.transactions_api_module.model.ShipmentsFilterModel
import kotlin.jvm.JvmStatic

object FilterUtils {

    private const val key_separator: String = ":"

    private val domestic = EnumTransactionType.Domestic

    @JvmField
    val DOMESTIC_CONTAINERIZED_KEY = domestic.value + key_separator + "cont"

    @JvmField
    val DOMESTIC_NON_CONTAINERIZED_KEY = domestic.value + key_separator + "nonCont"

    @JvmStatic
    fun getTransactionTypesForGoFilters(): ArrayList<Pair<String,Int?>> {
        // Domestic is dropped here and added back at the end as its two split keys, so the
        // domestic options always come after the other types.
        val transactionTypesArrayList = EnumTransactionType.values().filter { enumTransactionType ->
            enumTransactionType != EnumTransactionType.Domestic
        }.map { enumTransactionType ->
            val stringResourceForType = getStringResourceForType(enumTransactionType)
            Pair(enumTransactionType.value, stringResourceForType)
        }

        val transactionTypes: ArrayList<Pair<String,Int?>> = ArrayList(transactionTypesArrayList)
        transactionTypes.add(Pair(DOMESTIC_CONTAINERIZED_KEY, getStringResourceForType(domestic, true)))
        transactionTypes.add(Pair(DOMESTIC_NON_CONTAINERIZED_KEY, getStringResourceForType(domestic, false)))
        return transactionTypes
    }

    @JvmStatic
    fun extractTransactionTypesFromFilter(shipmentsFilterModel: ShipmentsFilterModel): ArrayList<String> {
        val transactionTypesArrayList = shipmentsFilterModel.transactionTypes
        if (transactionTypesArrayList.contains(EnumTransactionType.Domestic.value)) {
            transactionTypesArrayList.remove(EnumTransactionType.Domestic.value)

            // A null isContainerized means no restriction, so both domestic keys are selected;
            // false selects only the non-containerized key.
            when (shipmentsFilterModel.isContainerized) {
                null -> {
                    transactionTypesArrayList.add(DOMESTIC_CONTAINERIZED_KEY)
                    transactionTypesArrayList.add(DOMESTIC_NON_CONTAINERIZED_KEY)
                }
                true -> {
                    transactionTypesArrayList.add(DOMESTIC_CONTAINERIZED_KEY)
                }
                else -> {
                    transactionTypesArrayList.add(DOMESTIC_NON_CONTAINERIZED_KEY)
                }
            }
        }
        return transactionTypesArrayList
    }

    @JvmStatic
    fun getTransactionTypesForRequest(selectedKeysArrayList: ArrayList<String>): ArrayList<String> {
        val resultList = ArrayList<String>()

        selectedKeysArrayList.forEach {
            // Keys without a colon pass through unchanged, while both split domestic keys reduce
            // to the domestic value, so selecting both puts that value in the result twice.
            val result = it.split(key_separator)
            resultList.add(result[0])
        }

        return resultList
    }

    private fun getStringResourceForType(
        enumTransactionType: EnumTransactionType,
        isContainerized: Boolean? = null
    ): Int? {
        // Types other than the four handled get a null label resource. Domestic with a null flag
        // gets the general domestic label, which the option list never uses because it always
        // passes true or false for domestic.
        return when (enumTransactionType) {
            EnumTransactionType.Domestic -> {
                if (isContainerized == true) R.string.containerized_domestic
                else if (isContainerized == false) R.string.non_containerized_domestic
                else R.string.text_load_type_domestic
            }
            EnumTransactionType.Export -> R.string.text_load_type_export
            EnumTransactionType.Import -> R.string.text_load_type_import
            EnumTransactionType.CrossBorder -> R.string.text_load_type_cross_borders
            else -> null
        }
    }
}
