/*
 * Runs a personal-info form in two modes chosen by currentMode. In Registration mode it collects
 * name, phone, password, city and area, validates them, and asks registerBasicInformationViewModel
 * to check the mobile number. A result then sends a request model to registerProcessViewModel. In
 * Profile mode it loads the carrier user through getDriverViewModelScoped, fills the fields, and
 * enables saving only while the fields differ from that user; it then sends the update and logs
 * each old/new value pair. carrierUser, selectedLanguagesList and areasArrayList are shared by the
 * fill, change-detection, dialog and request-building steps.
 */
package com.evdezo.addcarrier.carrierinfo

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.abdeveloper.library.MultiSelectDialog
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.common.Analytics
import com.evdezo.addcarrier.common.base.BaseQualificationFragment
import com.evdezo.addcarrier.common.getCarrierUserModel
import com.evdezo.addcarrier.common.viewmodels.RegisterBasicInformationViewModelFactory
import com.evdezo.addcarrier.models.AccountMobileNumberModel
import com.evdezo.addcarrier.models.CarrierUser
import com.evdezo.base_module.components.filters.MultiSelectBaseModel
import com.evdezo.base_module.components.inputViews.TextInputView
import com.evdezo.base_module.model.AddCarrierRequestModel
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.model.BaseModelWithList
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.helper.MixPanelLogHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_carrier_info.*
import java.util.Calendar

class FragmentCarrierInfo : BaseQualificationFragment() {

    /**
     * Only one mode exists; the multi-select helpers switch on it to pick the dialog title, the
     * source list and how the result is applied.
     */
    enum class SelectionDialogModes {
        MODE_LANGUAGES
    }

    /**
     * Stays null in Registration mode and until the profile LiveData delivers; while null,
     * controlUpdateProfileVisibility keeps the save button disabled.
     */
    private var carrierUser: CarrierUser? = null
    /**
     * Filled only in Registration mode from the "otpModel" argument, then copied into the request
     * model.
     */
    private var otp: String? = null

    /**
     * Areas of the currently selected city; fillCarrierUserView and the city click listener
     * replace it, and searchByKey reads it to find the area index.
     */
    private var areasArrayList: ArrayList<BaseModel>? = null

    /**
     * Current language choice; compared against carrierUser.spokenLanguages to detect changes, and
     * its keys preselect entries when the dialog opens.
     */
    private var selectedLanguagesList: ArrayList<BaseModel>? = null

    /**
     * Lazy because requireContext and arguments are only usable once the fragment is attached; the
     * preference helper gets the app name passed under "ENUM_APPNAME".
     */
    private val registerBasicInformationViewModel: RegisterBasicInformationViewModel by lazy {
        ViewModelProvider(
            this,
            RegisterBasicInformationViewModelFactory(
                BaseModelPreferenceHelper(requireContext(), arguments?.getParcelable<EnumAppName>("ENUM_APPNAME")),
                enumAppName
            )
        ).get(
            RegisterBasicInformationViewModel::class.java
        )
    }

    /**
     * Read from preferences once per fragment; sp_cities is filled from this list, so an index
     * here is also the spinner position.
     */
    private val citiesArrayList by lazy {
        preferenceHelper.getCountryCities()
    }

    override fun getContentView(): Int = R.layout.fragment_carrier_info
    /**
     * The when covers both modes, so every mode has an event name.
     */
    override fun getScreenTimerEvent(): String = when (currentMode) {
        QualificationMode.Profile ->
            "time on personal info"
        QualificationMode.Registration -> {
            "Time on Basic Info"
        }
    }

    override fun getScreenNameForLogging(): String = when (currentMode) {
        QualificationMode.Profile ->
            "views personal info"
        QualificationMode.Registration -> {
            "Open Sign-Up Basic Info Screen"
        }
    }

