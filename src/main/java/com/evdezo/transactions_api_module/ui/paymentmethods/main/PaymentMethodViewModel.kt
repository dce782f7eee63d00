/*
 * Turns an init event into a stream of payment-method screen states. Events given to processEvents
 * are forwarded into a subject, and the filter lets only the first InitEvent through, which starts
 * a combined load of payment methods and banks. The stream emits LOADING, then Success with both
 * lists or Failure on error. It connects at construction, so states() replays the latest state to
 * each new subscriber.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.main

import androidx.lifecycle.ViewModel
import com.evdezo.analytics.AnalyticsExt
import com.evdezo.transactions_api_module.ui.paymentmethods.PaymentMethodsRepository
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.analytics.PaymentMethodsEvents
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod
import com.evdezo.transactions_api_module.utils.notOfType
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class PaymentMethodViewModel(private val repository: PaymentMethodsRepository) : ViewModel() {

    private val eventsSubject = PublishSubject.create<InitEvent>()
    /**
     * This must stay below eventsSubject, because composeStates reads that subject while the
     * object is being constructed.
     */
    private val states: Observable<MainPaymentMethodsViewState> = composeStates()
    private val disposables = CompositeDisposable()

    init {
        val initEvent = Observable.just(InitEvent)
        // This runs after every field is set, so disposables exists. The state stream is already
        // connected by autoConnect(0), so this InitEvent is not lost.
        processEvents(initEvent)
    }

    private fun composeStates(): Observable<MainPaymentMethodsViewState> {
        return eventsSubject.compose(eventsFilter).flatMap {
            // combineLatest emits Success only after both repository sources have emitted, and
            // again whenever either one emits. The cast widens Success to the base type so
            // onErrorReturn can turn an error into Failure and startWith can put LOADING first. An
            // error ends only this inner load.
            Observable.combineLatest(
                repository.getPaymentMethods(),
                repository.getBanks(),
                BiFunction { payments: List<PaymentMethod>,
                             banks: List<StaticModel> ->
                    MainPaymentMethodsViewState.Success(
                        payments,
                        banks
                    )
                }
            ).doOnNext {
                // A view event is tracked for each Success that is emitted.
                AnalyticsExt.trackEvent(
                    PaymentMethodsEvents.viewPaymentMethodsEvent(it)
                )
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cast(MainPaymentMethodsViewState::class.java)
                .onErrorReturn(
                    MainPaymentMethodsViewState::Failure
                ).startWith(MainPaymentMethodsViewState.LOADING)
        }.distinctUntilChanged().replay(1).autoConnect(0)
    }

    /**
     * Each emitted item is forwarded to eventsSubject. The subscription is held until onCleared.
     */
    fun processEvents(intents: Observable<InitEvent>) {
        disposables.add(
            intents.subscribe {
                eventsSubject.onNext(it)
            }
        )
    }

    fun states(): Observable<MainPaymentMethodsViewState> = states

    // Lets only the first InitEvent through; any other events pass unchanged.
    private val eventsFilter: ObservableTransformer<InitEvent, InitEvent>
        get() = ObservableTransformer { intents ->
            intents.publish {
                // publish shares a single subscription to intents between both branches of the
                // merge.
                Observable.merge<InitEvent>(
                    it.ofType(InitEvent::class.java).take(1),
                    it.notOfType(InitEvent::class.java)
                )
            }
        }

    override fun onCleared() {
        disposables.dispose()
    }

    object InitEvent
}
