/*
 * Turns a stream of InitEvent intents into a cached list of static payment methods. Events passed
 * to processEvents go into eventsSubject, and composeStates lets only the first InitEvent through.
 * It then loads methods from the repository on an IO thread and drops Post entries unless
 * isRegister is true. The latest list is replayed to every subscriber of states. Because
 * autoConnect(0) starts the pipeline at construction, it is already listening before any event
 * arrives.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.add

import androidx.lifecycle.ViewModel

import com.evdezo.transactions_api_module.ui.paymentmethods.PaymentMethodsRepository
import com.evdezo.transactions_api_module.ui.paymentmethods.Post
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod
import com.evdezo.transactions_api_module.utils.notOfType

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class AddPaymentMethodViewModel internal constructor(
    private val repository: PaymentMethodsRepository
) : ViewModel() {
    private val eventsSubject: PublishSubject<InitEvent> = PublishSubject.create()
    /**
     * This must stay below eventsSubject, because composeStates reads that field while the object
     * is still being built.
     */
    private val states: Observable<List<StaticPaymentMethod>> = composeStates()

    data class InitEvent(
        val isRegister: Boolean = false
    )

    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun composeStates(): Observable<List<StaticPaymentMethod>> {
        return eventsSubject
            .compose(getEventsFilter())
            .flatMap {
                repository
                    .getStaticPaymentMethods()
                    .map { payments ->
                        if(!it.isRegister) {
                            payments.filter { payment -> payment !is Post }
                        } else {
                            payments
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(0)

    }

    fun processEvents(intents: Observable<InitEvent>) {
        // Each call adds another subscription feeding the same subject, but only the first
        // InitEvent ever reaches the repository.
        disposables.add(intents.subscribe(eventsSubject::onNext))
    }

    fun states(): Observable<List<StaticPaymentMethod>> {
        return states
    }

    // Lets only the first InitEvent through; all other events pass unchanged.
    private fun getEventsFilter(): ObservableTransformer<InitEvent, InitEvent> {
        return ObservableTransformer { sharedEvents ->
            sharedEvents.publish { shared -> Observable.merge(shared.ofType(
                InitEvent::class.java).take(1),
                shared.notOfType(InitEvent::class.java)) }
        }
    }


    /**
     * This disposes only the intent subscriptions held in disposables.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
