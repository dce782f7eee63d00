/*
 * One Retrofit suspend GET that sends the key as the transactionKey query parameter; it returns
 * the decoded body or throws on a non-2xx reply.
 */
package com.evdezo.carrierlist.apis

import com.evdezo.carrierlist.models.RemoteTransaction
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The transactions service: status, current order and addresses of the load a carrier is on.
 */
interface TransactionApi {

    @GET("transactions/GetTransaction")
    suspend fun getTransaction(@Query("transactionKey") transactionKey: String): RemoteTransaction
}
