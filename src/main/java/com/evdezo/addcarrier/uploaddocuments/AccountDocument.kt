/*
 * One uploaded document; documentType is mutable so parsing can set it afterwards.
 */
package com.evdezo.addcarrier.uploaddocuments

data class AccountDocument (
    val name: String,
    val url: String,
    val extension: String,
    val key: String,
    val type: String,
    var documentType: EnumCarrierDocumentType,
)
