/*
 * Returns the layout position of the view that this SnapHelper would snap to, or
 * RecyclerView.NO_POSITION when there's no layout manager or no snap view.
 */
package com.evdezo.carrierlist.utilities

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = this.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}
