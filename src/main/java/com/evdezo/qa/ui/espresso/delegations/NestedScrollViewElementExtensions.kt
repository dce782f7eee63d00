/*
 * Wraps Espresso's scrollTo but widens the views it will accept. It overrides only the
 * constraints, so the scrolling and the description still come from the delegated action. The
 * target must be effectively visible and must have a NestedScrollView, ScrollView,
 * HorizontalScrollView or ListView among its ancestors.
 */
package com.evdezo.qa.ui.espresso.delegations

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ListView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.test.espresso.ViewAction
import androidx.test.espresso.action.ViewActions
import androidx.test.espresso.matcher.ViewMatchers
import org.hamcrest.Matcher
import org.hamcrest.Matchers

class NestedScrollViewElementExtensions(
    scrolltoAction: ViewAction = ViewActions.scrollTo()
) : ViewAction by scrolltoAction {

    override fun getConstraints(): Matcher<View> {
        // Effective visibility requires the view and all its ancestors to be VISIBLE, not that it
        // is on screen, so a target that is scrolled out of view still qualifies.
        val visible = ViewMatchers.withEffectiveVisibility(ViewMatchers.Visibility.VISIBLE)
        return Matchers.allOf(
            visible, ViewMatchers.isDescendantOfA(
                Matchers.anyOf(
                    ViewMatchers.isAssignableFrom(NestedScrollView::class.java),
                    ViewMatchers.isAssignableFrom(ScrollView::class.java),
                    ViewMatchers.isAssignableFrom(HorizontalScrollView::class.java),
                    ViewMatchers.isAssignableFrom(ListView::class.java)
                )
            )
        )
    }
}
