/*
 * A clickable filter row that shows a label, an optional image and a summary of the items chosen
 * from a MultiSelectBaseModel. Its layout attributes set the label once. setupAndGet in Delegates
 * then supplies the model and the dialog action that performClick runs. After a submit it calls
 * selectCall, which callers set through setOnItemsSelectedListener.
 */
package com.evdezo.base_module.components.filters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.evdezo.base_module.R
import kotlinx.android.synthetic.main.view_filter_multi_select.view.*

class FilterMultiSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, @AttrRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    // Values
    private var multiSelectBaseModel: MultiSelectBaseModel? = null
    internal var selectCall: () -> Unit = {}
    // Stays a no-op until setShowDialog is called, so clicks before setup open nothing.
    private var showDialog: () -> Unit = {}
    internal val label: String

    init {
        inflate(context, R.layout.view_filter_multi_select, this)
        isClickable = true

        // Get Styleable Values
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterMultiSelectView)
        // Falls back to an empty label when the attribute is absent.
        label = typedArray.getString(R.styleable.FilterMultiSelectView_label) ?: ""
        tv_title.text = label
        typedArray.getString(R.styleable.FilterMultiSelectView_image)?.let { id -> tv_title.setImage(id) }
        typedArray.recycle()
    }

    override fun performClick(): Boolean {
        showDialog()
        // Calling super after the dialog still dispatches any regular OnClickListener.
        return super.performClick()
    }

    // --------------------------------------------------------------------------------------------

    // Usability
    fun setMultiSelectBaseModel(multiSelectBaseModel: MultiSelectBaseModel) {
        this.multiSelectBaseModel = multiSelectBaseModel
        updateText()
    }

    // --------------------------------------------------------------------------------------------

    // Orchestration
    internal fun updateText() {
        when {
            // Only an empty selection shows the select prompt; every other case, including a
            // missing model or a missing selection list, goes to prepareText.
            multiSelectBaseModel?.selectedItems?.size == 0 -> {
                tv_selection.text = context.getString(R.string.select)
                iv_indicator.visibility = View.GONE
            }
            else -> {
                tv_selection.text = prepareText()
                iv_indicator.visibility = View.VISIBLE
            }
        }
    }

    private fun prepareText(): String {
        // The selected IDs are used as indexes into baseModelArrayList, and the brackets from the
        // list's toString are stripped: IDs [0, 2] over names A, B, C give "A, C".
        val selectedText = multiSelectBaseModel?.selectedItems
            ?.map { multiSelectBaseModel!!.baseModelArrayList?.get(it) }
            ?.map { it?.name }.toString()

        return selectedText.replace("[", "").replace("]", "")
    }

    // --------------------------------------------------------------------------------------------

    // Control Flow
    fun setOnItemsSelectedListener(selectCall: () -> Unit) {
        this.selectCall = selectCall
    }

    fun setShowDialog(showDialog: () -> Unit) {
        this.showDialog = showDialog
    }
}
