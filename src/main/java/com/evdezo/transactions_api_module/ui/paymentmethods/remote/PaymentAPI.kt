/*
 * Retrofit interface of POST endpoints relative to the service's base URL. Each call returns an
 * RxJava Observable that emits the decoded response once the call completes. Reading payment
 * methods returns the raw response, and the caller parses the keyed object itself. Add and update
 * decode a PaymentMethod, while delete and set-default decode a Boolean.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote

import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.EntitiesKeysRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The payments service's entity payment methods. Add and update take Any, so Moshi writes each
 * request body with the adapter of its own class rather than the empty BasePaymentMethod one.
 */
interface PaymentAPI {

    /**
     * The body is an object keyed by entity key, each holding that entity's payment methods.
     */
    @POST("EntityPaymentMethod/GetEntitiesPaymentMethods")
    fun getPaymentMethods(@Body entitiesKeysRequest: EntitiesKeysRequest): Observable<Response<ResponseBody>>

    /**
     * Because the type is the body rather than Response, a non-2xx answer arrives as an error in
     * the Observable, not as a value. Only getPaymentMethods receives the HTTP status as a value.
     */
    @POST("EntityPaymentMethod/AddPaymentMethod")
    fun addPaymentMethod(@Body paymentMethodRequest: Any): Observable<PaymentMethod>

    @POST("EntityPaymentMethod/UpdatePaymentMethod")
    fun updatePaymentMethod(@Body paymentMethodRequest: Any): Observable<PaymentMethod>

    /**
     * Takes the concrete request type, so that class's adapter writes the body.
     */
    @POST("EntityPaymentMethod/DeletePaymentMethod")
    fun deletePaymentMethod(@Body paymentMethodRequest: PaymentMethodRequest): Observable<Boolean>

    /**
     * The Boolean is the body's decoded value, not the HTTP status.
     */
    @POST("EntityPaymentMethod/SetDefaultPaymentMethod")
    fun setDefaultPaymentMethod(@Body paymentMethodRequest: PaymentMethodRequest): Observable<Boolean>
}
