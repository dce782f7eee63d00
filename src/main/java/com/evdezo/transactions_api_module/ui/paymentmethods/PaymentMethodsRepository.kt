/*
 * Loads the signed-in account's saved payment methods, adds and updates them through PaymentAPI,
 * and reads static lookup lists through StaticAPI. Fetched methods are parsed from an
 * account-keyed JSON object with Moshi. Their holder-name and number fields are copied into one
 * shared pair according to the static type that getStaticMethodFromId returns for each method key.
 * The sorted list is then pushed into a BehaviorSubject that callers keep observing. Add and
 * update build a request class chosen by that same lookup, and the bank list is kept in an
 * in-memory cache that is filled on first fetch.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.PaymentAPI
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.StaticAPI
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.BasePaymentMethod
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.EntitiesKeysRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodCardRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodPostRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodRequestPostAccount
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodWalletRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

class PaymentMethodsRepository(
    private val preferenceHelper: BaseModelPreferenceHelper,
    private val staticAPI: StaticAPI,
    private val paymentAPI: PaymentAPI
) {
    /**
     * Holds the latest fetched list and replays it to each new subscriber; getPaymentMethods both
     * feeds it and hands it back.
     */
    private val paymentMethodsSubject: BehaviorSubject<List<PaymentMethod>> =
        BehaviorSubject.create()
    /**
     * Read once when the repository is built, so a country changed in preferences later is not
     * seen here.
     */
    val country: EnumCountry = preferenceHelper.country
    private var moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Lets the repository be called like a function, yielding the cached-or-fetched bank list.
     */
    operator fun invoke(): Observable<out List<StaticModel>> = getBanks()

    fun getPaymentMethods(): Observable<List<PaymentMethod>> {

        // The request lists the account key among its entity keys; responses that are not
        // successful are filtered out, so the stream then emits nothing instead of an error.
        return paymentAPI.getPaymentMethods(
            EntitiesKeysRequest(
                listOf(
                    preferenceHelper.baseAuthorization.accountKey,
                    ""
                )
            )
        ).filter { it.isSuccessful }
            .map {
                // The body is read as raw text because the methods sit under a JSON key equal to
                // the account key; a null body throws here and reaches subscribers as onError.
                val response = it.body()!!.string()
                val json = JSONObject(response)

                // When the response has no entry for this account, an empty list is emitted rather
                // than an error.
                if (json.has(preferenceHelper.baseAuthorization.accountKey)) {
                    val data = json.get(preferenceHelper.baseAuthorization.accountKey).toString()
                    // A parameterized List<PaymentMethod> type is needed because Moshi cannot
                    // infer generic element types from a plain class.
                    val subjectAdapter: JsonAdapter<List<PaymentMethod>> = moshi.adapter(
                        Types.newParameterizedType(
                            MutableList::class.java, PaymentMethod::class.java
                        )
                    )
                    // A JSON null under the account key makes fromJson return null, and the
                    // assertion then throws.
                    subjectAdapter.fromJson(data)!!
                } else listOf()
            }
            .map { listOfPaymentMethods ->
                listOfPaymentMethods.forEach {
                    // Fills accountHolderName and accountNumber so later code can read one pair
                    // for every type; for Post, recipientName becomes the holder and
                    // recipientNationalId becomes the number.
                    when (getStaticMethodFromId(it.paymentMethodKey)) {
                        Post -> {
                            it.paymentMethodDataFields.accountHolderName =
                                it.paymentMethodDataFields.recipientName
                            it.paymentMethodDataFields.accountNumber =
                                it.paymentMethodDataFields.recipientNationalId
                        }
                        // Wallet methods keep their parsed holder name and take mobileNumber as
                        // the number.
                        CIBWallet, VodafoneCash -> {
                            it.paymentMethodDataFields.accountHolderName =
                                it.paymentMethodDataFields.accountHolderName
                            it.paymentMethodDataFields.accountNumber =
                                it.paymentMethodDataFields.mobileNumber
                        }
                        // Bank transfers keep their fields exactly as parsed.
                        BankTransfer -> {

                        }
                        // Both assignments write a field back to itself, so these values stay as
                        // parsed.
                        PostCurrentAccount -> {
                            it.paymentMethodDataFields.accountHolderName =
                                it.paymentMethodDataFields.accountHolderName
                            it.paymentMethodDataFields.accountNumber =
                                it.paymentMethodDataFields.accountNumber
                        }
                        else -> {
                            // Any other result, including a null lookup, is treated as a card, and
                            // cardHolderName and cardNumber fill the shared pair.
                            it.paymentMethodDataFields.accountHolderName =
                                it.paymentMethodDataFields.cardHolderName
                            it.paymentMethodDataFields.accountNumber =
                                it.paymentMethodDataFields.cardNumber
                        }
                    }
                }

                // The same list instance is returned, with its items changed in place.
                listOfPaymentMethods
            }
            .flatMap {
                // Sorting on the Boolean isDefault in descending order puts true first, so [false,
                // true, false] becomes [true, false, false]; the sort is stable, so the other
                // methods keep their order.
                paymentMethodsSubject.onNext(it.sortedByDescending { it.isDefault })
                // Returning the subject, which never completes, keeps the returned stream open and
                // lets it emit every later list pushed into the subject.
                paymentMethodsSubject
            }
    }

    fun getStaticPaymentMethods(): Observable<List<StaticPaymentMethod>> {
        return getStaticPayments()
            .map {
                // Static entries whose key gives a null lookup are dropped, so only recognized
                // method types reach the UI.
                it.mapNotNull { baseModel ->
                    getStaticMethodFromId(baseModel.key)
                }
            }
    }


    fun addPaymentMethods(paymentMethodRequest: PaymentMethodRequest): Observable<PaymentMethod> {
        // Every new method is sent with entityType 1, the stored account key and isDefault null,
        // whatever the caller set in those fields.
        val typeOfMethod: BasePaymentMethod = when (getStaticMethodFromId(paymentMethodRequest.paymentMethodKey)) {
            is BankTransfer -> {
                val bankRequest = paymentMethodRequest.copy(
                    entityType = 1,
                    entityKey = preferenceHelper.baseAuthorization.accountKey,
                    isDefault = null
                )
                // Outside Egypt the swift key is stripped through removeSwiftKey; in Egypt the
                // copied request is sent unchanged.
                if (country != EnumCountry.Egypt) {
                    bankRequest.removeSwiftKey()
                } else {
                    bankRequest
                }
            }
            is Post -> {
                // Positional order is entity type, entity key, converted data fields, method key,
                // entity method key, then the default flag.
                PaymentMethodPostRequest(
                    1,
                    preferenceHelper.baseAuthorization.accountKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToPostRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    null
                )
            }
            is PostCurrentAccount -> {
                PaymentMethodRequestPostAccount(
                    1,
                    preferenceHelper.baseAuthorization.accountKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToPostAccountRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    null
                )
            }
            is VodafoneCash, CIBWallet -> {
                // VodafoneCash is matched by type, while CIBWallet, written without is, is matched
                // by equality.
                PaymentMethodWalletRequest(
                    1,
                    preferenceHelper.baseAuthorization.accountKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToWalletRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    null
                )
            }
            else -> {
                // Unmatched or null lookups fall back to the card request shape.
                PaymentMethodCardRequest(
                    1,
                    preferenceHelper.baseAuthorization.accountKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToCardRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    null
                )
            }
        }

        return paymentAPI.addPaymentMethod(
            typeOfMethod
        )
    }

    fun updatePaymentMethods(paymentMethodRequest: PaymentMethodRequest): Observable<PaymentMethod> {
        // Unlike add, update keeps the caller's entityType, entityKey and isDefault and sends them
        // back as given.
        val typeOfMethod: BasePaymentMethod = when (getStaticMethodFromId(paymentMethodRequest.paymentMethodKey)) {
            is BankTransfer -> {
                if (country != EnumCountry.Egypt) {
                    paymentMethodRequest.removeSwiftKey()
                } else {
                    // copy() gives a new request with the same property values as the incoming
                    // one.
                    paymentMethodRequest.copy()
                }
            }
            is Post -> {
                PaymentMethodPostRequest(
                    paymentMethodRequest.entityType,
                    paymentMethodRequest.entityKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToPostRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    paymentMethodRequest.isDefault
                )
            }
            is VodafoneCash, CIBWallet ->
                PaymentMethodWalletRequest(
                    paymentMethodRequest.entityType,
                    paymentMethodRequest.entityKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToWalletRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    paymentMethodRequest.isDefault
                )
            is PostCurrentAccount -> {
                PaymentMethodRequestPostAccount(
                    paymentMethodRequest.entityType,
                    paymentMethodRequest.entityKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToPostAccountRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    paymentMethodRequest.isDefault
                )
            }
            else -> {
                PaymentMethodCardRequest(
                    paymentMethodRequest.entityType,
                    paymentMethodRequest.entityKey,
                    paymentMethodRequest.paymentMethodDataFields.convertToCardRequest(),
                    paymentMethodRequest.paymentMethodKey,
                    paymentMethodRequest.entityPaymentMethodKey,
                    paymentMethodRequest.isDefault
                )
            }
        }

        return paymentAPI.updatePaymentMethod(
            typeOfMethod
        )
    }


    /**
     * Delete and set-default pass the request straight through; neither updates
     * paymentMethodsSubject.
     */
    fun deletePaymentMethod(paymentMethodRequest: PaymentMethodRequest): Observable<Boolean> {
        return paymentAPI.deletePaymentMethod(paymentMethodRequest)
    }

    fun setDefaultPaymentMethods(paymentMethodRequest: PaymentMethodRequest): Observable<Boolean> {
        return paymentAPI.setDefaultPaymentMethod(paymentMethodRequest)
    }

    /**
     * Cache for the bank list that lives as long as this repository; it starts empty.
     */
    private var banks: MutableList<StaticModel> = mutableListOf()

    fun getBanks(): Observable<out List<StaticModel>> =
        checkStaticCache(banks, staticAPI.getBanks())


    private fun getStaticPayments(): Observable<List<StaticModel>> {
        // Static payment methods are not cached, so each call goes to the network.
        return staticAPI.getPaymentMethods()
    }

    // Serves the cached list when filled, otherwise fetches it and refills the cache.
    private fun <T> checkStaticCache(
        staticList: MutableList<T>,
        remoteSource: Observable<List<T>>
    ): Observable<out List<T>> {
        // An empty cache counts as unfilled, so a remote source that returns no items is queried
        // again on every call.
        return if (staticList.isNotEmpty())
            Observable.just(staticList)
        else
            remoteSource.doOnNext {
                // Clearing before addAll makes each emission replace the cached contents instead
                // of appending duplicates.
                staticList.apply {
                    clear()
                    addAll(it)
                }
            }
    }

}
