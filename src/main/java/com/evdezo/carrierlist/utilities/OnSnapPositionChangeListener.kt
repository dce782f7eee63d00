/*
 * Single-method callback that receives the settled position as an Int.
 */
package com.evdezo.carrierlist.utilities

/**
 * Told the position of the card the horizontal list settled on.
 */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
