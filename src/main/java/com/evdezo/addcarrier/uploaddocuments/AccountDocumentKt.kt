/*
 * Parses a JSON array into AccountDocument objects with Gson, then sets each documentType from its
 * type string and the given country, replacing any value Gson read.
 */
@file:JvmName("AccountDocumentKt")

package com.evdezo.addcarrier.uploaddocuments

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.evdezo.base_module.utilities.enums.EnumCountry

fun JsonArray.convertToAccountDocumentsList(
    country: EnumCountry
): List<AccountDocument> {
    val accountDocuments = GsonBuilder().create().fromJson(
        this,
        Array<AccountDocument>::class.java
    ).toList()

    accountDocuments.forEach {
        it.documentType = EnumCarrierDocumentType.findByValue(it.type, country)
    }
    return accountDocuments
}
