/*
 * Builds the payment-methods networking stack by hand and hands out a PaymentFormActionProcessor
 * backed by one shared PaymentMethodsRepository. The first call to providePaymentActionProcessor
 * or provideRepository creates the repository. That repository gets a StaticAPI and a PaymentAPI
 * from two Retrofit instances with different base URLs. Each Retrofit gets its own OkHttpClient,
 * but both share one Moshi instance. Once built, the repository stays in object state and is
 * reused, so its clients keep the preferenceHelper and context passed on that first call.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote

import android.content.Context
import android.content.pm.ApplicationInfo
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evdezo.apibasemodule.ApiHostInterceptor
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.ui.paymentmethods.PaymentMethodsRepository
import com.evdezo.transactions_api_module.ui.paymentmethods.form.PaymentFormActionProcessor
import com.evdezo.transactions_api_module.utils.AuthInterceptor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkInjections {
    /**
     * Shared by both Retrofit converters; the Kotlin factory lets Moshi build adapters for Kotlin
     * classes by reflection, honouring constructor defaults and nullability.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Null until the first provideRepository call; after that it holds the instance that every
     * later call returns.
     */
    private var paymentMethodsRepository: PaymentMethodsRepository? = null


    /**
     * isRegistartion goes straight to the processor; only the repository passes through the shared
     * cache.
     */
    fun providePaymentActionProcessor(
        preferenceHelper: BaseModelPreferenceHelper,
        context: Context,
        isRegistartion: Boolean
    ) =
        PaymentFormActionProcessor(provideRepository(preferenceHelper, context), isRegistartion)


    fun provideRepository(
        preferenceHelper: BaseModelPreferenceHelper,
        context: Context
    ): PaymentMethodsRepository {
        // Only the first call builds anything; later calls ignore their preferenceHelper and
        // context and return the cached repository.
        if (paymentMethodsRepository == null)
            paymentMethodsRepository =
                PaymentMethodsRepository(
                    preferenceHelper,
                    provideBanksAPI(preferenceHelper, context),
                    providePaymentMethodsAPI(preferenceHelper, context)
                )
        return paymentMethodsRepository!!
    }

    private fun providePaymentMethodsAPI(
        preferenceHelper: BaseModelPreferenceHelper,
        context: Context
    ): PaymentAPI {
        // Builds a fresh Retrofit and OkHttpClient on each call; it is reached only from the
        // repository build in provideRepository.
        return providePaymentRetrofitInterface(
            preferenceHelper,
            context
        ).create<PaymentAPI>(
            PaymentAPI::class.java
        )
    }

    private fun provideBanksAPI(
        preferenceHelper: BaseModelPreferenceHelper,
        context: Context
    ): StaticAPI {
        return provideStaticRetrofitInterface(
            preferenceHelper,
            context
        ).create<StaticAPI>(
            StaticAPI::class.java
        )
    }

    private fun provideStaticRetrofitInterface(
        preferenceHelper: BaseModelPreferenceHelper,
        context: Context
    ): Retrofit {
        // Calls made through this Retrofit are subscribed on the RxJava io scheduler, so they run
        // off the calling thread.
        return Retrofit.Builder()
            .baseUrl("https://static.api-host.example/api/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(provideOkHttpClient(preferenceHelper, context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

    }


    private fun providePaymentRetrofitInterface(
        preferenceHelper: BaseModelPreferenceHelper,
        context: Context
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://payments.api-host.example/api/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(provideOkHttpClient(preferenceHelper, context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    private fun provideOkHttpClient(
        preferenceHelper: BaseModelPreferenceHelper,
        context: Context
    ): OkHttpClient {
        // Masks the application flags with the debuggable bit; any nonzero result means the app is
        // debuggable.
        val isDebuggable =
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val networkLoggingInterceptor = HttpLoggingInterceptor()
        // Full request and response bodies are logged only when debuggable; otherwise the
        // interceptor stays in the chain but logs nothing.
        networkLoggingInterceptor.level =
            if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // Application interceptors run in the order added, so the logger sees each request before
        // the auth and host interceptors run, and Chuck, when present, comes last.
        val builder = OkHttpClient.Builder()
            .addInterceptor(networkLoggingInterceptor)
            .addInterceptor(AuthInterceptor(preferenceHelper))
            .addInterceptor(ApiHostInterceptor())
        if (isDebuggable) {
            builder.addInterceptor(ChuckInterceptor(context))
        }

        // Connecting times out after 40 seconds; reading and writing each time out after 60.
        return builder
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }
}
