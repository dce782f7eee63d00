/*
 * Saves a PNG of the activity on top at the moment of the call, in one file named after the test
 * class and method.
 */
package com.evdezo.qa.utils.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.runner.Description
import java.io.File

object EspressoScreenshot {

    /**
     * Built on first use, so the instrumentation is asked for its context only once a screenshot
     * is taken.
     */
    private val SCREENSHOT_DIR by lazy {
        File(InstrumentationRegistry.getInstrumentation().targetContext.filesDir, "target/screenshots")
    }

    /**
     * Draws the resumed activity's decor view into a bitmap and writes it as
     * target/screenshots/<test class>_<test method>.png under the target app's files directory.
     * Without a resumed activity nothing is
     * written.
     */
    fun takeScreenshot(description: Description) {
        // Runs on the main thread, where the lifecycle registry must be queried and views drawn,
        // and blocks the test until it is done.
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            val activity: Activity = ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).firstOrNull() ?: return@runOnMainSync
            val view = activity.window.decorView
            // A decor view that is not yet laid out has a width or height of 0, and createBitmap
            // then throws.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            SCREENSHOT_DIR.mkdirs()
            val file = File(SCREENSHOT_DIR, "${description.className}_${description.methodName}.png")
            // PNG ignores the quality value of 100. use closes the stream even if compress throws,
            // and a rerun of the same test overwrites its file.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
