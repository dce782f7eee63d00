/*
 * Stores each value with Paper under the given key, in the book named by uuid; writing the same
 * key again replaces the earlier value.
 */
package com.evdezo.base_module.cache.disk

import com.evdezo.base_module.cache.DataStoreWriter
import io.paperdb.Paper

/**
 * Writes entries to the Paper book named uuid, where DiskDataStoreReader reads them.
 */
class DiskDataStoreWriter<T : DiskCacheable>(private val uuid: String?) :
    DataStoreWriter<T> {

    override suspend fun put(key: String, value: T) {
        Paper.book(uuid).write(key, value)
    }
}
