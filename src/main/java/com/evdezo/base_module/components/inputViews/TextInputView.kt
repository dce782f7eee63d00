/*
 * Wraps an inflated layout that holds a text input layout and its edit text. XML attributes are
 * read once, at construction. Text goes to the inner edit text and errors go to the outer layout.
 * textChanges streams later edits as strings.
 */
package com.evdezo.base_module.components.inputViews

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import com.evdezo.base_module.R
import com.evdezo.base_module.utilities.fontAwesome.FontDrawable
import io.reactivex.Observable
import kotlinx.android.synthetic.main.view_text_input.view.*

/**
 * A labelled text field (Material text input layout) with an optional Font Awesome start icon.
 * Given a click listener it becomes a picker field: it no longer takes typing and a tap calls the
 * listener.
 */
class TextInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        // Inflated first, because the synthetic text_input_layout and text_input_edit_text lookups
        // below need the children to exist.
        inflate(context, R.layout.view_text_input, this)
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextInputView)
        text_input_layout.hint = styledAttrs.getString(R.styleable.TextInputView_hint)
        text_input_layout.helperText = styledAttrs.getString(R.styleable.TextInputView_helperText)
        // In the layout editor a platform drawable is shown instead, so the preview does not
        // depend on FontDrawable.
        styledAttrs.getString(R.styleable.TextInputView_image)?.let { iconName ->
            text_input_layout.startIconDrawable =
                if (isInEditMode) ContextCompat.getDrawable(context, android.R.drawable.ic_btn_speak_now)
                else FontDrawable(context, iconName, false, false)
        }
        // With no android:inputType given, the field takes plain text.
        text_input_edit_text.inputType =
            styledAttrs.getInt(R.styleable.TextInputView_android_inputType, InputType.TYPE_CLASS_TEXT)
        // Recycled once every attribute has been read; no reads may follow.
        styledAttrs.recycle()
    }

    val text: String
        get() = text_input_edit_text.text?.toString() ?: ""

    fun setText(text: String?) {
        text_input_edit_text.setText(text)
    }

    /**
     * Null clears the message and the space kept for it.
     */
    var error: String?
        get() = text_input_layout.error?.toString()
        set(errorMsg) {
            text_input_layout.error = errorMsg
            // An empty string keeps the error area switched on; only null turns it off.
            if (errorMsg == null)
                text_input_layout.isErrorEnabled = false
        }

    fun validateRequiredField(): Boolean {
        // Blank counts as missing, so a field holding only spaces fails with the required-field
        // message.
        return if (text.isBlank()) {
            error = context.getString(R.string.required_field)
            false
        } else {
            error = null
            true
        }
    }

    /**
     * Emits the text after each change, not the text at subscription.
     */
    fun textChanges(): Observable<String> {
        return RxTextView.textChanges(text_input_edit_text).skipInitialValue()
            .map { text -> text.toString() }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Not focusable, so a tap does not raise the keyboard and goes to the click listener
        // instead. The listener receives this view, not the inner edit text.
        text_input_edit_text.isFocusable = false
        text_input_edit_text.isCursorVisible = false
        text_input_edit_text.setOnClickListener { listener?.onClick(this) }
    }

    override fun setEnabled(enabled: Boolean) {
        // Passed to both children, because disabling the frame alone would leave the field
        // editable.
        super.setEnabled(enabled)
        text_input_layout.isEnabled = enabled
        text_input_edit_text.isEnabled = enabled
    }
}
