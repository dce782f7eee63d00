/*
 * Hides the soft keyboard when the watched view scrolls down.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import com.evdezo.base_module.utilities.hideKeyboard
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding

class ScrollKeyboardListener(
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment,
) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Only a downward scroll hides the keyboard, where scrollY grows, for example from 0 to
        // 40. Scrolling up or sideways leaves the keyboard as it is.
        if (scrollY > oldScrollY)
            fragment.hideKeyboard(view)
    }
}