    /**
     * Holds the text-change subscriptions made in controlSubmissionButton so onDestroyView can
     * drop them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Order matters: groups, listeners and spinner items are set up before the mode branch, so
     * that profile data arriving later selects positions in lists that are already filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showModeCorrespondingFields()
        initView()
        initSpinners()
        initCountryCodePicker()
        when (currentMode) {
            QualificationMode.Profile -> {
                // In Profile mode the phone cannot be edited, and the progress dialog stays until
                // the carrier LiveData or the failure LiveData fires.
                tv_phone.isEnabled = false
                showProgress(getString(R.string.loading_getting_driver_info))
                initializeVariablesForProfileMode()
                initializeObserversForProfileMode()
            }
            QualificationMode.Registration -> {
                initializeObserversForRegistrationMode()
                // The phone field is editable unless the app is Carrier; in every registration
                // case it is prefilled from the "mobile_number" argument when present.
                tv_phone.isEnabled = enumAppName != EnumAppName.Carrier
                arguments?.getString("mobile_number")?.let {
                    tv_phone.setText(it)
                }
                otp = arguments?.getString("otpModel")
            }
        }
        // Subscriptions are made after the mode setup, so each later text change re-evaluates
        // whether saving is allowed.
        controlSubmissionButton()
    }

    /**
     * SHOW ONLY FIELDS WANTED ACCORDING TO REGISTRATION MODE
     */
    private fun showModeCorrespondingFields() {
        // The registration and profile field groups are mutually exclusive; exactly one is visible
        // for each mode.
        when (currentMode) {
            QualificationMode.Registration -> {
                group_profile.visibility = View.GONE
                group_registration.visibility = View.VISIBLE
            }
            QualificationMode.Profile -> {
                group_registration.visibility = View.GONE
                group_profile.visibility = View.VISIBLE
            }
        }
    }

    /**
     * INITIALIZE VIEW OF THIS FRAGMENT FOR COMMON INITIALISATIONS
     */
    private fun initView() {
        // The picker writes into the field, which fires a text change and therefore re-checks the
        // save button.
        tv_birth_date.setOnClickListener {
            showDatePicker(tv_birth_date)
        }
        tv_languages_spoken.setOnClickListener {
            showListMultiSelectionDialog(SelectionDialogModes.MODE_LANGUAGES)
        }
    }

    /**
     * Control Visibilty of SUBMISSION BUTTON
     */
    private fun controlSubmissionButton() {
        // Each watched field recomputes the save-button state; while carrierUser is null, as in
        // Registration mode, each emission disables it.
        disposables.add(et_name.textChanges().subscribe {
            controlUpdateProfileVisibility()
        })
        disposables.add(tv_alternate_phone.textChanges().subscribe {
            controlUpdateProfileVisibility()
        })
        disposables.add(tv_birth_date.textChanges().subscribe {
            controlUpdateProfileVisibility()
        })
        disposables.add(sp_cities.textChanges().subscribe {
            controlUpdateProfileVisibility()
        })
        disposables.add(sp_areas.textChanges().subscribe {
            controlUpdateProfileVisibility()
        })
        disposables.add(sp_nationality.textChanges().subscribe {
            controlUpdateProfileVisibility()
        })
        disposables.add(tv_languages_spoken.textChanges().subscribe {
            controlUpdateProfileVisibility()
        })

    }

    override fun onDestroyView() {
        // Clear before super so no text-change callback reaches views that are being torn down.
        disposables.clear()
        super.onDestroyView()
    }
    /**
     * Load User Profile
     */

    private fun initializeVariablesForProfileMode() {
        // Only sends the request; the result reaches the fragment through the getCarrierLiveData
        // observer below.
        getDriverViewModelScoped.getDriverInfo(preferenceHelper.getCarrierUserModel())
    }

    private fun initializeObserversForProfileMode() {

        // Every emission replaces carrierUser and refills all fields, which also resets any
        // unsaved edits.
        getDriverViewModelScoped.getCarrierLiveData().observe(viewLifecycleOwner, Observer {
            hideProgress()
            carrierUser = it
            fillCarrierUserView()
        })
        getDriverViewModelScoped.successResponseLiveData.observe(viewLifecycleOwner, Observer {
            // Only the value 103 is handled; any other value is ignored and leaves the progress
            // dialog showing.
            if (it == 103) {
                hideProgress()
                Utilities.showToast(activity, getString(R.string.success_update_profile))
                logDataSuccessfullyChanged()
                // After a successful save in Profile mode the screen pops back; the other branch
                // forwards a freshly built request model.
                when (currentMode) {
                    is QualificationMode.Profile -> {
                        findNavController().popBackStack()
                    }
                    else -> {
                        registerProcessViewModel?.driverInfoUpdated(makeRequestModel())

                    }
                }
            }

        })
        // Any failure hides progress and shows the generic error toast, whatever the failure value
        // is.
        getDriverViewModelScoped.failResponseLiveData.observe(viewLifecycleOwner, Observer {
            hideProgress()
            Utilities.showToast(activity, getString(R.string.something_went_wrong))
        })

        // Of the missing essential fields, only the name triggers re-validation of its input here.
        getDriverInfoViewModel.getMissingEssentialFieldsLiveData().observe(viewLifecycleOwner, Observer {
            if (it.containsName()) {
                et_name.validateRequiredField()
            }
        })

    }

