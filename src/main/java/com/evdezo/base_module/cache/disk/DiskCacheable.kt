package com.evdezo.base_module.cache.disk

/**
 * Marks the types that may be kept in the disk cache.
 */
interface DiskCacheable
