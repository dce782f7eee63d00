/*
 * Wraps an Espresso onView interaction so tests can act on one view and assert about it through
 * short calls that throw on failure. The locator and the ViewInteraction built from it are the
 * whole state. withIndex and isDescendantOfA narrow the locator and rebuild the element, and every
 * other method sends one action or check to that element. The RecyclerView, spinner and date
 * picker helpers expect the locator to match that kind of view. The wait methods pass a check to
 * WaitActions as a block, and the static clickOnAlertDialog reads the locator to click the view
 * inside a dialog.
 */
package com.evdezo.qa.ui.espresso.wrappers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.Espresso
import androidx.test.espresso.ViewAction
import androidx.test.espresso.ViewAssertion
import androidx.test.espresso.ViewInteraction
import androidx.test.espresso.action.ViewActions
import androidx.test.espresso.assertion.ViewAssertions.doesNotExist
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.contrib.PickerActions
import androidx.test.espresso.contrib.RecyclerViewActions
import androidx.test.espresso.matcher.RootMatchers
import androidx.test.espresso.matcher.ViewMatchers
import com.evdezo.qa.ui.espresso.delegations.EditTextViewElementExtensions
import com.evdezo.qa.ui.espresso.delegations.NestedScrollViewElementExtensions
import com.evdezo.qa.ui.espresso.matchers.EvdezoMatchers
import com.evdezo.qa.utils.reliability.WaitActions
import org.hamcrest.Matcher
import org.hamcrest.Matchers.allOf
import org.hamcrest.Matchers.containsString
import org.hamcrest.Matchers.not

class ViewElement constructor(private var locator: Matcher<View>) {
    /**
     * Replaced whenever the locator is narrowed and never tied to a root;
     * itemWithAutocompleteSpinnerText sets the popup root only for its own click.
     */
    private var element: ViewInteraction = Espresso.onView(locator)

    private fun isDisplayed(){
        element.check(matches(ViewMatchers.isDisplayed()))
    }
    private fun isNotDisplayed(){
        // doesNotExist passes only when no matching view is in the hierarchy at all, so a present
        // but hidden view still fails, unlike isNotVisible.
        element.check(doesNotExist())
    }

    fun click(){
        element.perform(ViewActions.click())
    }

    /**
     * The locator must match a RecyclerView; the action scrolls to the item at position and clicks
     * its view holder's root view.
     */
    fun clickItemAtPosition(position: Int){
        val clickOnPosition = (RecyclerViewActions.actionOnItemAtPosition<RecyclerView.ViewHolder>(position, ViewActions.click()))
        element.perform(clickOnPosition)
    }

    fun clickOnItemWithText(text: String){
        // Scrolls to an item whose view tree holds a descendant with exactly this text, then
        // clicks that item's root view.
        element.perform(RecyclerViewActions.actionOnItem<RecyclerView.ViewHolder>(ViewMatchers.hasDescendant(ViewMatchers.withText(text)), ViewActions.click()))
    }

    fun typeTextOnItemAtPosition(position: Int, text: String){
        // replaceText acts on the item's own root view, so this works only where that view is
        // itself an editable text field.
        element.perform(RecyclerViewActions.actionOnItemAtPosition<RecyclerView.ViewHolder>(position, ViewActions.replaceText(text)))
    }

    fun typeText(text: String){
        waitUntilDisplayed()
        // Clear, type and close keyboard run in this order in one perform, after waiting so the
        // field is on screen first.
        element.perform(ViewActions.clearText(), ViewActions.typeText(text), hideKeyboard())
    }

    fun typeCustomText(text: String){
        val customText = EditTextViewElementExtensions(text)
        element.perform(customText)
    }

    fun setTextToTextView(text: String) {
        waitUntilDisplayed()
        // replaceText sets the text directly rather than typing it as key events.
        element.perform(ViewActions.replaceText(text), hideKeyboard())
    }

    fun isNotVisible() {
        // Fails when no view matches; use isNotDisplayed to assert that the view is absent.
        element.check(matches(not(ViewMatchers.isDisplayed())))
    }

    fun isEnabled() {
        element.check(matches(ViewMatchers.isEnabled()))
    }

    fun isDisabled() {
        element.check(matches(not(ViewMatchers.isEnabled())))
    }

    private fun isVisible() {
        element.check(matches(ViewMatchers.withEffectiveVisibility(ViewMatchers.Visibility.VISIBLE)))
    }

