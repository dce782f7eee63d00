/*
 * Builds the Retrofit instance for the loans API. A shared Moshi instance with custom adapters
 * converts JSON bodies. An OkHttp client with a chain of interceptors and fixed timeouts carries
 * the requests. Rx calls subscribe on the IO scheduler.
 */
package com.evdezo.tcash.remote

import android.content.Context

import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.tcash.enums.moshi_adapters.DateFormatAdapter
import com.evdezo.tcash.enums.moshi_adapters.EnumLoanStatusAdapter
import com.evdezo.tcash.enums.moshi_adapters.EnumLoanTypeAdapter
import com.evdezo.tcash.utils.AuthInterceptor

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkInjection {
    /**
     * Built once per NetworkInjection and reused by every Retrofit it creates. The custom status,
     * type and date adapters are registered alongside the Kotlin reflection factory.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(EnumLoanStatusAdapter())
        .add(EnumLoanTypeAdapter())
        .add(DateFormatAdapter())
        .build()

    fun provideStaticRetrofitInterface(preferenceHelper: BaseModelPreferenceHelper, context: Context): Retrofit {
        // Each call builds a new Retrofit and a new OkHttpClient, and nothing is cached between
        // calls. The Rx call adapter runs the network work on Schedulers.io(), so callers only
        // have to observe results on their own thread.
        return Retrofit.Builder()
            .baseUrl("https://loans.example/api/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(provideOkHttpClient(preferenceHelper, context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    private fun provideOkHttpClient(
        preferenceHelper: BaseModelPreferenceHelper,
        applicationContext: Context
    ): OkHttpClient {

        val interceptor = HttpLoggingInterceptor().apply {
            // At level NONE this interceptor passes requests and responses through without logging
            // anything.
            level = HttpLoggingInterceptor.Level.NONE
        }
        // Application interceptors run in the order they are added, so each one sees the request
        // as changed by those before it. Connect, read and write each allow up to 60 seconds.
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(AuthInterceptor(preferenceHelper))
            .addInterceptor(ChuckInterceptor(applicationContext))
            .addInterceptor(com.evdezo.apibasemodule.ApiHostInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

}
