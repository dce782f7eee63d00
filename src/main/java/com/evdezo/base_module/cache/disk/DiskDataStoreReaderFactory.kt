/*
 * Builds a DiskDataStoreReader but exposes it only as a DataStoreReader. The annotations let Java
 * call create statically, with or without a uuid.
 */
package com.evdezo.base_module.cache.disk

import com.evdezo.base_module.cache.DataStoreReader
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object DiskDataStoreReaderFactory {
    @JvmStatic
    @JvmOverloads
    fun <T : DiskCacheable> create(uuid: String? = null): DataStoreReader<T> {
        return DiskDataStoreReader(
            uuid
        )
    }
}
