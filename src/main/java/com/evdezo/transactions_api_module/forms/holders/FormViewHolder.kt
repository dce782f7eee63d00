/*
 * Base for form field holders: it finds the TextInputLayout, keeps subscriptions in two composites
 * and ties their end to the host lifecycle. track adds each subscription to bindDisposables, which
 * subclasses clear on each bind, and to compositeDisposable, which onCleared disposes on
 * ON_DESTROY. Subclasses render view state in renderViewState, which bindViewState calls.
 */
package com.evdezo.transactions_api_module.forms.holders

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.evdezo.transactions_api_module.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class FormViewHolder(
    context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val inputFieldLayout: TextInputLayout = itemView.findViewById(R.id.form_text_field)
    val compositeDisposable = CompositeDisposable()

    /** The subscriptions of the current bind; a holder clears them when it is bound again. */
    protected val bindDisposables = CompositeDisposable()

    protected fun track(disposable: Disposable) {
        bindDisposables.add(disposable)
        // Once compositeDisposable is disposed, RxJava disposes anything added to it at once, so
        // subscriptions made after destroy do not run.
        compositeDisposable.add(disposable)
    }

    init {
        (context as LifecycleOwner).lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyEvent() {
                // Disposal follows the host's destroy event; a new bind ends the subscriptions
                // of the one before through bindDisposables.
                onCleared()
            }
        })
    }

    open fun customizations(actions: (TextInputLayout) -> Unit) = actions(inputFieldLayout)

    /**
     * The default emits nothing and completes at once.
     */
    open fun textChanges(): Observable<String> = Observable.empty()

    open fun bindViewState(viewState: BehaviorSubject<FormViewState>) {
        renderViewState(viewState)
    }

    abstract fun renderViewState(viewState: BehaviorSubject<FormViewState>)

    open fun onCleared() {
        compositeDisposable.dispose()
    }

}