    private fun fillCarrierUserView() {
        // City must be selected and areasArrayList rebuilt before the area lookup, because
        // searchByKey searches that list.
        carrierUser?.let { carrierUser ->
            et_name.setText(carrierUser.fullName)
            tv_phone.setText(carrierUser.mobileNumber)
            // searchInCities returns 0 for an unknown key, so a city absent from the cached list
            // shows the first city.
            sp_cities.setSelection(searchInCities(carrierUser.city))
            // The city match here is exact (case-sensitive), while searchByKey matches the area
            // key ignoring case.
            areasArrayList =
                citiesArrayList.find { temp -> temp.key == carrierUser.city }?.baseModelArrayList
            sp_areas.setSelection(searchByKey(carrierUser.area, areasArrayList))
            carrierUser.dateOfBirth?.let {
                tv_birth_date.setText(UtilitiesDates.getFormattedDateForDateField(it))
            }
            tv_id_number.setText(carrierUser.nationalId)
            tv_id_issue_date.setText(carrierUser.nationalIdIssueDate)
            updateSelectedLanguages(carrierUser.spokenLanguages)
            // SecondaryNumberControl
            tv_alternate_phone.setText(carrierUser.secondaryMobileNumber.mobileNumber)
            // An empty stored country code falls back to the app's preference country, so the
            // picker always gets a country set.
            if (carrierUser.secondaryMobileNumber.countryCode.isEmpty()) {
                country_code_picker.setCountryForNameCode(preferenceHelper.country.value)
            } else {
                country_code_picker.setCountryForNameCode(carrierUser.secondaryMobileNumber.countryCode)
            }
            //Nationality
            carrierUser.nationalities.firstOrNull()?.let {
                it.key?.let { key ->
                    sp_nationality.setSelection(searchInNationalities(key))
                }
            }
        }
    }

    private fun initSpinners() {
        // On city click the areas are reloaded from the chosen city's own list. The stored area is
        // then selected, or index 0 when carrierUser or its area is null, as in Registration mode.
        sp_cities.setListItems(citiesArrayList)
        sp_cities.setOnItemClickListener {
            // The cast assumes every city item is a BaseModelWithList, which holds because the
            // spinner is filled from citiesArrayList.
            areasArrayList = (sp_cities.getSelectedItem<Any?>() as BaseModelWithList).baseModelArrayList
            sp_areas.setListItems(areasArrayList!!)
            carrierUser?.area?.let {
                sp_areas.setSelection(searchByKey(it, areasArrayList))
            } ?: sp_areas.setSelection(0)

        }
        sp_areas.setOnItemClickListener {
            controlUpdateProfileVisibility()
        }
        sp_nationality.setListItems(preferenceHelper.getNationalities())
        sp_nationality.setOnItemClickListener {
            controlUpdateProfileVisibility()
        }
    }

    /**
     * Saving is enabled only when a user is loaded and at least one compared field differs from
     * it.
     */
    private fun controlUpdateProfileVisibility() {
        if (carrierUser == null) {
            setSaveButtonEnabled(false)
        } else {
            setSaveButtonEnabled(isDataChanged())
        }
    }

    /**
     * Returns at the first difference. City and area keys are compared ignoring case, so selected
     * "x" against stored "X" counts as unchanged. Nationality passes false and is case-sensitive.
     * A null selected key equals a null stored key.
     */
    private fun isDataChanged(): Boolean {
        if (et_name.text != carrierUser!!.fullName) {
            //Data Changed
            return true
        }
        if (!(sp_cities.getSelectedItem<Any?>() as BaseModelWithList?)?.key.equals(
                carrierUser!!.city,
                true
            )
        ) {
            //Data Changed
            return true
        }
        if (!(sp_areas.getSelectedItem<Any?>() as BaseModel?)?.key.equals(carrierUser!!.area, true)) {
            //Data Changed
            return true
        }
        // The stored date is run through the same formatter used when filling the field, so an
        // untouched field compares equal.
        if (tv_birth_date.text != UtilitiesDates.getFormattedDateForDateField(carrierUser!!.dateOfBirth)) {
            //Data Changed
            return true
        }
        // Relies on list equality, which is order-sensitive and uses BaseModel's equals for each
        // element.
        if (selectedLanguagesList != carrierUser!!.spokenLanguages) {
            //Data Changed
            return true
        }
        if (tv_alternate_phone.text != carrierUser!!.secondaryMobileNumber.mobileNumber) {
            //Data Changed
            return true
        }
        if (!(sp_nationality.getSelectedItem<Any?>() as BaseModel?)?.key.equals(
                carrierUser!!.nationalities.firstOrNull()?.key,
                false
            )
        ) {
            //Data Changed
            return true
        }
        return false
    }

