/*
 * Moshi adapter: writes EnumLoanStatus as its key string and reads the key back through findByKey
 * once registered with Moshi.
 */
package com.evdezo.tcash.enums.moshi_adapters

import com.evdezo.tcash.enums.EnumLoanStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** EnumLoanStatus to and from its key. */
class EnumLoanStatusAdapter {
    @ToJson
    fun toJson(status: EnumLoanStatus): String = status.key

    @FromJson
    fun fromJson(key: String): EnumLoanStatus = EnumLoanStatus.findByKey(key)
}
