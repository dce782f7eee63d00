/*
 * Implemented by cached types; DiskDataStoreWriter accepts only these.
 */
package com.evdezo.base_module.cache.disk

/**
 * Marks the types that may be kept in the disk cache; getKey is the key each one is kept under.
 */
interface DiskCacheable {
    fun getKey(): String
}
