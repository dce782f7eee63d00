package com.evdezo.base_module.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle
import com.evdezo.base_module.R

/**
 * A simple class that displays a spotlight tutorial over the selected image for cropping.
 * It is in this class, that the actual spotlight + background for the tutorial is being defined.
 *
 */
class TutorialCroppingImage(private val context: Activity,
                            private val tutorialInteractionListener: TutorialInteractionListener) {

    private lateinit var tutorialViewOverlay: View
    private val tutorialRoot: FrameLayout = FrameLayout(context)
    /**
     * The radius of the Spotlight that will be presented as a "SpotlightRectangle".
     */
    private val spotlightRectangleRadius = 20F

    /**
     * The tutorial starts as soon as the object is built, so the cropping screen must already hold
     * iv_selected_image when this runs.
     */
    init {
        showTutorialHowToStep()
    }

    /**
     * Display the tutorial step that highlights the selected image, with a button to close it.
     */
    private fun showTutorialHowToStep() {
        // Inflating against tutorialRoot without attaching gives the overlay its layout params
        // while leaving Spotlight to place it.
        tutorialViewOverlay = context.layoutInflater
                .inflate(R.layout.layout_target_cropping_spotlight, tutorialRoot, false)
        val firstAnchor: View = context.findViewById<View>(R.id.iv_selected_image)
        // The shape takes the anchor's current height and width, so an image not yet laid out
        // yields a zero-sized highlight.
        val firstTarget: Target = Target.Builder()
                .setAnchor(firstAnchor)
                .setShape(RoundedRectangle(
                        firstAnchor.height.toFloat(),
                        firstAnchor.width.toFloat(),
                        spotlightRectangleRadius))
                .setOverlay(tutorialViewOverlay)
                .setOnTargetListener(object : OnTargetListener {
                    override fun onStarted() {
                    }
                    override fun onEnded() {
                        tutorialInteractionListener.onCroppingTutorialFinished()
                    }
                }).build()

        val spotlight: Spotlight = Spotlight.Builder(context)
                .setTargets(firstTarget)
                .setBackgroundColorRes(R.color.spotlightBackground)
                .build()
        spotlight.start()
        // The close button is looked up on the overlay itself, so it must live in
        // layout_target_cropping_spotlight.
        tutorialViewOverlay.findViewById<View>(R.id.btn_close_target).setOnClickListener {
            spotlight.finish()
            tutorialInteractionListener.onCroppingTutorialFinished()
        }
    }

    interface TutorialInteractionListener {
        fun onCroppingTutorialFinished()
    }
}
