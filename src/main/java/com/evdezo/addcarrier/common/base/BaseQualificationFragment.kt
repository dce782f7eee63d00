/*
 * Base class for qualification screens that run either inside the registration flow or elsewhere
 * as a profile edit. onCreate picks the mode from the hosting activity. onCreateView and
 * onViewCreated then either wrap the subclass layout in a shared shell with skip, next and terms
 * controls, or add a save menu and a back-press handler. Subclasses supply the submit action, the
 * skip choice and whether terms are shown. The save item and the discard dialog both depend on
 * isDataChanging, which setSaveButtonEnabled sets. Each onResume logs a screen view and starts a
 * Mixpanel timer that onStop stops, using optional hooks that default to no event.
 */
package com.evdezo.addcarrier.common.base

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.RegisterProcessActivity
import com.evdezo.addcarrier.common.Analytics
import com.evdezo.addcarrier.common.getCarrierUserModel
import com.evdezo.addcarrier.common.viewmodels.GetDriverInfoViewModel
import com.evdezo.addcarrier.common.viewmodels.GetDriverInfoViewModelFactory
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.model.MixPanelEventRequest
import com.evdezo.base_module.utilities.doWithActivity
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.helper.MixPanelLogHelper
import com.evdezo.identity_module.model.User
import com.evdezo.transactions_api_module.register.RegisterProcessViewModel
import com.evdezo.transactions_api_module.register.RegisterProcessViewModelFactory
import java.util.ArrayList

abstract class BaseQualificationFragment : BaseFragment() {

    /**
     * The mode is set once in onCreate and read by onCreateView and onViewCreated, so it must be
     * decided before the view exists.
     */
    sealed class QualificationMode {
        object Registration : QualificationMode()
        object Profile : QualificationMode()
    }

    protected abstract fun submitAction()
    protected abstract fun isSkip(): Boolean
    abstract fun shouldShowTermsAndConditions(): Boolean
    /**
     * True means there are unsaved edits: the save item is enabled and a back press shows the
     * discard dialog instead of leaving. Change it through setSaveButtonEnabled so the menu
     * refreshes.
     */
    var isDataChanging = false
    var user: User? = null
    /**
     * The Registration default is overwritten in onCreate before any view is built.
     */
    var currentMode: QualificationMode = QualificationMode.Registration
    /**
     * Assigned only in Registration mode, so it stays null in Profile mode.
     */
    var registerProcessViewModel: RegisterProcessViewModel? = null

