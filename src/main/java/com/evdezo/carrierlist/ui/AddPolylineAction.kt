/*
 * Turns a directions result into a function of an activity.
 */
package com.evdezo.carrierlist.ui

import androidx.appcompat.app.AppCompatActivity
import com.google.maps.model.DirectionsResult

class AddPolylineAction(val fragment: CarriersMapFragment, val results: DirectionsResult?) :
    (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        // Drawing touches map objects, so it is posted to the UI thread.
        activity.runOnUiThread(AddPolylineRunnable(this))
    }
}