    /**
     * Linear search that returns 0 when no key matches, so a missing key silently selects the
     * first city.
     */
    private fun searchInCities(key: String): Int {
        citiesArrayList.forEachIndexed { i, t ->
            if (t.key == key) {
                return i
            }
        }
        return 0
    }

    /**
     * Reads nationalities from preferences on every call; like searchInCities, it falls back to
     * index 0.
     */
    private fun searchInNationalities(key: String): Int {
        preferenceHelper.getNationalities().forEachIndexed { i, t ->
            if (t.key == key) {
                return i
            }
        }
        return 0
    }

    /**
     * Returns 0 for a null list or no match; keys are compared ignoring case.
     */
    private fun searchByKey(
        key: String,
        arrayList: java.util.ArrayList<BaseModel>?
    ): Int {
        if (arrayList == null) {
            return 0
        }
        arrayList.forEachIndexed { i, t ->
            if (t.key.equals(key, true)) {
                return i
            }
        }
        return 0
    }

    private fun updateProfileAction() {
        // Validation runs first, so invalid input only shows field errors and no request is sent.
        // Spinner keys may be null when nothing is selected.
        if (isValidInput()) {
            showProgress(getString(R.string.loading_update_profile))
            getDriverViewModelScoped.updatePersonalInfo(
                et_name.text,
                (sp_cities.getSelectedItem<Any?>() as BaseModelWithList?)?.key,
                (sp_areas.getSelectedItem<Any?>() as BaseModel?)?.key,
                tv_birth_date.text,
                selectedLanguagesList?.map { it.key } as ArrayList<String>,
                prepareSecondaryMobileForRequest(),
                (sp_nationality.getSelectedItem<Any?>() as BaseModel?)?.key
            )
        }

    }


    /**
     * TRACK EVENT OF MODIFICATION
     */
    private fun logDataSuccessfullyChanged() {
        // Builds old/new pairs by comparing carrierUser with the current field values, using the
        // same rules as isDataChanged except that birth date is compared to the text directly.
        val listChanges = ArrayList<Pair<String, String?>>()
        carrierUser?.run {
            //FullName
            if (fullName != et_name.text) {
                listChanges.add(Pair("oldName", fullName))
                listChanges.add(Pair("newName", et_name.text))
                // A name change also re-identifies the user in Mixpanel with the new name,
                // alongside the analytics pair.
                MixPanelLogHelper.mixPanelIdentifyUser(
                    mixPanel,
                    user!!.mobileNumber,
                    et_name.text,
                    user!!.enumAccountStates.name
                )
            }
            //City
            if ((sp_cities.getSelectedItem<Any?>() as BaseModelWithList?)?.key.equals(
                    city,
                    true
                ).not()
            ) {
                // If the stored city key is absent from the cached city list, the old city is
                // logged as null. The same holds for area on the lookup below.
                val oldCity = citiesArrayList.find { it.key == city }?.name
                // Old city and area are logged by name, but new values are logged through the
                // selected item's string form.
                val newCity = sp_cities.getSelectedItem<Any?>()
                listChanges.add(Pair("oldCity", oldCity))
                listChanges.add(Pair("newCity", "$newCity"))

            }
            //Area
            if ((sp_areas.getSelectedItem<Any?>() as BaseModel?)?.key.equals(
                    area,
                    true
                ).not()
            ) {
                // The old area is looked up under the stored city, not the selected one, so a city
                // change still resolves the previous area's name.
                val oldArea = citiesArrayList.find { it.key == city }?.baseModelArrayList?.find {
                    it.key == area
                }?.name
                val newArea = sp_areas.getSelectedItem<Any?>()
                listChanges.add(Pair("oldArea", oldArea))
                listChanges.add(Pair("newArea", "$newArea"))
            }
            //Nationality
            if ((sp_nationality.getSelectedItem<Any?>() as BaseModel?)?.key.equals(
                    nationalities.firstOrNull()?.key,
                    false
                ).not()
            ) {
                // Both nationality values are logged through their string form, and "null" is
                // logged when the user had none.
                val oldNationality = nationalities.firstOrNull()
                val newNationality = sp_nationality.getSelectedItem<Any?>()
                listChanges.add(Pair("oldNationality", "$oldNationality"))
                listChanges.add(Pair("newNationality", "$newNationality"))
            }
            //SpokenLanguages
            if (spokenLanguages != selectedLanguagesList) {
                val oldSpokenLanguages = spokenLanguages
                val newSpokenLanguages = selectedLanguagesList
                listChanges.add(Pair("oldSpokenLanguages", "$oldSpokenLanguages"))
                listChanges.add(Pair("newSpokenLanguages", "$newSpokenLanguages"))
            }
            //Birth Date
            if (UtilitiesDates.getFormattedDateForDateField(dateOfBirth)!=tv_birth_date.text){
                val oldBirthDate =  UtilitiesDates.getFormattedDateForDateField(dateOfBirth)
                val newBirthDate =  tv_birth_date.text
                listChanges.add(Pair("oldBirthDate", oldBirthDate))
                listChanges.add(Pair("newBirthDate", newBirthDate))
            }
        }
        Analytics.trackCarrierInfoUpdateEvent(
            listChanges
        )
    }