    /**
     * Lazy because it needs requireContext() and enumAppName, so the first access must happen
     * while the fragment is attached and has its arguments.
     */
    val preferenceHelper: BaseModelPreferenceHelper by lazy {
        BaseModelPreferenceHelper(requireContext(), enumAppName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The subclass layout is inflated first so both branches can use it; Profile mode returns
        // it unwrapped.
        var view = inflater.inflate(getContentView(), container, false)

        // The user is loaded only when a stored carrier user exists; otherwise it keeps its
        // current value, which starts as null.
        val userModel = preferenceHelper.carrierUser
        if (userModel != null) {
            user = preferenceHelper.getCarrierUserModel()
        }
        // In registration mode the content is wrapped in the shared qualification layout
        return when (currentMode) {
            QualificationMode.Registration -> {
                val parent = inflater.inflate(
                    R.layout.fragment_base_qualification,
                    container,
                    false
                )
                // Because of the safe calls, a shell without the container id returns without the
                // content added.
                parent?.findViewById<FrameLayout>(R.id.fl_container_qualification)
                    ?.addView(view)
                parent
            }
            QualificationMode.Profile -> view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A RegisterProcessActivity host means Registration. The register view model is scoped to
        // the activity, so it is shared with any other fragment in that activity that requests it.
        currentMode = if (activity is RegisterProcessActivity) {
            registerProcessViewModel = ViewModelProvider(
                requireActivity(), RegisterProcessViewModelFactory(enumAppName)
            )[RegisterProcessViewModel::class.java]
            QualificationMode.Registration
        } else {
            QualificationMode.Profile
        }

    }

    val enumAppName: EnumAppName by lazy {
        // Throws on first use if the arguments or the key are missing; the first use is in
        // onCreate (Registration) or in onCreateView through preferenceHelper.
        arguments?.getParcelable("ENUM_APPNAME")!!
    }
    val mixpanelToken: String by lazy {
        arguments?.getString("MIX_PANEL_TOKEN_KEY")!!
    }
    val mixPanel: MixpanelAPI by lazy {
        MixpanelAPI.getInstance(requireContext(), mixpanelToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (currentMode) {
            QualificationMode.Registration -> renderRegistrationMode()
            QualificationMode.Profile -> renderProfileMode()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the save item is handled here; the menu exists only in Profile mode.
        if (item.itemId == R.id.item_save) {
            submitAction()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun setSaveButtonEnabled(isEnabled: Boolean) {
        isDataChanging = isEnabled
        // invalidateOptionsMenu leads to a new onPrepareOptionsMenu pass, which reads the updated
        // isDataChanging.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The save menu is inflated on a prepare pass only when it is missing, and passes are
        // triggered by setSaveButtonEnabled through invalidateOptionsMenu; the item's enabled
        // state follows isDataChanging.
        if (menu.findItem(R.id.item_save) == null) {
            requireActivity().menuInflater.inflate(R.menu.save, menu)
        }
        val saveItem = menu.findItem(R.id.item_save)
        saveItem.isEnabled = isDataChanging
        super.onPrepareOptionsMenu(menu)
    }

    private fun renderProfileMode(){
        // Bound to viewLifecycleOwner, so it is removed when the view is destroyed. Being enabled,
        // it catches every back press and routes it to handleBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
        this.setHasOptionsMenu(true)
    }

    private fun renderRegistrationMode(){
        // Registration uses the skip and next controls instead of a menu.
        this.setHasOptionsMenu(false)
        // Exactly one of skip or next is shown: with isSkip() true, skip is visible and next is
        // gone.
        requireView().findViewById<TextView>(R.id.tv_skip)?.visibility =
            if (isSkip()) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_next)?.visibility =
            if (!isSkip()) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_next)?.setOnClickListener {
            submitAction()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_terms_and_conditions)?.visibility =
            when {
                !shouldShowTermsAndConditions() -> View.GONE
                else -> View.VISIBLE
            }
        // Opens the terms page through ACTION_VIEW in whatever app handles the link.
        requireView().findViewById<TextView>(R.id.tv_terms_and_conditions)?.setOnClickListener {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.carrier-app.example"))
            startActivity(intent)
        }
    }

    fun showDiscardChangesDialog() {
        // Read before the dialog is built so both analytics events carry the concrete subclass
        // name.
        val screen = this.javaClass.simpleName
        // doWithActivity is given a lambda whose argument is used as the dialog's context.
        doWithActivity {
            AlertDialog.Builder(it)
                .setMessage(R.string.discard_changes_dialog_msg)
                .setPositiveButton(R.string.discard_changes_save) { _, _ ->
                    submitAction()
                }
                .setNegativeButton(R.string.discard_changes_cancel) { _, _ ->
                    findNavController().popBackStack()
                    Analytics.trackDiscardAbandonmentDialog(screen)
                }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
            // Logged as soon as the dialog is shown, whichever button is pressed later.
            Analytics.trackShowAbandonmentDialog(screen)
        }
    }

    protected open fun handleBackPressed() {
        // With no pending changes, back simply pops the navigation stack.
        if(isDataChanging) {
            showDiscardChangesDialog()
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen logs a new view and restarts the timer.
        logScreenViewEventToAnalytics()
        startScreenTimerEvent()
    }

    private fun logScreenViewEventToAnalytics() {
        // A null screen name, the default, means no screen-view event.
        getScreenNameForLogging()?.let {
            Analytics.trackScreenView(it, getScreenViewEventParams())
        }
    }

    private fun startScreenTimerEvent() {
        getScreenTimerEvent()?.let {
            MixPanelLogHelper.startEventTimer(mixPanel, it)
        }
    }

    private fun stopScreenTimerEvent() {
        getScreenTimerEvent()?.let {
            MixPanelLogHelper.stopEventTimer(mixPanel, it, getScreenTimerEventParams())
        }
    }

    /**
     * Ends the timer started in onResume; with the default null event name both calls do nothing.
     */
    override fun onStop() {
        super.onStop()
        stopScreenTimerEvent()
    }

    protected open fun getScreenViewEventParams(): List<Pair<String, Any?>>? {
        return null
    }

    protected open fun getScreenTimerEvent(): String? {
        return null
    }

    /**
     * Extra properties attached when the timer stops; empty by default.
     */
    protected open fun getScreenTimerEventParams(): ArrayList<MixPanelEventRequest> {
        return arrayListOf()
    }

    /**
     * Overridden by subclasses to turn on screen-view logging.
     */
    open fun getScreenNameForLogging(): String? {
        return null
    }

    /**
     * Scoped to this fragment, so its data does not outlive the screen. Unlike the registration
     * model, both driver view models use the Carrier app name rather than enumAppName.
     */
    val getDriverViewModelScoped: GetDriverInfoViewModel by lazy {
        ViewModelProvider(
            this,
            GetDriverInfoViewModelFactory(
                preferenceHelper,
                APIHelper(requireActivity(), EnumAppName.Carrier.name),
                BaseModelParseHelper()
            )
        ).get(GetDriverInfoViewModel::class.java)
    }

    /**
     * Scoped to the activity, so it is shared with other fragments in the same host that request
     * it.
     */
    val getDriverInfoViewModel: GetDriverInfoViewModel by lazy {

        ViewModelProvider(
            requireActivity(),
            GetDriverInfoViewModelFactory(
                preferenceHelper,
                APIHelper(requireActivity(), EnumAppName.Carrier.name),
                BaseModelParseHelper()
            )
        ).get(GetDriverInfoViewModel::class.java)
    }
}
