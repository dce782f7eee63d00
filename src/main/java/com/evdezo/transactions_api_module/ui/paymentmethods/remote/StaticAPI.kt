/*
 * Two Retrofit GETs relative to the static service's base URL, each emitting one decoded list of
 * models that carry a key and a name.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote

import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * Lookup lists of the static service used by the payment method screens.
 */
interface StaticAPI {

    @GET("Bank")
    fun getBanks(): Observable<List<StaticModel>>

    @GET("PaymentMethod")
    fun getPaymentMethods(): Observable<List<StaticModel>>
}
