/*
 * An Espresso action that writes text by calling TextInputView.setText directly. It overrides only
 * constraints, perform and description, so the ViewAction members it does not override come from
 * the delegated replaceText action.
 */
package com.evdezo.qa.ui.espresso.delegations

import android.view.View
import androidx.test.espresso.UiController
import androidx.test.espresso.ViewAction
import androidx.test.espresso.action.ViewActions
import androidx.test.espresso.matcher.ViewMatchers
import com.evdezo.base_module.components.inputViews.TextInputView
import org.hamcrest.Matcher
import org.hamcrest.Matchers
import java.util.Locale

class EditTextViewElementExtensions(
    private val stringToBeSet: String,
    typeCustomText: ViewAction = ViewActions.replaceText(stringToBeSet)
) :
    ViewAction by typeCustomText {

    /**
     * Accepts only displayed views assignable to TextInputView, so the cast in perform cannot
     * fail.
     */
    override fun getConstraints(): Matcher<View> = Matchers.allOf(
        ViewMatchers.isDisplayed(),
        ViewMatchers.isAssignableFrom(TextInputView::class.java)
    )


    override fun perform(uiController: UiController?, view: View) {
         (view as TextInputView).setText(stringToBeSet)
    }

    override fun getDescription(): String {
        // An empty argument is formatted here, so the description never includes the text being
        // set.
        return String.format(Locale.ROOT, "replace text(%s)", "")
    }
}
