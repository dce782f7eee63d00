/*
 * Builds a DiskDataStoreWriter but exposes it only as a DataStoreWriter. The annotations let Java
 * call create statically, with or without a uuid.
 */
package com.evdezo.base_module.cache.disk

import com.evdezo.base_module.cache.DataStoreWriter
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object DiskDataStoreWriterFactory {

    @JvmStatic
    @JvmOverloads
    fun <T : DiskCacheable> create(uuid: String? = null): DataStoreWriter<T> {
        return DiskDataStoreWriter(
            uuid
        )
    }
}
