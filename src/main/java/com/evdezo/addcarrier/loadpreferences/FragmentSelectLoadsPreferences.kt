/*
 * Lets a carrier choose which kinds of loads they want (domestic, ports and cross-border) and
 * saves that choice. Tapping an outlined area toggles the choice in LoadsPreferencesViewModel. The
 * checkbox, label and icon are then repainted from the state the view model returns, so the view
 * model is the single source of truth for the selection. Preferences that are already stored
 * arrive through selectedPreferences and are replayed through the same toggle path. Saving calls
 * addTagRequest, and the success observer logs the change before either ending the registration
 * flow or popping back in Profile mode.
 */
package com.evdezo.addcarrier.loadpreferences

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.common.Analytics
import com.evdezo.addcarrier.common.base.BaseQualificationFragment
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.model.MixPanelEventRequest
import com.evdezo.base_module.navigation.Navigator
import com.evdezo.base_module.navigation.Target
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.base_module.utilities.showMessage
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FragmentSelectLoadsPreferences : BaseQualificationFragment() {

    /**
     * Built lazily on first use, which is inside initializeObservers during super.onViewCreated,
     * so the activity and arguments are available by then. Scoping it to this fragment through
     * ViewModelProvider means the same instance, with its selection, is returned when the view is
     * recreated. The carrier key may be null when the argument is absent.
     */
    private val loadsPreferencesViewModel: LoadsPreferencesViewModel by lazy {
        val loadsPreferencesViewModelFactory = LoadsPreferencesViewModelFactory(
            currentMode == QualificationMode.Profile,
            preferenceHelper,
            APIHelper(requireActivity(), enumAppName.name),
            BaseModelParseHelper(),
            this.arguments?.getString("carrierKey")
        )
        ViewModelProvider(
            this,
            loadsPreferencesViewModelFactory
        ).get(LoadsPreferencesViewModel::class.java)
    }

    /**
     * Names of the restored preferences, sent as the previous selection in the analytics event; it
     * stays empty if nothing was restored before saving.
     */
    private var oldSelectionList: List<String> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BaseFragment.onViewCreated has run initializeObservers.
        super.onViewCreated(view, savedInstanceState)
        controlFont()
        initView()
        // In Profile mode the stored preferences are fetched, so a progress indicator is shown
        // while they have not arrived yet. It is hidden by the restore collector or an error observer.
        val mode = currentMode
        // In Registration, saving ends the flow because goToNextScreen finishes the activity, so
        // the button is relabelled to finish.
        if (mode == QualificationMode.Registration) {
            requireView().findViewById<AppCompatButton>(R.id.btn_next).text = getString(R.string.finish)
        } else if (mode == QualificationMode.Profile && loadsPreferencesViewModel.selectedPreferences.value == null) {
            showProgress(getString(R.string.loading))
        }
    }

    override fun getContentView() = R.layout.fragment_select_loads_preferences

    override fun getExtras() {

    }

    override fun initializeValues() {
    }

    override fun initializeObservers() {
        // Logging runs before navigation because it reads the checkbox states from this view.
        loadsPreferencesViewModel.successResponseLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            logUpdatePreferencesEvent()
            if (currentMode == QualificationMode.Profile)
                showMessage(getString(R.string.info_updated_successfully))
            this.goToNextScreen()
        }
        // Every error code gets the same generic message; this also clears a spinner left by
        // onViewCreated or by saving.
        loadsPreferencesViewModel.failResponseErrorCode.observe(viewLifecycleOwner) {
            hideProgress()
            showMessage(getString(R.string.something_went_wrong))
        }
        // Restore the stored preferences once they are loaded
        lifecycleScope.launch {
            // getContentIfNotHandled plus filterNotNull lets each loaded list be applied only
            // once. A recreated view therefore does not call changeSelection again for preferences
            // already applied to the view model.
            loadsPreferencesViewModel.selectedPreferences.asFlow()
                .map { it.getContentIfNotHandled() }
                .filterNotNull()
                .collectLatest {
                    hideProgress()
                    // Each stored key is mapped back to an enum value and run through the same
                    // select path a tap uses, so view model state and widgets stay in step; values
                    // with no layout are ignored.
                    it.forEach { loadsPreferences ->
                        setPreferenceAsSelected(EnumLoadsPreferences.findByValue(loadsPreferences.key))
                    }
                    oldSelectionList = it.map { it2 ->
                        it2.name
                    }
                }
        }

    }

    private fun controlFont() {
        UtilitiesText.makeBold(requireContext(), requireView().findViewById<CheckBox>(R.id.cb_domestic))
        UtilitiesText.makeBold(requireContext(), requireView().findViewById<CheckBox>(R.id.cb_ports))
        UtilitiesText.makeBold(requireContext(), requireView().findViewById<CheckBox>(R.id.cb_cross_borders))
    }

    private fun initView() {
        // After every tap the save button is re-enabled or disabled from the view model's current
        // selection.
        requireView().findViewById<View>(R.id.view_outline_domestic).setOnClickListener {
            selectDomesticLayout()
            setSaveButtonEnabled(loadsPreferencesViewModel.canShowNextButton())
        }
        requireView().findViewById<View>(R.id.view_outline_ports).setOnClickListener {
            selectPortsLayout()
            setSaveButtonEnabled(loadsPreferencesViewModel.canShowNextButton())
        }
        requireView().findViewById<View>(R.id.view_outline_crossborder).setOnClickListener {
            selectCrossBordersLayout()
            setSaveButtonEnabled(loadsPreferencesViewModel.canShowNextButton())
        }
    }

    private fun selectDomesticLayout() {
        // changeSelection returns the state after the change; both the colours and the icon from
        // getBackgroundResource reflect that new state.
        val isSelected = loadsPreferencesViewModel.changeSelection(EnumLoadsPreferences.Domestic)
        changeLayoutColors(
            isSelected,
            requireView().findViewById<CheckBox>(R.id.cb_domestic),
            requireView().findViewById<TextView>(R.id.tv_domestic_loads)
        )
        requireView().findViewById<ImageView>(R.id.iv_domestic)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), loadsPreferencesViewModel.getBackgroundResource(
                        EnumLoadsPreferences.Domestic
                    )
                )
            )
    }

    private fun selectPortsLayout() {
        // The ports views are driven by the Marines preference.
        val isSelected =
            loadsPreferencesViewModel.changeSelection(EnumLoadsPreferences.Marines)
        changeLayoutColors(
            isSelected,
            requireView().findViewById<CheckBox>(R.id.cb_ports),
            requireView().findViewById<TextView>(R.id.tv_ports_loads)
        )
        requireView().findViewById<ImageView>(R.id.iv_ports)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), loadsPreferencesViewModel.getBackgroundResource(
                        EnumLoadsPreferences.Marines
                    )
                )
            )
    }

    private fun selectCrossBordersLayout() {
        val isSelected =
            loadsPreferencesViewModel.changeSelection(EnumLoadsPreferences.CrossBorders)
        changeLayoutColors(
            isSelected,
            requireView().findViewById<CheckBox>(R.id.cb_cross_borders),
            requireView().findViewById<TextView>(R.id.tv_cross_borders_loads)
        )
        requireView().findViewById<ImageView>(R.id.iv_cross_border)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), loadsPreferencesViewModel.getBackgroundResource(
                        EnumLoadsPreferences.CrossBorders
                    )
                )
            )
    }

    private fun changeLayoutColors(
        isSelected: Boolean,
        currentCheckBox: CheckBox,
        currentTextView: TextView
    ) {
        // For example, a selected preference gives a checked box with white text, and an
        // unselected one gives an unchecked box with black text. The box is set here rather than
        // by its own clicks.
        val colorId = if (isSelected) R.color.white else R.color.black
        currentCheckBox.isChecked = isSelected
        currentCheckBox.setTextColor(ContextCompat.getColor(requireContext(), colorId))
        currentTextView.setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    private fun setPreferenceAsSelected(preference: EnumLoadsPreferences) {
        // Only these three values have a layout; any other value from findByValue does nothing.
        when (preference) {
            EnumLoadsPreferences.Domestic -> selectDomesticLayout()
            EnumLoadsPreferences.Marines -> selectPortsLayout()
            EnumLoadsPreferences.CrossBorders -> selectCrossBordersLayout()
            else -> Unit
        }
    }

    private fun goToNextScreen() {
        // Registration sends the Carrier app to MarketPlace and every other app to CarrierList,
        // then finishes the activity so back does not return here. Profile simply pops back, and
        // other modes stay put.
        if (currentMode == QualificationMode.Registration) {
            if (enumAppName == EnumAppName.Carrier) {
                Navigator.assistedNavigation(
                    this,
                    Target.MarketPlace
                )
            } else {
                Navigator.assistedNavigation(
                    this,
                    Target.CarrierList
                )
            }
            requireActivity().finish()
        } else if (currentMode == QualificationMode.Profile) {
            findNavController().popBackStack()
        }
    }

    /**
     * Base-class submit hook; saving is the only action.
     */
    override fun submitAction() {
        this.onSaveClicked()
    }

    override fun getScreenTimerEvent(): String {
        return "time on update preferences"
    }

    /**
     * Reports the runtime class name of currentMode, the same value that getScreenTimerEventParams
     * sends as a MixPanelEventRequest.
     */
    override fun getScreenViewEventParams(): List<Pair<String, Any>> {
        return listOf(
            Pair(
                "mode",
                currentMode::class.java.simpleName
            )
        )
    }

    override fun getScreenTimerEventParams(): ArrayList<MixPanelEventRequest> {
        return arrayListOf(
            MixPanelEventRequest(
                "mode",
                currentMode::class.java.simpleName
            )
        )
    }

    /**
     * This screen cannot be skipped and shows no terms.
     */
    override fun isSkip(): Boolean {
        return false
    }

    override fun shouldShowTermsAndConditions(): Boolean {
        return false
    }

    override fun getScreenNameForLogging(): String {
        return "views update preferences"
    }

    private fun onSaveClicked() {
        // The spinner is cleared by the success or the failure observer, whichever fires.
        showProgress(getString(R.string.loading_loads_preferences))
        loadsPreferencesViewModel.addTagRequest()
    }

    private fun logUpdatePreferencesEvent() {
        // Builds the new selection from the checkbox states, which mirror the view model because
        // changeLayoutColors sets them. The fixed labels are added in the order domestic, ports,
        // cross-border.
        val newSelection = arrayListOf<String>()

        if (requireView().findViewById<CheckBox>(R.id.cb_domestic).isChecked)
            newSelection.add("Domestic")
        if (requireView().findViewById<CheckBox>(R.id.cb_ports).isChecked)
            newSelection.add("Marine")
        if (requireView().findViewById<CheckBox>(R.id.cb_cross_borders).isChecked)
            newSelection.add("CrossBorder")

        // Sends the previous and new selections together with the mode class name.
        Analytics.trackUpdateLoadPreferencesEvent(
            oldSelectionList,
            newSelection.toList(),
            currentMode::class.java.simpleName
        )
    }
}
