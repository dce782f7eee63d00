/*
 * Draws a card-backed bar split into four segments for new, completed, in-progress and canceled
 * transaction counts. Each segment is a TextView that shows its count as text and takes the count
 * as its weight. The constructor inflates the layout and looks up the card and the four segments.
 * It then feeds the XML attributes through the same public setters that callers use, so values
 * from XML and from code follow one path. A positive count shows its segment and the whole bar; a
 * zero or null count hides the segment, and hides the bar only when none of the other three is
 * VISIBLE.
 */
package com.evdezo.transactions_api_module.ui.components.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.cardview.widget.CardView
import com.evdezo.base_module.utilities.clearText
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.setVisible
import com.evdezo.base_module.utilities.setWeight
import com.evdezo.base_module.utilities.toCommaSeparatedString
import com.evdezo.transactions_api_module.R
import kotlin.math.max

class JobsProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val layoutContainer: CardView
    private val newTransactionsTextView: TextView
    private val completedTransactionsTextView: TextView
    private val inProgressTransactionsTextView: TextView
    private val canceledTransactionsTextView: TextView

    /**
     * The views are looked up before the attributes are read because every setter called below
     * works on these TextViews.
     */
    init {
        val view = createView(context)

        layoutContainer = view.findViewById(R.id.layout_container)
        newTransactionsTextView = view.findViewById(R.id.tv_job_new_transactions)
        canceledTransactionsTextView = view.findViewById(R.id.tv_job_cancelled_transactions)
        completedTransactionsTextView = view.findViewById(R.id.tv_job_completed_transactions)
        inProgressTransactionsTextView = view.findViewById(R.id.tv_job_in_progress_transactions)

        // Attributes left out of the XML fall back to 0, which the setters treat as an empty
        // segment, and to a corner radius of 0f.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.JobsProgressBar,
            0,
            0
        )

        typedArray.apply {
            setCornerRadius(
                radius = getDimension(
                    R.styleable.JobsProgressBar_barCornerRadius,
                    0f
                )
            )
            setNewTransactionsCount(
                count = getInt(R.styleable.JobsProgressBar_newTransactionsCount, 0)
            )
            // Canceled is applied before completed and in-progress, so a zero count here checks
            // those two segments before their own attribute values have been applied.
            setCanceledTransactionsCount(
                count = getInt(R.styleable.JobsProgressBar_canceledTransactionsCount, 0)
            )
            setCompletedTransactionsCount(
                count = getInt(R.styleable.JobsProgressBar_completedTransactionsCount, 0)
            )
            setInProgressTransactionsCount(
                count = getInt(R.styleable.JobsProgressBar_inProgressTransactionsCount, 0)
            )
            // Releases the TypedArray once all the values are read; nothing reads it after this.
            recycle()
        }
    }

    /* ******************** ^  INITIALIZATION  SECTION ^  ******************** */

    fun setNewTransactionsCount(count: Int?): Unit = with(newTransactionsTextView) {
        // Example: with new set to 3 and completed set to 5, those two segments carry weights 3f
        // and 5f, and the other two carry 0f.
        if (count != null && count > 0) {
            // Inside with(), setRootVisible acts on the bar itself while setVisible acts on the
            // segment, so a positive count also brings back a bar that an earlier zero count hid.
            setRootVisible()
            setVisible()
            setWeight(count.toFloat())
            text = count.toCommaSeparatedString()
        } else {
            setGone()
            clearText()
            setWeight(0.0f)

            // This call can only hide the bar and never shows it; showing the bar is left to the
            // positive branch of a setter.
            checkRootVisibility(
                completedTransactionsTextView,
                inProgressTransactionsTextView,
                canceledTransactionsTextView
            )
        }
    }

    fun setCompletedTransactionsCount(count: Int?): Unit = with(completedTransactionsTextView) {
        // Follows the same rules as setNewTransactionsCount, applied to the completed segment.
        if (count != null && count > 0) {
            setRootVisible()
            setVisible()
            setWeight(count.toFloat())
            text = count.toCommaSeparatedString()
        } else {
            setGone()
            clearText()
            setWeight(0.0f)

            checkRootVisibility(
                newTransactionsTextView,
                inProgressTransactionsTextView,
                canceledTransactionsTextView
            )
        }
    }

    fun setInProgressTransactionsCount(count: Int?): Unit = with(inProgressTransactionsTextView) {
        if (count != null && count > 0) {
            setRootVisible()
            setVisible()
            setWeight(count.toFloat())
            text = count.toCommaSeparatedString()
        } else {
            setGone()
            clearText()
            setWeight(0.0f)

            checkRootVisibility(
                completedTransactionsTextView,
                newTransactionsTextView,
                canceledTransactionsTextView
            )
        }
    }

    fun setCanceledTransactionsCount(count: Int?): Unit = with(canceledTransactionsTextView) {
        if (count != null && count > 0) {
            setRootVisible()
            setVisible()
            setWeight(count.toFloat())
            text = count.toCommaSeparatedString()
        } else {
            setGone()
            clearText()
            setWeight(0.0f)

            checkRootVisibility(
                completedTransactionsTextView,
                inProgressTransactionsTextView,
                newTransactionsTextView
            )
        }
    }

    /**
     * Negative radii are clamped, so -4f becomes 0f; positive values pass through unchanged.
     */
    fun setCornerRadius(@Dimension radius: Float) {
        layoutContainer.radius = max(0f, radius)
    }

    /* ******************** v UTIL  SECTION  v ******************** */

    private fun createView(context: Context): View {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout becomes this bar's children and the returned view is
        // the bar itself.
        return layoutInflater.inflate(
            R.layout.view_jobs_progress_bar,
            this,
            true
        )
    }

    // Hides the whole bar when none of the other segments is visible
    private fun checkRootVisibility(vararg views: View) {

        // Example: setting new to 0 while completed is VISIBLE keeps the bar; if the other three
        // are all GONE or INVISIBLE, the bar is hidden.
        if (views.any { view -> view.visibility == View.VISIBLE }.not()) {
            setRootGone()
        }
    }

    private fun setRootVisible() = setVisible()

    private fun setRootGone() = setGone()

}
