package com.evdezo.transactions_api_module.model

import android.os.Parcelable
import com.evdezo.base_module.utilities.enums.EnumDocType
import kotlinx.android.parcel.Parcelize

/**
 * One document stored for a transaction: its file link and its type.
 */
@Parcelize
class DocumentModel(
    var link: String? = null,
    var enumDocType: EnumDocType? = null
) : Parcelable
