/*
 * Write side of the cache, paired with DataStoreReader; put suspends.
 */
package com.evdezo.base_module.cache

/**
 * Stores cached entries of one type under their keys.
 */
interface DataStoreWriter<T> {
    suspend fun put(key: String, value: T)
}
