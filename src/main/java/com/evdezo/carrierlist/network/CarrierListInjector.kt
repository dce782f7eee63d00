/*
 * Builds the carrier list view model by wiring Retrofit APIs, repositories and a use case by hand,
 * with no container. One Moshi instance is shared, but each API gets its own Retrofit and
 * OkHttpClient. provideCarriersViewModel is the only public entry; every helper builds fresh
 * objects, so nothing else is shared between the repositories. The three APIs differ only in base
 * URL and interface type.
 */
package com.evdezo.carrierlist.network

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evdezo.base_module.model.AuthInterceptor
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.model.CarrierListExtras
import com.evdezo.base_module.model.moshiadapters.BaseModelAdapter
import com.evdezo.base_module.model.moshiadapters.EnumCountryAdapter
import com.evdezo.base_module.model.moshiadapters.EnumShipmentStatusAdapter
import com.evdezo.carrierlist.apis.CarriersApi
import com.evdezo.carrierlist.apis.GetCarriersLocationApi
import com.evdezo.carrierlist.apis.TransactionApi
import com.evdezo.carrierlist.network.moshiadapters.EnumGpsProviderAdapter
import com.evdezo.carrierlist.repositories.CarriersListForMapRepository
import com.evdezo.carrierlist.repositories.CarriersListRepository
import com.evdezo.carrierlist.repositories.CarriersMapRepository
import com.evdezo.carrierlist.repositories.TrackCarriersLocationRepositories
import com.evdezo.carrierlist.usecases.CarriersForSearchUseCase
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import com.evdezo.carrierlist.viewmodel.CarrierListViewModelFactory
import com.evdezo.identity_module.moshiadapters.EnumAccountStateAdapter
import com.evdezo.transactions_api_module.model.moshiadapters.EnumCarrierStatusAdapter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object CarrierListInjector {


    /**
     * Every converter built here uses this instance, so the custom enum and BaseModel adapters
     * apply to all three APIs.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(EnumCountryAdapter())
        .add(EnumCarrierStatusAdapter())
        .add(EnumAccountStateAdapter())
        .add(EnumGpsProviderAdapter())
        .add(BaseModelAdapter())
        .add(EnumShipmentStatusAdapter())
        .build()


    /**
     * provideCarriersApi is called twice here, so the inner CarriersListRepository and the outer
     * CarriersMapRepository each get a separate CarriersApi with its own client.
     */
    private fun provideRepository(
        carrierListExtras: CarrierListExtras,
        context: Context
    ): CarriersMapRepository =
        CarriersMapRepository(
            provideInitialCarriersListRepository(
                provideGetLocationsApi(carrierListExtras, context),
                provideCarriersApi(carrierListExtras, context),
                carrierListExtras.vehiclesType
            ),
            provideCarriersApi(carrierListExtras, context)

        )

    private fun provideCarriersApi(
        carrierListExtras: CarrierListExtras,
        context: Context
    ): CarriersApi =
        provideGetCarriersRetrofit(
            carrierListExtras,
            "https://accounts.freight-platform.example/api/",
            context
        )
            .create(CarriersApi::class.java)

    private fun provideGetLocationsApi(
        carrierListExtras: CarrierListExtras,
        context: Context
    ): GetCarriersLocationApi =
        provideGetCarriersRetrofit(
            carrierListExtras,
            "https://tracking.freight-platform.example/api/",
            context
        )
            .create(GetCarriersLocationApi::class.java)

    private fun provideTransactionApi(
        carrierListExtras: CarrierListExtras,
        context: Context
    ): TransactionApi =
        provideGetCarriersRetrofit(
            carrierListExtras,
            "https://transactions.freight-platform.example/api/",
            context
        )
            .create(TransactionApi::class.java)

    /**
     * createWithScheduler(Schedulers.io()) makes the Rx types returned by the API subscribe on the
     * io scheduler by default. Each call also builds a new OkHttpClient.
     */
    private fun provideGetCarriersRetrofit(
        carrierListExtras: CarrierListExtras,
        baseUrl: String,
        context: Context
    ): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(provideOkHttpClient(carrierListExtras, context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * OkHttp runs application interceptors in the order they are added. Logging and
     * ChuckInterceptor therefore see the request before AuthInterceptor and ApiHostInterceptor, so
     * any changes those two make happen after it has been logged and inspected. Responses pass
     * back through them in reverse order.
     */
    private fun provideOkHttpClient(
        carrierListExtras: CarrierListExtras,
        context: Context
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies.
        logging.level = HttpLoggingInterceptor.Level.BODY

        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(ChuckInterceptor(context))
            .addInterceptor(AuthInterceptor(carrierListExtras))
            .addInterceptor(com.evdezo.apibasemodule.ApiHostInterceptor())
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()

    }

    /**
     * Wraps the given CarriersMapRepository in a CarriersForSearchUseCase.
     */
    private fun provideCarriersListForSearchRepository(repository: CarriersMapRepository) =
        CarriersForSearchUseCase(repository)

    private fun provideCarriersListForMapRepository(
        trackCarriersLocationRepositories: TrackCarriersLocationRepositories,
        transactionApi: TransactionApi
    ) =
        CarriersListForMapRepository(
            trackCarriersLocationRepositories,
            transactionApi
        )

    /**
     * The vehicles list comes from carrierListExtras.vehiclesType, passed in by provideRepository.
     */
    private fun provideInitialCarriersListRepository(
        getCarriersLocationApi: GetCarriersLocationApi,
        carriersApi: CarriersApi,
        vehicles: List<BaseModel>
    ) =
        CarriersListRepository(
            provideTrackCarriersLocationsUseCase(getCarriersLocationApi),
            carriersApi,
            vehicles
        )

    private fun provideTrackCarriersLocationsUseCase(
        getCarriersLocationApi: GetCarriersLocationApi
    ) =
        TrackCarriersLocationRepositories(getCarriersLocationApi)

    /**
     * All factory arguments are built before get() runs, even when the owner already holds a
     * CarrierListViewModel and the factory goes unused. provideRepository runs twice, so the first
     * factory argument and the search use case wrap different CarriersMapRepository instances. The
     * tracking API is created three times in total: once inside each provideRepository call and
     * once for the map repository.
     */
    fun provideCarriersViewModel(
        viewModelStoreOwner: ViewModelStoreOwner, carrierListExtras: CarrierListExtras,
        context: Context
    ): CarrierListViewModel {
        // ViewModelProvider returns the instance already stored for this owner if one exists, and
        // only otherwise asks CarrierListViewModelFactory to create it.
        return ViewModelProvider(
            viewModelStoreOwner, CarrierListViewModelFactory(
                provideRepository(carrierListExtras, context),
                provideCarriersListForSearchRepository(
                    provideRepository(
                        carrierListExtras,
                        context
                    )
                ),
                provideCarriersListForMapRepository(
                    provideTrackCarriersLocationsUseCase(
                        provideGetLocationsApi(
                            carrierListExtras,
                            context
                        )
                    ),
                    provideTransactionApi(carrierListExtras, context)
                )
            )
        ).get(CarrierListViewModel::class.java)
    }

}
