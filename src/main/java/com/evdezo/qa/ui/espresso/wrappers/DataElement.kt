/*
 * Wraps an Espresso onData interaction for adapter-backed views behind short calls that throw when
 * an action or check fails. The locator and the DataInteraction built from it are the only state.
 * The configuration methods return the same wrapper so calls chain, and every action or check goes
 * to that one element. The wait methods hand a private check to WaitActions as a block, and
 * typeText and setTextToTextView first wait until the view is displayed.
 */
package com.evdezo.qa.ui.espresso.wrappers

import android.view.View
import androidx.test.espresso.DataInteraction
import androidx.test.espresso.Espresso
import androidx.test.espresso.Root
import androidx.test.espresso.ViewAction
import androidx.test.espresso.ViewAssertion
import androidx.test.espresso.action.AdapterViewProtocol
import androidx.test.espresso.action.ViewActions
import androidx.test.espresso.assertion.ViewAssertions.doesNotExist
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers
import com.evdezo.qa.ui.espresso.delegations.EditTextViewElementExtensions
import com.evdezo.qa.ui.espresso.delegations.NestedScrollViewElementExtensions
import com.evdezo.qa.ui.espresso.matchers.EvdezoMatchers
import com.evdezo.qa.utils.reliability.WaitActions
import org.hamcrest.Matcher
import org.hamcrest.Matchers.allOf
import org.hamcrest.Matchers.not

class DataElement (private var locator: Matcher<View>){
    /**
     * Rebuilt only by isDescendantOfA and withIndex; every other method acts on the instance held
     * here.
     */
    private var element: DataInteraction = Espresso.onData(locator)

    /**
     * Returns this rather than the DataInteraction, so a chain of calls stays on the wrapper.
     */
    fun atPosition(atPosition: Int): DataElement{
        element.atPosition(atPosition)
        return this
    }

    fun inAdapterView(adapterMatcher: Matcher<View>): DataElement{
        element.inAdapterView(adapterMatcher)
        return this
    }

    fun inRoot(rootMatcher: Matcher<Root>): DataElement{
        element.inRoot(rootMatcher)
        return this
    }

    fun onChildView(childMatcher: Matcher<View>): DataElement{
        element.onChildView(childMatcher)
        return this
    }

    fun usingAdapterViewProtocol(adapterViewProtocol: AdapterViewProtocol): DataElement{
        element.usingAdapterViewProtocol(adapterViewProtocol)
        return this
    }

    /**
     * Throws when the view is not displayed; it is used only through waitUntilDisplayed,
     * waitSecondsTilDisplayed and the typing methods.
     */
    private fun isDisplayed(){
        element.check(matches(ViewMatchers.isDisplayed()))
    }
    /**
     * doesNotExist passes only when no matching view is in the hierarchy, so a view that is
     * present but hidden still fails here, unlike isNotVisible.
     */
    private fun isNotDisplayed(){
        element.check(doesNotExist())
    }

    fun click(){
        element.perform(ViewActions.click())
    }

    fun typeText(text: String){
        waitUntilDisplayed()
        // The three actions run in order in one perform: the field is emptied, the text is typed
        // as key events, then the keyboard is closed so it cannot cover views used next.
        element.perform(ViewActions.clearText(), ViewActions.typeText(text), hideKeyboard())
    }

    /**
     * Hands the text to EditTextViewElementExtensions and performs that action without waiting for
     * the view or clearing it first.
     */
    fun typeCustomText(text: String){
        val customText = EditTextViewElementExtensions(text)
        element.perform(customText)
    }

    fun setTextToTextView(text: String) {
        waitUntilDisplayed()
        // replaceText sets the text directly instead of typing it, so the view does not need to
        // take key input.
        element.perform(ViewActions.replaceText(text), hideKeyboard())
    }

    fun isNotVisible() {
        // Needs a matching view to exist but not be shown; compare isNotDisplayed, which needs no
        // view at all.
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

    /**
     * Effective visibility is GONE when the view or any of its ancestors is GONE.
     */
    fun isGone() {
        element.check(matches(ViewMatchers.withEffectiveVisibility(ViewMatchers.Visibility.GONE)))
    }

    fun withText(text: String) {
        element.check(matches(ViewMatchers.withText(text)))
    }

    /**
     * The Int is a string resource id, resolved against the view's resources before comparing.
     */
    fun withText(text: Int) {
        element.check(matches(ViewMatchers.withText(text)))
    }

    /**
     * Narrows the locator and builds the element again from it, so call it before atPosition,
     * inAdapterView, inRoot and the like.
     */
    fun isDescendantOfA(viewMatcher: Matcher<View>) :DataElement {
        locator = allOf(locator, ViewMatchers.isDescendantOfA(viewMatcher))
        element = Espresso.onData(locator)
        return this
    }

    /**
     * Narrows the locator and builds the element again from it, so call it before atPosition,
     * inAdapterView, inRoot and the like.
     */
    fun withIndex(index: Int) :DataElement {
        locator = EvdezoMatchers.withIndex(locator, index)
        element = Espresso.onData(locator)
        return this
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

    /**
     * Only builds the action; pass the result to perform for it to run.
     */
    fun pressBack(): ViewAction {
        return ViewActions.pressBack()
    }

    fun waitUntilVisible(){
        // Passes the private isVisible check to WaitActions as a block, so the check can be
        // repeated until it stops throwing.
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

    /**
     * Checks that at least percentage percent of the view's area is on screen; with 50, a row half
     * scrolled out of view still passes.
     */
    fun waitUntilIsDisplayedAtLeast(percentage: Int){
        element.check(matches(ViewMatchers.isDisplayingAtLeast(percentage)))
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

    /**
     * For actions and assertions that have no wrapper method of their own.
     */
    fun perform(viewAction: ViewAction){
        element.perform(viewAction)
    }

    fun check(viewAssertion: ViewAssertion){
        element.check(viewAssertion)
    }
}
