/*
 * Moshi adapter: writes EnumLoanType as its key string and reads it back through findByKey once
 * registered with Moshi.
 */
package com.evdezo.tcash.enums.moshi_adapters

import com.evdezo.tcash.enums.EnumLoanType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** EnumLoanType to and from its key. */
class EnumLoanTypeAdapter {
    @ToJson
    fun toJson(type: EnumLoanType): String = type.key

    @FromJson
    fun fromJson(key: String): EnumLoanType = EnumLoanType.findByKey(key)
}
