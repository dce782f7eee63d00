/*
 * Read side of the cache, paired with DataStoreWriter; get may return null.
 */
package com.evdezo.base_module.cache

/**
 * Reads cached entries of one type.
 */
interface DataStoreReader<T> {
    suspend fun get(key: String): T?

    suspend fun getAll(): List<T>
}
