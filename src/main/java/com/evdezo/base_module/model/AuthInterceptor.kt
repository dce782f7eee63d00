/*
 * An OkHttp interceptor: it copies each outgoing request, sets the headers and passes it on.
 * header() replaces any value a caller already set under the same name, so these values always
 * win.
 */
package com.evdezo.base_module.model

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds to every request the headers APIHelper sends: the mobile token, the culture
 * ("<language>-<country>", e.g. "ar-EG") and the account's key and token, taken from the extras the
 * host app passed in. The host's token travels in deviceToken.
 */
class AuthInterceptor(private val carrierListExtras: CarrierListExtras) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Both token headers carry the same value.
        val request = chain.request().newBuilder()
            .header("x-trl-mbl-token", "YOUR_MOBILE_TOKEN")
            .header("x-sft-culture", "${carrierListExtras.locale.value}-${carrierListExtras.country}")
            .header("x-sft-accountkey", carrierListExtras.accountKey)
            .header("x-sft-token", carrierListExtras.deviceToken)
            .header("x-trl-token", carrierListExtras.deviceToken)
            .build()
        // proceed hands the changed request to the rest of the chain and returns its response.
        return chain.proceed(request)
    }
}