    fun isGone() {
        // GONE is the effective visibility, so a visible view inside a GONE parent passes.
        element.check(matches(ViewMatchers.withEffectiveVisibility(ViewMatchers.Visibility.GONE)))
    }

    fun withText(text: String) {
        element.check(matches(ViewMatchers.withText(text)))
    }

    /**
     * The Int is a string resource id, resolved against the view's resources.
     */
    fun withText(text: Int) {
        element.check(matches(ViewMatchers.withText(text)))
    }

    /**
     * Narrows the locator to its match at this index and builds the element again from it.
     */
    fun withIndex(index: Int) :ViewElement {
        locator = EvdezoMatchers.withIndex(locator, index)
        element = Espresso.onView(locator)
        return this
    }

    /**
     * Narrows the locator to views inside one that viewMatcher matches and builds the element again.
     */
    fun isDescendantOfA(viewMatcher: Matcher<View>) :ViewElement {
        locator = allOf(locator, ViewMatchers.isDescendantOfA(viewMatcher))
        element = Espresso.onView(locator)
        return this
    }

    fun itemWithSpinnerText(text: String) {
        // containsString makes this a partial match: with "Ber", a spinner showing "Berlin"
        // passes.
        element.check(matches(ViewMatchers.withSpinnerText(containsString(text))))
    }

    fun itemWithAutocompleteSpinnerText() {
        // Looks the locator up in a platform popup window, such as an autocomplete dropdown,
        // instead of the main window, and clicks it; no text is taken, so the locator alone picks
        // the entry.
        element.inRoot(RootMatchers.isPlatformPopup()).perform(ViewActions.click())
    }

    fun isChecked() {
        element.check(matches(ViewMatchers.isChecked()))
    }

    fun isNotChecked() {
        element.check(matches(ViewMatchers.isNotChecked()))
    }

    fun scrollToElement() {
        val scrollToElement = NestedScrollViewElementExtensions()
        element.perform(scrollToElement)
    }
    private fun hideKeyboard(): ViewAction {
        return ViewActions.closeSoftKeyboard()
    }

    fun pressBack(): ViewAction {
        // Only builds the action; pass the result to perform for it to run.
        return ViewActions.pressBack()
    }
    fun waitUntilVisible(){
        WaitActions.wait().until { isVisible() }
    }

    fun waitUntilDisplayed(){
        WaitActions.wait().until { isDisplayed() }
    }

    fun waitUntilNotDisplayed(){
        WaitActions.wait().until { isNotDisplayed() }
    }

    fun waitSecondsTilDisplayed(seconds: Long){
        WaitActions.wait(seconds).until { isDisplayed() }
    }

    fun waitUntilIsDisplayedAtLeast(percentage: Int){
        // Passes once at least percentage percent of the view's area is on screen; with 90, a view
        // with a tenth of its area hidden still passes.
        WaitActions.wait().until { element.check(matches(ViewMatchers.isDisplayingAtLeast(percentage))) }
    }

    fun swipeUp(){
        element.perform(ViewActions.swipeUp())
    }
    fun swipeDown(){
        element.perform(ViewActions.swipeDown())
    }
    fun swipeRight(){
        element.perform(ViewActions.swipeRight())
    }
    fun swipeLeft(){
        element.perform(ViewActions.swipeLeft())
    }

    fun setDate(year: Int, month: Int, day: Int) {
        // PickerActions.setDate takes a 1-based month, for example 3 for March, and the locator
        // must match a DatePicker.
        val datePickerAction = PickerActions.setDate(year, month, day)
        element.perform(datePickerAction)
    }
    /**
     * For actions and assertions that have no wrapper method of their own.
     */
    fun perform(viewAction: ViewAction){
        element.perform(viewAction)
    }

    fun check(viewAssertion: ViewAssertion) {
        element.check(viewAssertion)
    }

    companion object {
        /**
         * JvmStatic lets Java tests call ViewElement.clickOnAlertDialog without going through
         * Companion.
         */
        @JvmStatic
        fun clickOnAlertDialog(viewElement: ViewElement) {
            // Builds a new interaction from the locator, which keeps any narrowing from withIndex
            // or isDescendantOfA, and searches only the dialog root, so the wrapper's own element
            // is not used.
            Espresso
                .onView(viewElement.locator)
                .inRoot(RootMatchers.isDialog())
                .perform(ViewActions.click())
        }
    }
}
