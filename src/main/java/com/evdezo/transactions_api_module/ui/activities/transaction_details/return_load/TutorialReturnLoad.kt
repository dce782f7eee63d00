/*
 * Runs a one-step Spotlight tutorial that highlights the reference load view inside a
 * NestedScrollView. Construction scrolls to the target and posts showTutorial, so the tutorial
 * starts only after the scroll has been handled. showTutorial inflates the overlay and builds a
 * rounded-rectangle target from the view's current size. startSpotlightForTargets then starts
 * Spotlight and wires the overlay's close button. Closing finishes the spotlight and calls
 * onTutorialFinished.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.return_load

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle
import com.evdezo.transactions_api_module.R

@Suppress("DEPRECATION")
class TutorialReturnLoad(
    private val context: Activity,
    private val referenceLoadView: View,
    private val scrollView: NestedScrollView,
    private val tutorialInteractionListener: TutorialInteractionListener
) {
    interface TutorialInteractionListener {
        fun onTutorialFinished()
    }

    private lateinit var tutorialViewOverlay : View
    private val spotlightRectangleRadius : Float = 20.0f
    /**
     * Used only as the parent for inflating the overlay, with attach set to false, so layout
     * params resolve without adding the overlay to it.
     */
    private val tutorialRoot : FrameLayout = FrameLayout(context)

    init {
        // The tutorial starts as a side effect of constructing this object, so creating an
        // instance is enough to show it.
        focusOnView(referenceLoadView)
    }

    private fun showTutorial(){
        tutorialViewOverlay = context.layoutInflater.inflate(
            R.layout.tutorial_return_load, tutorialRoot, false)

        val target = Target.Builder()
            .setAnchor(referenceLoadView)
            .setShape(RoundedRectangle(referenceLoadView.height.toFloat(),
                referenceLoadView.width.toFloat(), spotlightRectangleRadius))
            .setOverlay(tutorialViewOverlay)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() {
                    // The tutorial text is set when the target starts, not when the overlay is
                    // inflated.
                    tutorialViewOverlay.findViewById<TextView>(R.id.tv_tutorial_text)
                        .setText(R.string.tutorial_reference_load)
                }
                override fun onEnded() {
                }
            })
            .build()

        startSpotlightForTargets(target)
    }

    private fun startSpotlightForTargets(vararg targets: Target) {

        val spotlight = Spotlight.Builder(context)
            .setTargets(*targets)
            .setBackgroundColorRes(R.color.spotlightBackground)
            .build()

        spotlight.start()

        // The close button belongs to the overlay, so showTutorial must inflate
        // tutorialViewOverlay before this runs.
        tutorialViewOverlay.findViewById<View>(R.id.btn_close_target).apply {
            setOnClickListener {
                spotlight.finish()
                tutorialInteractionListener.onTutorialFinished()
            }
        }
    }

    private fun focusOnView(targetView: View) {
        // The scroll offset is set to the view's bottom coordinate. NestedScrollView clamps it to
        // its scroll range.
        scrollView.scrollTo(0, targetView.bottom)
        scrollView.post {
            showTutorial()
        }

    }
}