    /**
     * DATEPICKER
     */
    private fun showDatePicker(textView: TextInputView) {
        // The picker opens on today's date.
        var calendar: Calendar? = Calendar.getInstance()
        // Passed as the dialog's theme argument.
        val DATE_PIKER_THEME_ID = 3
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            DATE_PIKER_THEME_ID,
            DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, month: Int, day: Int ->
                val date = "$year-${month + 1}-$day"
                textView.setText(date)
            },
            calendar!!.get(Calendar.YEAR), // Initial year selection
            calendar.get(Calendar.MONTH), // Initial month selection
            calendar.get(Calendar.DAY_OF_MONTH) // Inital day selection
        )
        // Blocks future birth dates.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
        // Dialog buttons only exist after show(), so their styling has to come after it.
        val btnPositive = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        btnPositive.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        btnPositive.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )
        btnPositive.text = getString(R.string.ok)
        val btnNegative = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        btnNegative.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        btnNegative.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )
        btnNegative.text = getString(R.string.cancel)

    }

    /**
     * MULTI DROPDOWN MANIPULATION
     */

    private fun showListMultiSelectionDialog(mode: SelectionDialogModes) {

        // Built fresh on each open, so the preselection reflects the current
        // selectedLanguagesList.
        val  multiSelectBaseModel = prepareBaseModelForListDialog(mode)

        MultiSelectDialog()
            .title(multiSelectBaseModel.title)
            .titleSize(25f)
            .positiveText(getString(R.string.confirm))
            .negativeText(getString(R.string.cancel))
            .setMinSelectionLimit(0)
            .setMaxSelectionLimit(multiSelectBaseModel.baseModelArrayList!!.size)
            .preSelectIDsList(multiSelectBaseModel.selectedItems)
            .multiSelectList(multiSelectBaseModel.getMultiSelectModelList()) // the multi select model list with ids and name
            .onSubmit(object : MultiSelectDialog.SubmitCallbackListener {
                override fun onSelected(
                    selectedIds: ArrayList<Int>,
                    selectedNames: ArrayList<String>,
                    dataString: String
                ) {
                    // The ids are positions in baseModelArrayList, matching how
                    // prepareBaseModelForListDialog built the preselection.
                    multiSelectBaseModel.selectedItems = selectedIds
                    val selectedList =
                        getSelectedList(multiSelectBaseModel)
                    when (mode) {
                        SelectionDialogModes.MODE_LANGUAGES -> {
                            updateSelectedLanguages(
                                selectedList as ArrayList<BaseModel>
                            )
                        }
                    }
                }

                override fun onCancel() {

                }

            })
            .show(
                requireActivity().supportFragmentManager,
                "multiSelectDialog"
            )
    }

    /**
     * Preselected ids are indexes into the language list from preferences. For example, keys [a,
     * b, c] with [c] selected give ids [2]. The list is fetched twice, so the ids line up only if
     * both fetches return the same order.
     */
    private fun prepareBaseModelForListDialog(mode: SelectionDialogModes): MultiSelectBaseModel {
        val multiSelectBaseModel = MultiSelectBaseModel()
        val selectedIDList = ArrayList<Int>()
        when (mode) {
            SelectionDialogModes.MODE_LANGUAGES -> {
                multiSelectBaseModel.title = getString(R.string.hint_languages_spoken)
                multiSelectBaseModel.baseModelArrayList = preferenceHelper.getSpokenLanguages()
                val list = preferenceHelper.getSpokenLanguages()
                val languagesKey = list.map {
                    it.key
                }
                selectedLanguagesList?.map { it.key }?.let { keys ->
                    languagesKey.forEachIndexed { i, t ->
                        if (keys.contains(t)) {
                            selectedIDList.add(i)
                        }
                    }
                }
                multiSelectBaseModel.selectedItems = selectedIDList
            }
        }
        return multiSelectBaseModel
    }

    /**
     * Keeps items whose index was selected, in list order rather than tap order.
     */
    private fun getSelectedList(
        multiSelectBaseModel: MultiSelectBaseModel
    ): ArrayList<BaseModel> {
        return multiSelectBaseModel.baseModelArrayList!!.filterIndexed { index, _ ->
            multiSelectBaseModel.selectedItems!!.contains(index)
        } as ArrayList<BaseModel>
    }

    /**
     * The display text is the list's string form with brackets removed, so names [A, B] show as
     * "A, B"; setting it fires a text change.
     */
    private fun updateSelectedLanguages(list: ArrayList<BaseModel>) {
        selectedLanguagesList = list
        tv_languages_spoken.setText(
            "${list.map { it.name }}".replace(
                "[",
                ""
            ).replace("]", "")
        )
    }

    /**
     * Every check runs even after one fails, so each invalid field shows its own error. The
     * alternate phone is optional, but when present it must match the regex of the country chosen
     * in the picker.
     */
    private fun isValidInput(): Boolean {
        var valid = true
        if (!et_name.validateRequiredField()) {
            valid = false
        }
        if (tv_alternate_phone.text.isNotEmpty() && !isValidSecondaryNumber()) {
            tv_alternate_phone.error = getString(R.string.mobile_format_incorrect)
            valid = false
        } else {
            tv_alternate_phone.error = null
        }
        return valid
    }

    /**
     * Each call also sends an analytics event, and the vehicle is the first entry of the stored
     * vehicles, so that list must not be empty.
     */
    private fun makeRequestModel(): AddCarrierRequestModel {
        val addCarrierRequestModel = AddCarrierRequestModel()
        addCarrierRequestModel.name = et_name.text
        addCarrierRequestModel.password = et_password.text
        addCarrierRequestModel.otp = otp
        addCarrierRequestModel.mobile = tv_phone.text
        addCarrierRequestModel.cityModel = sp_cities.getSelectedItem<Any?>() as BaseModelWithList?
        addCarrierRequestModel.areaModel = sp_areas.getSelectedItem<Any?>() as BaseModel?
        addCarrierRequestModel.vehicleModel =
            preferenceHelper.getVehicles()[0]
        Analytics.trackRegisterCarrierInfo(addCarrierRequestModel)
        return addCarrierRequestModel
    }

    /**
     * Validate registration form
     */
    private fun isValidInputForRegistration(): Boolean {
        var valid = true
        if (!et_name.validateRequiredField()) {
            valid = false
        }
        // validateRequiredField's own error is replaced with a mobile-specific message.
        if (!tv_phone.validateRequiredField()) {
            tv_phone.error = getString(R.string.error_mobile)
            valid = false
        }
        // The format check is skipped for the Carrier app, where the phone field is prefilled and
        // disabled.
        if (enumAppName != EnumAppName.Carrier && !UtilitiesText.isValidRegex(
                tv_phone.text,
                EnumCountry.getMobileRegex(preferenceHelper.getCountry())
            )
        ) {
            tv_phone.error = getString(R.string.mobile_format_incorrect)
            valid = false
        }
        // Any 6 to 30 characters are accepted; a 5-character password such as "abc12" fails.
        if (et_password.text.isEmpty() ||
            !UtilitiesText.isValidRegex(et_password.text, "^.{6,30}$")
        ) {
            et_password.error = getString(R.string.error_password_must_exceed_six_character)
            valid = false
        } else {
            et_password.error = null
        }
        if (!sp_cities.validateRequiredField()) {
            valid = false
        }
        if (!sp_areas.validateRequiredField()) {
            valid = false
        }

        return valid
    }

    private fun initializeObserversForRegistrationMode() {
        // Any emission moves on to the next step and logs success, but progress is hidden only
        // when the value is 109.
        registerBasicInformationViewModel.mobileValidtionSingle.observe(
            viewLifecycleOwner,
            Observer {
                if (it == 109) {
                    hideProgress()
                }
                Analytics.trackRegisterInfoSuccessful(tv_phone.text)
                getToRegisterVehicleInformation()
            })
        registerBasicInformationViewModel.failResponseErrorCode.observe(
            viewLifecycleOwner,
            Observer {
                hideProgress()
                // Only 409 is reported as an already-registered mobile and logged as a duplicate;
                // null or any other code shows the generic toast.
                if (it == null || it != 409) {
                    Utilities.showToast(activity, getString(R.string.something_went_wrong))
                } else {
                    Utilities.showToast(activity, getString(R.string.mobile_entered_before))
                    MixPanelLogHelper.mixPanelEvents(
                        mixPanel,
                        "Duplicate Mobile Number", MixPanelLogHelper.getDefaultMixPanelEvents(
                            tv_phone.text
                        )
                    )
                }

            })
    }

    private fun getToRegisterVehicleInformation() {
        registerProcessViewModel?.driverInfoUpdated(makeRequestModel())
    }

    /**
     * The regex comes from the stored country whose key matches the picker's selected code,
     * ignoring case.
     */
    private fun isValidSecondaryNumber(): Boolean {
        return UtilitiesText.isValidRegex(
            tv_alternate_phone.text,
            preferenceHelper.getCountries().find {
                it.key.equals(
                    country_code_picker.selectedCountryNameCode,
                    true
                )
            }?.mobileRegex
        )
    }
    /**
     * INITIALIZE VIEW
     */
    private fun initCountryCodePicker() {
        // Limits the picker to the stored countries by joining their keys into one list with no
        // brackets or whitespace, so [aa, bb] becomes "aa,bb"; an empty list leaves the picker
        // unchanged.
        preferenceHelper.getCountries()?.let {
            if (it.isNotEmpty()) {
                country_code_picker.setCustomMasterCountries(
                    it.map { countryModel -> countryModel.key }.toString()
                        .replace("[", "")
                        .replace("]", "")
                        .replace("""\s""".toRegex(), "")

                )
            }
        }
    }

    /**
     * PREPARING MODELS FOR POST REQUESTS
     */
    private fun prepareSecondaryMobileForRequest(): AccountMobileNumberModel? {
        // Empty text sends no secondary number. Unchanged text reuses the stored model with its
        // original country code. Otherwise a new model is built with the picker's code in
        // lowercase.
        return if (tv_alternate_phone.text.isEmpty()) {
            null
        } else {
            if (tv_alternate_phone.text == carrierUser!!.secondaryMobileNumber.mobileNumber) {
                carrierUser!!.secondaryMobileNumber
            } else {
                val accountMobileNumberModel = AccountMobileNumberModel()
                accountMobileNumberModel.mobileNumber = tv_alternate_phone.text
                accountMobileNumberModel.countryCode =
                    country_code_picker.selectedCountryNameCode.toLowerCase()
                accountMobileNumberModel
            }
        }
    }

    /**
     * Terms are always shown, and the step cannot be skipped.
     */
    override fun shouldShowTermsAndConditions(): Boolean{
        return true
    }

    override fun isSkip(): Boolean {
        return false
    }

    /**
     * Left empty, because arguments, values and observers are all handled in onViewCreated
     * instead.
     */
    override fun getExtras() {

    }

    override fun initializeValues() {
    }

    override fun initializeObservers() {
    }

    override fun submitAction() {
    // Profile mode saves the edits. Registration mode hides the keyboard, validates, and starts
    // the asynchronous mobile check, whose result reaches the observers set up in
    // initializeObserversForRegistrationMode.
    when (currentMode) {
        QualificationMode.Profile -> {
            updateProfileAction()
        }
        QualificationMode.Registration -> {
            Utilities.hideKeyboard(activity)
            if (isValidInputForRegistration()) {
                showProgress(getString(R.string.loading))
                registerBasicInformationViewModel.checkValidateMobileNumber(
                    activity,
                    tv_phone.text
                )

            }
        }
    }
}
}
