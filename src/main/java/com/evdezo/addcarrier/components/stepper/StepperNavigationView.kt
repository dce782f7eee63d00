/*
 * setMenuId must run before setupWithNavController or goToNextStep, since both read the lateinit
 * menu. setMenuId adds one TextView per menu item, and render paints them from currentStep. The
 * destination listener moves currentStep and repaints, and goToNextStep navigates from
 * currentStep, so the stepper follows the NavController rather than driving it.
 */
package com.evdezo.addcarrier.components.stepper

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import android.os.Bundle
import androidx.navigation.NavController
import com.evdezo.addcarrier.R

/**
 * A row of numbered steps read from a menu whose item ids are the destinations of a navigation
 * graph. Bound to a NavController it marks the step of the current destination (passed steps get
 * a check), and [goToNextStep] navigates to the destination of the following item.
 */
class StepperNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var stepperNavListener: StepperNavListener? = null

    lateinit var menu: Menu
        private set

    /** The index of the shown step in the menu, -1 before any destination of the menu is shown. */
    var currentStep = -1
        private set

    private var navController: NavController? = null

    init {
        orientation = HORIZONTAL
    }

    fun setMenuId(menuId: Int) {
        // The PopupMenu only supplies an empty Menu; it is neither kept nor shown.
        menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuId, menu)
        // Clears earlier steps, so a second call rebuilds the row instead of appending to it.
        removeAllViews()
        for (i in 0 until menu.size()) {
            // A width of 0 with weight 1 gives each step an equal share of the row.
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(4, 8, 4, 8)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        render()
    }

    fun setupWithNavController(navController: NavController) {
        this.navController = navController
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val step = (0 until menu.size()).firstOrNull { menu.getItem(it).itemId == destination.id }
            if (step != null && step != currentStep) {
                currentStep = step
                render()
                stepperNavListener?.onStepChanged(step)
            }
        }
    }

    /**
     * With currentStep -1 it opens the first item, and from the last step it calls onCompleted
     * instead of navigating.
     */
    fun goToNextStep(args: Bundle = bundleOf()) {
        if (currentStep + 1 < menu.size()) {
            navController?.navigate(menu.getItem(currentStep + 1).itemId, args)
        } else {
            stepperNavListener?.onCompleted()
        }
    }

    private fun render() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                // At currentStep 2, steps 0 and 1 show a check, step 2 shows 3 in bold, and later
                // steps show their numbers.
                val mark = if (i < currentStep) "\u2713" else "${i + 1}"
                text = "$mark\n${menu.getItem(i).title}"
                isSelected = i == currentStep
                setTypeface(null, if (i == currentStep) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(
                    ContextCompat.getColor(context, if (i <= currentStep) R.color.colorAccent else R.color.grey_5a)
                )
            }
        }
    }
}
