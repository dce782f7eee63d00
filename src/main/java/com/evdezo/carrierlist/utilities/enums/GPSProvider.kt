/*
 * Defines GPS providers with integer keys; findGPSProviderByKey throws when no constant matches
 * the key.
 */
package com.evdezo.carrierlist.utilities.enums

enum class GPSProvider(val key: Int) {

    MobilePhone(1),
    SDN(2),
    AFAKY(3);

    companion object {
        fun findGPSProviderByKey(key: Int): GPSProvider =
            values().find { providerWithKey -> providerWithKey.key == key }!!
    }

}
