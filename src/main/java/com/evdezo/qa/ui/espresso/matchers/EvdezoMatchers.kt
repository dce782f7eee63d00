/*
 * Custom Hamcrest view matchers for Espresso tests. withIndex wraps another matcher so a test can
 * single out one of several views that it matches.
 */
package com.evdezo.qa.ui.espresso.matchers

import android.view.View
import androidx.test.espresso.util.TreeIterables
import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.TypeSafeMatcher

object EvdezoMatchers {

    /**
     * Matches the view at [index] (from 0) among the views in its window that [matcher] matches,
     * counted in the breadth-first order Espresso walks the hierarchy. It keeps no count between
     * lookups, so the same element can be checked again and retried.
     */
    fun withIndex(matcher: Matcher<View>, index: Int): Matcher<View> {
        return object : TypeSafeMatcher<View>() {
            override fun describeTo(description: Description) {
                description.appendText("with index $index: ")
                matcher.describeTo(description)
            }

            override fun matchesSafely(view: View): Boolean {
                // The view must match on its own before the window is walked. It then has to be
                // the very same object found at index, so an index below 0 or past the last match
                // never matches. With three matches, index 2 picks the third one.
                return matcher.matches(view) &&
                    TreeIterables.breadthFirstViewTraversal(view.rootView)
                        .filter { matcher.matches(it) }
                        .elementAtOrNull(index) === view
            }
        }
    }
}
