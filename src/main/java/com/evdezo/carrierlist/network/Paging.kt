/*
 * Moshi-mapped paging parameters that default to the first page of twenty items.
 */
package com.evdezo.carrierlist.network

import com.squareup.moshi.Json

data class Paging(
    @Json(name = "pageNumber")
    var pageNumber: Int = 1,
    @Json(name = "pageSize")
    var pageSize: Int = 20

)
