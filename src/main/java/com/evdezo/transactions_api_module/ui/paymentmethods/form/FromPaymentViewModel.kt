/*
 * Turns form events from the view into a single stream of form states. Events are pushed into a
 * subject, filtered so that only one initialisation passes, mapped to actions and run through the
 * action processor. Each result is folded into the previous state by the reducer. The stream is
 * connected at construction and replays its latest state, so any subscriber gets the current form
 * at once.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.transactions_api_module.utils.notOfType

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

internal class FromPaymentViewModel(private val actionProcessor: PaymentFormActionProcessor) :
    ViewModel() {

    /**
     * This must be declared before states, because composeStates reads it during construction; in
     * the reverse order it would still be null.
     */
    private val eventsSubject: PublishSubject<FormEvents> = PublishSubject.create()
    /**
     * scan emits its seed first, so a new subscriber sees the default FormPaymentViewStates before
     * any event arrives.
     */
    private val states: Observable<FormPaymentViewStates> = composeStates()
    private val disposables = CompositeDisposable()
    fun processEvents(intents: Observable<FormEvents>) {
        // Only onNext is forwarded, so when the view's stream completes, the shared subject and
        // the states stay alive; each call adds another forwarding subscription.
        disposables.add(intents.subscribe { eventsSubject.onNext(it) })
    }

    // Only the first InitEvent passes, followed by a CheckDefault for its payment method.
    private fun getEventsFilter(): ObservableTransformer<FormEvents, FormEvents> {
        // publish subscribes once upstream and feeds both branches, so every event reaches both
        // filters from a single source.
        return ObservableTransformer { intents ->
            intents.publish { shared ->
                Observable.merge(
                    shared.ofType(FormEvents.InitEvent::class.java).take(1).flatMap {
                        // Both inner sources are synchronous, so the InitEvent (which maps to
                        // GetBankNames) is always emitted before its CheckDefault.
                        Observable.merge(
                            Observable.just(it),
                            Observable.just(
                                FormEvents.CheckDefault(
                                    it.paymentMethod
                                )
                            )
                        )
                    },
                    shared.notOfType(FormEvents.InitEvent::class.java)
                )
            }
        }
    }

    private fun composeStates(): Observable<FormPaymentViewStates> {
        return eventsSubject
            .compose(getEventsFilter())
            .map { actionFromEvents(it) }
            .compose(actionProcessor.actionProcessor)
            .scan(FormPaymentViewStates(), reducer)
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(0)
    }

    companion object {
        @JvmStatic
        private val reducer =
            BiFunction { previousState: FormPaymentViewStates, result: FormPaymentResults ->
                when (result) {
                    is FormPaymentResults.InFlight -> previousState.copy(
                        isLoading = true,
                        error = null
                    )
                    is FormPaymentResults.Failure -> previousState.copy(
                        isLoading = false,
                        error = result.error
                    )
                    is FormPaymentResults.Success -> previousState.copy(
                        isLoading = false,
                        isSubmitted = true,
                        message = result.message,
                        error = null
                    )
                    is FormPaymentResults.FormValidation -> previousState.copy(
                        error = null,
                        fieldsViewStates = result.formViewState to result.fieldId
                    )
                    is FormPaymentResults.BankSelectionValidation -> previousState.copy(
                        error = null,
                        bankFieldViewState = result.formViewState
                    )
                    is FormPaymentResults.BanksList -> previousState.copy(
                        error = null,
                        banksList = result.list
                    )
                    is FormPaymentResults.Idle -> previousState.copy(error = null)
                    is FormPaymentResults.DefaultState -> previousState.copy(
                        error = null,
                        isDefaultEnabled = result.isEnabled,
                        isDefaultChecked = result.isChecked
                    )
                }
            }
    }

    fun states(): Observable<FormPaymentViewStates> {
        return states
    }

    /**
     * Passes this view model's disposables along, so anything the processor adds to them is
     * disposed in onCleared.
     */
    fun checkCanDeletePaymentMethod(appName: EnumAppName): LiveData<DeletePaymentMethodViewState> =
        actionProcessor.checkCanDeletePaymentMethod(appName, disposables)

    private fun actionFromEvents(events: FormEvents): FormPaymentActions =
        when (events) {
            is FormEvents.InitEvent -> FormPaymentActions.GetBankNames(
                events.paymentMethod,
                events.staticPaymentMethod
            )
            is FormEvents.ValidateFormField -> FormPaymentActions.ValidateField(
                events.text,
                events.fieldId
            )
            is FormEvents.BankSelection -> FormPaymentActions.SetBankSelection(events.bank)
            is FormEvents.SetDefault -> FormPaymentActions.SetDefaultMethod(events.isDefault)
            is FormEvents.CheckDefault -> FormPaymentActions.CheckDefault(events.paymentMethod)
            is FormEvents.SubmitPaymentForm ->
                if (events.isEdit) FormPaymentActions.UpdateMethod(events.paymentMethod!!)
                else FormPaymentActions.SubmitForm(events.paymentKey)
            is FormEvents.DeleteMethod -> FormPaymentActions.DeleteMethod(events.paymentMethod)
        }

    override fun onCleared() {
        // This disposes the forwarding subscriptions made in processEvents, plus anything the
        // processor added.
        disposables.dispose()
    }
}
