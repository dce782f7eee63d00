/*
 * Maps server document status keys to four stages and decides whether the received-by-GO action
 * applies.
 */
package com.evdezo.transactions_api_module.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Where a load's paper documents (POD) stand; key is the server's documents status key.
 */
@Parcelize
enum class EnumDocumentStatus(val key: String) : Parcelable {
    PendingUpload("ds1001"),
    Uploaded("ds1002"),
    SubmittedByCarrier("ds1003"),
    ReceivedByGo("ds1004");

    companion object {
        /**
         * Null when the key is unknown.
         */
        fun findDocumentStatusByKey(key: String): EnumDocumentStatus? = values().firstOrNull { it.key == key }

        /**
         * GO can mark the documents received once the carrier has uploaded or submitted them, and
         * not again after that.
         */
        fun shouldShowEnableReceivedByGo(status: EnumDocumentStatus): Boolean =
            status == Uploaded || status == SubmittedByCarrier
    }
}
