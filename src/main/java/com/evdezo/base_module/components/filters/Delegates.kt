/*
 * Extension functions on activities and fragments that return Lazy holders for a
 * FilterMultiSelectView, wired to a MultiSelectBaseModel on first access. Each holder finds or
 * takes the view, passes it with a fragment manager to setupAndGet and caches the result, so setup
 * runs once per cached view. setupAndGet binds the model to the view and installs a click action.
 * That action opens a multi-select dialog and writes the submitted IDs back into the model.
 * Activities use supportFragmentManager and fragments use childFragmentManager.
 */
package com.evdezo.base_module.components.filters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.abdeveloper.library.MultiSelectDialog
import com.evdezo.base_module.R
import com.evdezo.base_module.utilities.getString

// Activity
fun FragmentActivity.setupFilterView(viewId: Int, multiSelectBaseModel: MultiSelectBaseModel): Lazy<FilterMultiSelectView> =
    object : Lazy<FilterMultiSelectView> {
        private var cachedViewRef: FilterMultiSelectView? = null

        override val value: FilterMultiSelectView
            get() {
                val cachedView = cachedViewRef
                return if (cachedView != null) {
                    cachedView
                } else {
                    val fragmentManager = supportFragmentManager
                    // Throws if no view with this ID exists yet or if it is not a
                    // FilterMultiSelectView, so value must not be read before the content view is
                    // set.
                    val view = findViewById(viewId) as FilterMultiSelectView
                    setupAndGet(fragmentManager, view, multiSelectBaseModel)
                        .also { newView -> cachedViewRef = newView }
                }
            }

        override fun isInitialized(): Boolean = cachedViewRef != null
    }

fun FragmentActivity.setupFilterView(view: FilterMultiSelectView, multiSelectBaseModel: MultiSelectBaseModel): Lazy<FilterMultiSelectView> =
    object : Lazy<FilterMultiSelectView> {
        private var cachedViewRef: FilterMultiSelectView? = null

        override val value: FilterMultiSelectView
            get() {
                val cachedView = cachedViewRef
                return if (cachedView != null) {
                    cachedView
                } else {
                    val fragmentManager = supportFragmentManager
                    setupAndGet(fragmentManager, view, multiSelectBaseModel)
                        .also { newView -> cachedViewRef = newView }
                }
            }

        override fun isInitialized(): Boolean = cachedViewRef != null
    }

// ------------------------------------------------------------------------------------------------

// Fragment
fun Fragment.setupFilterView(viewId: Int, multiSelectBaseModel: MultiSelectBaseModel): Lazy<FilterMultiSelectView> =
    object : Lazy<FilterMultiSelectView> {
        private var cachedViewRef: FilterMultiSelectView? = null

        override val value: FilterMultiSelectView
            get() {
                val cachedView = cachedViewRef
                val rootView = this@setupFilterView.view
                // Unlike the other holders, this one rechecks its cache. When the fragment has a
                // view that no longer holds the cached instance at viewId, as after the view is
                // recreated, setup runs again on the new view. When the fragment has no view, the
                // cached one is returned.
                return if (cachedView != null && (rootView == null || rootView.findViewById<FilterMultiSelectView>(viewId) === cachedView)) {
                    cachedView
                } else {
                    val fragmentManager = childFragmentManager
                    // requireView throws if the fragment's view has not been created yet or has
                    // been destroyed.
                    val view = requireView().findViewById(viewId) as FilterMultiSelectView
                    setupAndGet(fragmentManager, view, multiSelectBaseModel)
                        .also { newView -> cachedViewRef = newView }
                }
            }

        override fun isInitialized(): Boolean = cachedViewRef != null
    }

fun Fragment.setupFilterView(view: FilterMultiSelectView, multiSelectBaseModel: MultiSelectBaseModel): Lazy<FilterMultiSelectView> =
    object : Lazy<FilterMultiSelectView> {
        private var cachedViewRef: FilterMultiSelectView? = null

        override val value: FilterMultiSelectView
            get() {
                val cachedView = cachedViewRef
                return if (cachedView != null) {
                    cachedView
                } else {
                    val fragmentManager = childFragmentManager
                    setupAndGet(fragmentManager, view, multiSelectBaseModel)
                        .also { newView -> cachedViewRef = newView }
                }
            }

        override fun isInitialized(): Boolean = cachedViewRef != null
    }

private fun setupAndGet(fragmentManager: FragmentManager, view: FilterMultiSelectView, multiSelectBaseModel: MultiSelectBaseModel): FilterMultiSelectView {
    view.setMultiSelectBaseModel(multiSelectBaseModel)

    view.setShowDialog {
        // A new dialog is built on each click, so it starts from the model's current selection.
        val multiSelectDialog = MultiSelectDialog()
            .title(view.label)
            .positiveText(view.getString(R.string.filter))
            .negativeText(view.getString(R.string.cancel))
            .setMinSelectionLimit(0)
            .setMaxSelectionLimit(multiSelectBaseModel.baseModelArrayList?.size ?: 0)
            .preSelectIDsList(multiSelectBaseModel.selectedItems)
            .multiSelectList(multiSelectBaseModel.getMultiSelectModelList())
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(selectedIds: ArrayList<Int>, selectedNames: ArrayList<String>, dataString: String) {
                    // The IDs are replaced before updateText so the label reads the new selection,
                    // and selectCall runs last so its listener sees the updated model.
                    multiSelectBaseModel.selectedItems = selectedIds
                    view.updateText()
                    view.selectCall()
                }

                // Cancelling leaves the model and the label unchanged.
                override fun onCancel() {}
            })

        multiSelectDialog.show(fragmentManager, "multiSelectDialog")
    }

    return view
}
