/*
 * Gives the parent CoordinatorLayout its own behavior, so the parent calls it whenever a snackbar
 * in the same layout is laid out, moves or is removed.
 */
package com.evdezo.base_module.components.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * A button that, inside a CoordinatorLayout, moves up while a snackbar shows so the snackbar does
 * not cover it, and back down when it goes.
 */
class MovableButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs), CoordinatorLayout.AttachedBehavior {

    override fun getBehavior(): CoordinatorLayout.Behavior<*> = MoveAboveSnackbarBehavior()

    class MoveAboveSnackbarBehavior : CoordinatorLayout.Behavior<View>() {

        // Only snackbars make the button react; other siblings are ignored.
        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
            dependency is Snackbar.SnackbarLayout

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            // Example: a 120 px snackbar that is fully shown (translationY 0) lifts the button by
            // 120, and while it slides in at translationY 80 the lift is 40. minOf keeps the
            // button from moving down.
            child.translationY = minOf(0f, dependency.translationY - dependency.height)
            // True tells the parent that the child's position changed.
            return true
        }

        override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
            child.translationY = 0f
        }
    }
}
