/*
 * Holds an input field's hint, TextInputLayout customizations and id. Its text is streamed through
 * a BehaviorSubject, which keeps the latest value for new subscribers.
 */
package com.evdezo.transactions_api_module.forms

import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

data class InputFieldModel(
    val hint: String = "",
    var customizations: TextInputLayout.() -> Unit = {},
    override val id: String
) : FormModel(id) {
    val textChangesSubject = BehaviorSubject.create<String>()

    val textChanges: Observable<String> = textChangesSubject

    // Pushes the current text again, so existing subscribers can recompute from it without a new
    // keystroke.
    fun reEmitLastText() {
        if (textChangesSubject.value != null) {
            textChangesSubject.onNext(textChangesSubject.value!!)
        } else {
            // Nothing typed yet, emit an empty text
            textChangesSubject.onNext((""))
        }
    }
}
