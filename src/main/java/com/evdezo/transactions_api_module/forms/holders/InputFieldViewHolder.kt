/*
 * Text input holder that forwards the user's edits, errors and completion to the model's
 * textChangesSubject, and shows or clears errors from the model's view state.
 */
package com.evdezo.transactions_api_module.forms.holders

import android.content.Context
import android.view.View
import com.jakewharton.rxbinding2.widget.RxTextView
import com.evdezo.transactions_api_module.forms.InputFieldModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class InputFieldViewHolder(
    private val context: Context,
    itemView: View
) : FormViewHolder(context, itemView) {

    override fun textChanges(): Observable<String> {
        return RxTextView.textChanges(
            inputFieldLayout.editText!!
        )
            .skipInitialValue()
            .map { it.toString() }
    }

    override fun renderViewState(viewState: BehaviorSubject<FormViewState>) {
        track(
            viewState.subscribe {
                if (it.error != null) {
                    inputFieldLayout.error =
                        context.getString(it.error)
                }

                // Runs after the error check, so a state with both an error and isValid ends with
                // no error shown.
                if (it.isValid) {
                    inputFieldLayout.error =
                        null
                }
            }
        )
    }

    fun bind(model: InputFieldModel) {
        // Disposes the previous bind's subscriptions so a reused holder stops feeding the earlier
        // model.
        bindDisposables.clear()
        track(
            textChanges().subscribe(
                { model.textChangesSubject.onNext(it) },
                { model.textChangesSubject.onError(it) },
                { model.textChangesSubject.onComplete() }
            )
        )
        bindViewState(model.viewStateSubject)
        customizations(model.customizations)
        // Applied after model.customizations, so this hint replaces any hint set there.
        customizations {
            it.hint = model.hint
        }
    }

}
