/*
 * Moshi adapter that writes a GPSProvider as its Int key and reads an Int back through
 * findGPSProviderByKey.
 */
package com.evdezo.carrierlist.network.moshiadapters

import com.evdezo.carrierlist.utilities.enums.GPSProvider
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * GPSProvider to and from its integer key.
 */
class EnumGpsProviderAdapter {
    @ToJson
    fun toJson(provider: GPSProvider): Int = provider.key

    @FromJson
    fun fromJson(key: Int): GPSProvider = GPSProvider.findGPSProviderByKey(key)
}
