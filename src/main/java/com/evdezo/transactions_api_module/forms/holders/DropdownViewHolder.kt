/*
 * Shows a dropdown form field on an AutoCompleteTextView and pushes the chosen item into the
 * model's selection subject. bind drops the previous bind's subscriptions before anything else.
 * attachSelectionsObservables then rebuilds the adapter on each data source emission, applies any
 * preset selection, and turns item clicks into items of the latest list. View state shows or
 * clears errors and disables the field while loading. Every subscription goes through track, so it
 * ends on rebind or when the host is destroyed.
 */
package com.evdezo.transactions_api_module.forms.holders

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent
import com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.forms.DropdownModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class DropdownViewHolder(
    val context: Context,
    itemView: View
) : FormViewHolder(context, itemView) {

    private val autoCompleteTextView =
        inputFieldLayout.editText as? AutoCompleteTextView

    override fun renderViewState(viewState: BehaviorSubject<FormViewState>) {
        track(
            viewState.subscribe {
                // When a state has both an error and isValid set, the isValid check below runs
                // second and clears the error just shown.
                if (it.error != null) {
                    inputFieldLayout.error =
                        context.getString(it.error)
                }

                if (it.isValid) {
                    inputFieldLayout.error =
                        null
                }

                // The field is enabled again as soon as a state with isLoading false arrives.
                autoCompleteTextView?.isEnabled = !it.isLoading
            }
        )
    }

    private fun <T> attachSelectionsObservables(
        payload: BehaviorSubject<DropdownModel.DataSource<T>>,
        toStringMapper: (T) -> String,
        selectionSubject: BehaviorSubject<T>
    ): Observable<T> {

        // Fails with a NullPointerException if the layout's edit text is not an
        // AutoCompleteTextView.
        val autocompleteList = autoCompleteTextView!!

        // Maps each click to the matching item in the latest data list
        val selectionObservable = RxAutoCompleteTextView.itemClickEvents(autocompleteList)
            .withLatestFrom(
                payload.map { it.dataSource },
                BiFunction { event: AdapterViewItemClickEvent, dataList: List<T> ->
                    val clicked = event.view().getItemAtPosition(event.position())
                    // The adapter holds mapped strings, so the clicked string is matched back by
                    // text. With duplicate strings the earliest item wins. With no match, first
                    // throws and the error reaches selectionSubject.onError in bind.
                    dataList.first { toStringMapper(it) == clicked }
                }
            )

        track(
            payload.subscribe {

                autocompleteList.setAdapter(
                    ArrayAdapter(
                        context,
                        R.layout.dropdown_list_item,
                        it.dataSource.map(toStringMapper)
                    )
                )

                // A preset item is shown with filtering off and emitted straight to
                // selectionSubject, not through the click stream.
                it.setSelection?.let { item: T ->
                    autocompleteList.setText(toStringMapper(item), false)
                    selectionSubject.onNext(item)
                }

            }
        )

        return selectionObservable
    }

    fun <T> bind(model: DropdownModel<T>) {
        bindDisposables.clear()
        track(
            attachSelectionsObservables(
                model.sourceSubject,
                model.toStringMapper,
                model.selectionSubject
            )
                .subscribe({ model.selectionSubject.onNext(it) }, { model.selectionSubject.onError(it) })
        )

        // Subscriptions made by bind end when the holder is bound again or destroyed.
        bindViewState(model.viewStateSubject)
        customizations(model.customizations)
        customizations {
            it.hint = model.hint
        }
    }
}
