/*
 * Common DiskCacheable base; subclasses each build their string cache key in getKey.
 */
package com.evdezo.transactions_api_module.model.filter_cache

import com.evdezo.base_module.cache.disk.DiskCacheable

abstract class Filter : DiskCacheable
