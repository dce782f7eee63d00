/*
 * Wraps a TextInputLayout and an AutoCompleteTextView into a pick-from-list input. The hint,
 * helper text and start icon come from XML attributes. The view keeps the chosen adapter position
 * in selectedItemIndex, with -1 meaning nothing is chosen. That index is updated by user clicks,
 * by setSelection and by setListItems, which resets it. getSelectedItem reads the item at that
 * index back from the adapter. validateRequiredField and setError show or clear errors on the
 * layout.
 */
package com.evdezo.base_module.components.inputViews

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import com.evdezo.base_module.R
import com.evdezo.base_module.utilities.fontAwesome.FontDrawable
import io.reactivex.Observable
import kotlinx.android.synthetic.main.view_dropdown_input.view.*

class DropDownInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {


    // Runs after a user click and after setSelection. It does nothing until setOnItemClickListener
    // replaces it.
    private var clickCall: () -> Unit = {}
    // Either -1 or a position in the current adapter.
    private var selectedItemIndex = -1

    init {
        inflate(context, R.layout.view_dropdown_input, this)
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.DropDownInputView)
        // Each pass reads one attribute: hint, helper text, then start icon.
        for (i in 0..2) {
            when (i) {
                0 -> {
                    text_input_layout.hint = styledAttrs.getString(R.styleable.DropDownInputView_hint)
                }
                1 -> {
                    text_input_layout.helperText =
                        styledAttrs.getString(R.styleable.DropDownInputView_helperText)
                }
                2 -> {
                    val iconName = styledAttrs.getString(R.styleable.DropDownInputView_image)
                    // The icon is set only when the image attribute is present. The layout editor
                    // gets a stock platform drawable instead of a FontDrawable.
                    iconName?.let {
                        val drawable =
                            if (isInEditMode)
                                ContextCompat.getDrawable(
                                    context,
                                    android.R.drawable.ic_btn_speak_now
                                )
                            else FontDrawable(context, iconName, false, false)
                        text_input_layout.startIconDrawable = drawable
                    }
                }
            }
        }

        text_input_auto_complete.setOnItemClickListener { _, _, index, _ ->
            selectedItemIndex = index
            clickCall()
        }

        // Picking happens from the list, so the soft keyboard is hidden whenever the field gains
        // focus.
        text_input_auto_complete.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) hideKeyboard() }
    }

    private fun setAdapter(adapter: ArrayAdapter<*>) {
        text_input_auto_complete.setAdapter(adapter)
    }

    fun <T> setListItems(list: ArrayList<T>) {
        val arrayAdapter = ArrayAdapter<T>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            list
        )

        setAdapter(arrayAdapter)
        // The old index may not fit the new list, so both the text and the index are cleared.
        resetSelection()
    }


    // The text is set with filtering off, so the dropdown is not filtered by the new value.
    fun setSelection(index: Int) {
        val currentAdapter = text_input_auto_complete.adapter
        // An index past the end, such as 5 with 3 items, clears the text and the selection and
        // returns without the callback. An index of -1 clears the text but still runs the
        // callback.
        if (index >= currentAdapter.count) {
            text_input_auto_complete.setText(null)
            selectedItemIndex = -1
            return
        } else if (index == -1)
            text_input_auto_complete.setText(null)
        else
            text_input_auto_complete.setText(text_input_auto_complete.adapter.getItem(index).toString(), false)

        selectedItemIndex = index
        clickCall()
    }

    // The cast is unchecked, so T must match the adapter's item type. Returns null when nothing is
    // selected.
    fun <T> getSelectedItem(): T {
        return if (selectedItemIndex == -1) null as T else text_input_auto_complete.adapter.getItem(
            selectedItemIndex
        ) as T
    }

    fun setOnItemClickListener(clickCall: () -> Unit) {
        this.clickCall = clickCall
    }

    fun textChanges(): Observable<String> {
        // Subscribers are not given the current text on subscribing, only later changes, each as a
        // String.
        return RxTextView.textChanges(text_input_auto_complete).skipInitialValue()
            .map { text -> text.toString() }
    }

    private fun resetSelection() {
        text_input_auto_complete.setText(null)
        selectedItemIndex = -1
    }

    fun validateRequiredField(): Boolean {
        // Text that is empty or only whitespace counts as missing.
        return if (text_input_auto_complete.text.isBlank()) {
            setError(context.getString(R.string.required_field))
            false
        } else {
            setError(null)
            true
        }
    }

    fun setError(errorMsg: String?) {
        text_input_layout.error = errorMsg
        // Clearing the message also turns off error display on the layout.
        if (errorMsg == null)
            text_input_layout.isErrorEnabled = false
    }

    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { imm ->
            imm.hideSoftInputFromWindow(text_input_auto_complete.getWindowToken(), 0)
        }
    }
}
