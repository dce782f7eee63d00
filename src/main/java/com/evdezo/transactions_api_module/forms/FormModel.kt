/*
 * Base for form rows. Each row carries an id used for diffing and a BehaviorSubject of view states
 * that replays the latest state to a new subscriber.
 */
package com.evdezo.transactions_api_module.forms

import androidx.recyclerview.widget.DiffUtil
import com.evdezo.transactions_api_module.forms.holders.FormViewState
import io.reactivex.subjects.BehaviorSubject

/**
 * One row of a form. The only kinds are InputFieldModel and DropdownModel, so a `when` over a
 * FormModel needs no else. The row's holder renders every state pushed through setViewState.
 */
sealed class FormModel(open val id: String) {

    /**
     * Created empty, so a subscriber receives nothing until the first setViewState call.
     */
    val viewStateSubject: BehaviorSubject<FormViewState> = BehaviorSubject.create()

    fun setViewState(viewState: FormViewState) {
        viewStateSubject.onNext(viewState)
    }

    companion object {
        /**
         * Rows are the same row when their ids match.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FormModel>() {
            override fun areItemsTheSame(oldItem: FormModel, newItem: FormModel) = oldItem.id == newItem.id
            // FormModel itself does not override equals, so this test is reference equality unless
            // a subclass defines its own.
            override fun areContentsTheSame(oldItem: FormModel, newItem: FormModel) = oldItem == newItem
        }
    }
}
