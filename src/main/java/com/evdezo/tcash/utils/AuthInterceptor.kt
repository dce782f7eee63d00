/*
 * OkHttp interceptor that copies each outgoing request and adds the service's headers before
 * passing it on.
 */
package com.evdezo.tcash.utils

import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The headers APIHelper sends: mobile token and culture ("<language>-<country>") always, and the
 * stored account's key and token when signed in (read on each request).
 */
class AuthInterceptor(private val preferenceHelper: BaseModelPreferenceHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any value of the same name already on the request.
        val builder = chain.request().newBuilder()
            .header("x-trl-mbl-token", "YOUR_MOBILE_TOKEN")
            .header("x-sft-culture", "${preferenceHelper.locale.value}-${preferenceHelper.country.value}")
        // The same token fills both token headers; with no stored authorization none of the three
        // account headers is added.
        preferenceHelper.baseAuthorization?.let {
            builder.header("x-sft-accountkey", it.accountKey)
                .header("x-sft-token", it.token)
                .header("x-trl-token", it.token)
        }
        return chain.proceed(builder.build())
    }
}
