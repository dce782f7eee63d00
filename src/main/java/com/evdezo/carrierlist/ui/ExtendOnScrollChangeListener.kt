/*
 * Shrinks the extended floating action button while the watched view scrolls down and extends it
 * on any other scroll change.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ExtendOnScrollChangeListener(
    private val button: ExtendedFloatingActionButton
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when {
            // Only an increase in scrollY counts as scrolling down; unchanged or decreasing values
            // extend the button.
            scrollY > oldScrollY -> button.shrink()
            scrollX == scrollY -> button.extend()
            else -> button.extend()
        }
    }
}
