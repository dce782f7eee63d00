/*
 * Reads cached items from the Paper book named by uuid. It can read one item by key, or every
 * value stored under the book's keys.
 */
package com.evdezo.base_module.cache.disk

import com.evdezo.base_module.cache.DataStoreReader
import io.paperdb.Paper

class DiskDataStoreReader<T : DiskCacheable>(private val uuid: String?) :
    DataStoreReader<T> {

    override suspend fun get(key: String): T? {
        return Paper.book(uuid).read(key)
    }

    override suspend fun getAll(): List<T> {
        // Each key's value is read separately, in the order that allKeys returns them.
        return Paper.book(uuid).allKeys.map { Paper.book(uuid).read(it) }
    }
}
