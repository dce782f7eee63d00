/*
 * Rebuilds each outgoing OkHttp request with extra headers and passes the copy down the chain, so
 * the original request object is left as it was.
 */
package com.evdezo.transactions_api_module.utils

import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts on every request the headers APIHelper sends: the common ones, and the account key and
 * token while a user is logged in. The authorization is read on each request, so a new login
 * applies without rebuilding the client.
 */
class AuthInterceptor(private val preferenceHelper: BaseModelPreferenceHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The culture joins locale and country with a dash, e.g. "ar" and "EG" give "ar-EG".
        val requestBuilder = chain.request().newBuilder()
            .addHeader("content-type", "application/json")
            .addHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0")
            .addHeader("x-trl-mbl-token", "YOUR_MOBILE_TOKEN")
            .addHeader("x-sft-culture", preferenceHelper.locale.value + "-" + preferenceHelper.country.value)

        // With no stored authorization only the four common headers go out; the token is sent
        // under two header names.
        preferenceHelper.baseAuthorization?.let {
            requestBuilder.addHeader("x-sft-accountkey", it.accountKey)
            requestBuilder.addHeader("x-sft-token", it.token)
            requestBuilder.addHeader("x-trl-token", it.token)
        }
        return chain.proceed(requestBuilder.build())
    }
}
