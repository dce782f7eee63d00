/*
 * Collects a carrier's vehicle type, plate number, accessories and licence expiry dates, in either
 * a Registration or a Profile mode chosen by the base fragment. In Registration mode it reads an
 * AddCarrierRequestModel from the arguments, fills it from the inputs on submit, sends it through
 * IdentityModuleController and waits for results on the activity-scoped
 * AddCarrierIdentityModuleViewModel. In Profile mode it loads the carrier through
 * getDriverViewModelScoped and fills the fields from it. It enables saving only when truck type,
 * accessories or plate differ from the loaded values, then sends updateVehicleInfo. The vehicle
 * type is picked on a separate screen and comes back through onActivityResult, while accessories
 * are picked in a MultiSelectDialog that works on list positions. Text-change subscriptions made
 * after the view is created drive the save button and are cleared when the view is destroyed.
 */
package com.evdezo.addcarrier.vehicleinfo

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.abdeveloper.library.MultiSelectDialog
import com.google.gson.Gson
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.common.Analytics
import com.evdezo.addcarrier.common.base.BaseQualificationFragment
import com.evdezo.addcarrier.models.CarrierUser
import com.evdezo.addcarrier.models.EssentialFields
import com.evdezo.base_module.components.filters.MultiSelectBaseModel
import com.evdezo.base_module.components.inputViews.TextInputView
import com.evdezo.base_module.model.AddCarrierRequestModel
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.navigation.Navigator
import com.evdezo.base_module.navigation.Target
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.MixPanelLogHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.identity_module.IdentityModuleController
import com.evdezo.identity_module.controllers.add_carrier.AddCarrierIdentityModuleViewModel
import com.evdezo.identity_module.model.User
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Calendar

class FragmentVehicleInfo : BaseQualificationFragment() {

    /**
     * Scoped to the host activity, so this fragment shares one instance with the activity's other
     * users; it delivers add-carrier results in Registration mode.
     */
    private val addCarrierIdentityModuleViewModel: AddCarrierIdentityModuleViewModel by activityViewModels()

    /**
     * Request code sent with the vehicle list navigation and matched again in onActivityResult.
     */
    private val LAUNCH_VEHICLES_LIST_SCREEN_CODE = 1

    /**
     * Accessories currently chosen. This stays null until profile data loads or the dialog is
     * submitted, is compared with the loaded carrier's accessories to detect changes, and is sent
     * in both modes.
     */
    private var selectedAccessoriesList: ArrayList<BaseModel>? = null

    /**
     * Set from the loaded profile or from the vehicle list result; in Profile mode it must be set
     * before the truck-type field is tapped, because that path dereferences it with !!.
     */
    private var selectedVehicle: BaseModel? = null

    private val disposables = CompositeDisposable()

    // Registration Mode Variables
    private lateinit var addCarrierRequestModel: AddCarrierRequestModel

    // Required for profile mode
    private var carrierUser: CarrierUser? = null


    override fun getContentView() = R.layout.fragment_vehicle_info


    override fun getExtras() {}

    override fun initializeValues() {}

    override fun initializeObservers() {}

    /**
     * Registration hides the keyboard and validates here, while the profile path validates inside
     * updateProfileAction.
     */
    override fun submitAction() {
        when (currentMode) {
            QualificationMode.Registration -> {
                Utilities.hideKeyboard(activity)
                if (isValidInput()) {
                    addCarrierRequest()
                }
            }

            QualificationMode.Profile -> updateProfileAction()
        }
    }

    override fun isSkip()= false
    override fun shouldShowTermsAndConditions(): Boolean {
        return true
    }

    /**
     * This method contains everything related to get data from different location.
     * Initialize view and show related stuff
     * **/
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility groups are switched before the mode-specific setup, so only one mode's views
        // are shown while data loads.
        showModeCorrespondingFields()
        initView()
        when (currentMode) {
            QualificationMode.Profile -> {
                showProgress(getString(R.string.loading))
                initializeVariablesForProfileMode()
                initializeObserversForProfileMode()
            }

            QualificationMode.Registration -> {
                requireView().findViewById<AppCompatButton>(R.id.btn_next).apply {
                    text = getString(R.string.register_next)
                }
                getExtrasForRegistration()
                initializeObserversForRegistrationMode()
            }
        }
        // Subscriptions start last; in Profile mode the asynchronous fill that follows emits text
        // changes, which re-run the save-button check against the loaded carrier.
        controlSubmissionButton()
    }

    private fun showModeCorrespondingFields() {
        when (currentMode) {
            QualificationMode.Registration -> {
                requireView().findViewById<Group>(R.id.group_profile).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<Group>(R.id.group_registration).apply {
                    visibility = View.VISIBLE
                }
            }

            QualificationMode.Profile -> {
                requireView().findViewById<Group>(R.id.group_registration).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<Group>(R.id.group_profile).apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initView() {
        // Profile mode takes the mobile number by parsing the carrier user JSON stored in
        // preferences, and Registration mode takes it from the request model; the picked vehicle
        // returns through onActivityResult.
        requireView().findViewById<TextInputView>(R.id.tv_truck_type).setOnClickListener {
            when (currentMode) {
                QualificationMode.Profile -> Navigator.assistedNavigation(
                    this,
                    Target.VehicleList(
                        (selectedVehicle!!),
                        Gson().fromJson(preferenceHelper.carrierUser, User::class.java).mobileNumber,
                        LAUNCH_VEHICLES_LIST_SCREEN_CODE,
                        enumAppName, mixpanelToken
                    )
                )

                QualificationMode.Registration -> Navigator.assistedNavigation(
                    this,
                    Target.VehicleList(
                        addCarrierRequestModel.vehicleModel!!,
                        addCarrierRequestModel.mobile,
                        LAUNCH_VEHICLES_LIST_SCREEN_CODE,
                        enumAppName, mixpanelToken
                    )
                )
            }
        }

        // Both modes open the same dialog; the branch only mirrors the mode switch used elsewhere.
        requireView().findViewById<TextInputView>(R.id.tv_accessories).setOnClickListener {
            when (currentMode) {
                QualificationMode.Profile -> showAccessoriesSelectionDialog()

                QualificationMode.Registration -> showAccessoriesSelectionDialog()
            }
        }


        // Both expiry fields share showDatePicker, which writes the picked date straight into the
        // tapped field.
        requireView().findViewById<TextInputView>(R.id.tv_carrier_license_expiry_date)
            .setOnClickListener {
                val textView = requireView().findViewById<TextInputView>(R.id.tv_carrier_license_expiry_date)
                showDatePicker(textView)
            }

        requireView().findViewById<TextInputView>(R.id.tv_vehicle_license_expiry_date)
            .setOnClickListener {
                val textView = requireView().findViewById<TextInputView>(R.id.tv_vehicle_license_expiry_date)
                showDatePicker(textView)
            }

    }

    private fun initializeVariablesForProfileMode() {
        // Requires the base fragment's user to be set; the result arrives on getCarrierLiveData,
        // observed below.
        getDriverViewModelScoped.getDriverInfo(user!!)
    }

    private fun initializeObserversForProfileMode() {
        // Hides progress, stores the baseline and fills the fields. The resulting text changes
        // then compare the fields with this same carrier, so the save button starts disabled.
        getDriverViewModelScoped.getCarrierLiveData().observe(viewLifecycleOwner) {
            hideProgress()
            carrierUser = it
            fillVehicleInfo()
        }
        getDriverViewModelScoped.successResponseLiveData.observe(viewLifecycleOwner) {
            // Only a response equal to 103 is acted on; any other value is ignored.
            if (it == 103) {
                hideProgress()
                Utilities.showToast(
                    activity,
                    getString(R.string.success_update_profile)
                )

                logDataSuccessfullyChanged()

                if (currentMode == QualificationMode.Registration) {
                    registerProcessViewModel?.vehicleInfoUpdated()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
        // Any failure response gets the same generic toast and ends the progress indicator.
        getDriverViewModelScoped.failResponseLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            Utilities.showToast(
                activity,
                getString(R.string.something_went_wrong)
            )
        }
        // Marks the truck type and plate fields with their required-field error when the server
        // reports them missing.
        getDriverInfoViewModel.getMissingEssentialFieldsLiveData().observe(viewLifecycleOwner) { fields: EssentialFields ->
            if (fields.containsVehicleType()) {
                requireView().findViewById<TextInputView>(R.id.tv_truck_type).validateRequiredField()
            }
            if (fields.containsVehiclePlate()) {
                requireView().findViewById<TextInputView>(R.id.tv_plate_number).validateRequiredField()
            }
        }
    }

    /**
     * Sets selectedVehicle and the accessories list as well as the texts, so the change check
     * begins with every compared value equal; expiry dates are filled only when present and are
     * not part of the change check.
     */
    private fun fillVehicleInfo() {
        carrierUser?.run {
            requireView().findViewById<TextInputView>(R.id.tv_truck_type).setText(vehicleType.name)
            selectedVehicle = vehicleType

            requireView().findViewById<TextInputView>(R.id.tv_plate_number).setText(vehiclePlate)

            updateSelectedAccessories(accessories)

            vehicleLicenseExpiryDate?.run {
                requireView().findViewById<TextInputView>(R.id.tv_vehicle_license_expiry_date)
                    .setText(
                        UtilitiesDates.getFormattedDateForDateField(this)
                    )
            }

            driverLicenseExpiryDate?.run {
                requireView().findViewById<TextInputView>(R.id.tv_carrier_license_expiry_date)
                    .setText(
                        UtilitiesDates.getFormattedDateForDateField(this)
                    )
            }
        }
    }

    /**
     * The field shows the list's toString with square brackets removed, so two items appear as
     * their toString values separated by a comma and a space; brackets inside item text are
     * removed too.
     */
    private fun updateSelectedAccessories(
        accessoriesList: ArrayList<BaseModel>
    ) {
        selectedAccessoriesList = accessoriesList
        requireView().findViewById<TextInputView>(R.id.tv_accessories).setText(
            accessoriesList.toString().replace("[", "").replace("]", ""))
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the vehicle list request is handled, and only on RESULT_OK, where the intent is
        // expected to carry a non-null "vehicle_model" parcelable.
        when (requestCode) {
            LAUNCH_VEHICLES_LIST_SCREEN_CODE -> if (resultCode == Activity.RESULT_OK) {
                updateSelectedVehicle(data!!.getParcelableExtra("vehicle_model")!!)
            }
        }
    }

    /**
     * Changing the field text also fires the truck-type subscription, which re-checks the save
     * button.
     */
    private fun updateSelectedVehicle(vehicleModel: BaseModel) {
        selectedVehicle = vehicleModel
        requireView().findViewById<TextInputView>(R.id.tv_truck_type)
            .setText(vehicleModel.name)
    }

    /**
     * Selection may range from none up to every known accessory, and the current choice is shown
     * preselected by position.
     */
    private fun showAccessoriesSelectionDialog() {
        val multiSelectBaseModel = prepareBaseModelForAccessoriesDialog()
        val d = MultiSelectDialog()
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
                    // will return list of selected IDS
                    multiSelectBaseModel.selectedItems = selectedIds

                    // This local list shadows the field; updateSelectedAccessories assigns the
                    // field and updates the text.
                    val selectedAccessoriesList = getSelectedList(multiSelectBaseModel)
                    updateSelectedAccessories(selectedAccessoriesList)
                }

                override fun onCancel() {

                }
            })

        d.show(requireActivity().supportFragmentManager, "multiSelectDialog")
    }

    /**
     * Preselection is built by matching keys against positions. For example, with known accessory
     * keys [a, b, c] and selected keys [c, a], the preselected positions are [0, 2].
     */
    private fun prepareBaseModelForAccessoriesDialog(): MultiSelectBaseModel {
        val multiSelectBaseModel = MultiSelectBaseModel()
        multiSelectBaseModel.title = getString(R.string.accessories)

        multiSelectBaseModel.baseModelArrayList = preferenceHelper.accessories

        // Create the preselected array
        val preselected = ArrayList<Int>()
        val accessoriesIds = preferenceHelper.accessories.map { baseModel -> baseModel.key }
        val selectedAccessoriesIds: List<String>? = selectedAccessoriesList?.map { it.key }
        selectedAccessoriesIds?.run {
            accessoriesIds.forEachIndexed { index, baseModelId ->
                if (this.contains(baseModelId)) {
                    preselected.add(index)
                }
            }
        }

        multiSelectBaseModel.selectedItems = preselected

        return multiSelectBaseModel
    }

    /**
     * Rebuilds the models from the selected positions, keeping the order of baseModelArrayList
     * rather than selection order. For example, positions [2, 0] yield [item0, item2]; positions
     * outside the list match nothing.
     */
    private fun getSelectedList(multiSelectBaseModel: MultiSelectBaseModel): ArrayList<BaseModel> {
        val selectedIndces: MutableList<Int> = multiSelectBaseModel.selectedItems!!
        val baseModels = multiSelectBaseModel.baseModelArrayList!!
        val selectedList = ArrayList<BaseModel>()

        baseModels.forEachIndexed { index, baseModel ->
            if (selectedIndces.contains(index)) {
                selectedList.add(baseModel)
            }
        }
        return selectedList
    }

    /**
     * Without a loaded carrier, as in Registration mode or before profile data arrives, saving
     * stays disabled.
     */
    private fun controlUpdateProfileVisibility() {
        carrierUser?.run {
            setSaveButtonEnabled(isDataChanged())
        } ?: run {
            setSaveButtonEnabled(false)
            return
        }

    }

    /**
     * Truck type is compared by displayed name rather than key, and accessories by list equality,
     * which depends on order and on BaseModel equality. The plate is compared as text, and the
     * expiry dates are not checked.
     */
    private fun isDataChanged(): Boolean {
        carrierUser!!.run {
            if (requireView().findViewById<TextInputView>(R.id.tv_truck_type).text != this.vehicleType.name)   return true
            if (selectedAccessoriesList != accessories)                                                         return true
            if (requireView().findViewById<TextInputView>(R.id.tv_plate_number).text != vehiclePlate)           return true
        }
        return false
    }

    /**
     * Event names differ by mode so timings for the two flows are logged separately.
     */
    override fun getScreenTimerEvent(): String {
        return when (currentMode) {
            QualificationMode.Registration -> "Time on Vehicle Info"
            QualificationMode.Profile -> "time on driving and vehicle info"
        }
    }

    override fun getScreenNameForLogging(): String {
        return when (currentMode) {
            QualificationMode.Registration -> "Open Sign-Up Vehicle Info Screen"
            QualificationMode.Profile -> "views driving and vehicle info"
        }
    }


    /**
     * It called when any editText field changed to validate update process.
     * */
    private fun controlSubmissionButton() {
        // Every change to these three fields re-evaluates whether the profile can be saved.
        disposables.add(requireView().findViewById<TextInputView>(R.id.tv_truck_type)
            .textChanges().subscribe {
                controlUpdateProfileVisibility()
            })
        disposables.add(requireView().findViewById<TextInputView>(R.id.tv_accessories)
            .textChanges().subscribe {
                controlUpdateProfileVisibility()
            })
        disposables.add(requireView().findViewById<TextInputView>(R.id.tv_plate_number)
            .textChanges().subscribe {
                controlUpdateProfileVisibility()
            })
    }

    override fun onDestroyView() {
        // Keeps the container usable when the view is created again
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * PROFILE MODE
     * */
    private fun updateProfileAction() {
        // Validation runs first, so progress is shown only when a request is really sent.
        if (isValidInput()) {
            showProgress(getString(R.string.loading_update_profile))

            // The carrier's vehicle type is replaced by the current selection so that its key is
            // what gets sent.
            selectedVehicle?.run {
                carrierUser?.vehicleType = this
            }

            // Sends the vehicle type key, the accessory keys and the plate text; the outcome
            // arrives on successResponseLiveData or failResponseLiveData.
            getDriverViewModelScoped.updateVehicleInfo(
                carrierUser!!.vehicleType.key,
                selectedAccessoriesList?.map { it.key } as ArrayList<String>,
                requireView().findViewById<TextInputView>(R.id.tv_plate_number).text
            )
        }
    }

    private fun showDatePicker(textView: TextInputView) {
        // The picker opens on today's date.
        val currentDate = Calendar.getInstance()

        val picker = DatePickerDialog(
            requireActivity(),
            AlertDialog.THEME_HOLO_LIGHT,
            { datePicker: DatePicker?, year: Int, month: Int, day: Int ->
                textView.setText("$year-${month + 1}-$day")
            },
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DATE)
        )
        // The dialog's buttons exist only after show(), so styling has to follow it.
        picker.show()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).run {
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            text = getString(R.string.ok)
        }
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).run {
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
            setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            text = getString(R.string.cancel)
        }
    }

    /**
     * Builds old/new pairs only for fields that differ from the loaded carrier, so the tracked
     * list can be empty when nothing compared has changed.
     */
    private fun logDataSuccessfullyChanged() {
        val params = ArrayList<Pair<String, String?>>()

        carrierUser?.run {
            if (requireView().findViewById<TextInputView>(R.id.tv_truck_type).text != this.vehicleType.name) {
                params.add(Pair("oldVehicleType", this.vehicleType.name))
                params.add(
                    Pair(
                        "newVehicleType",
                        requireView().findViewById<TextInputView>(R.id.tv_truck_type).text
                    )
                )
            }

            if (selectedAccessoriesList != accessories) {
                params.add(Pair("oldAccessories", accessories.toString()))
                params.add(Pair("newAccessories", selectedAccessoriesList.toString()))
            }

            if (requireView().findViewById<TextInputView>(R.id.tv_plate_number).text != vehiclePlate) {
                params.add(Pair("oldVehiclePlateNumber", vehiclePlate))
                params.add(
                    Pair(
                        "newVehiclePlateNumber",
                        requireView().findViewById<TextInputView>(R.id.tv_plate_number).text
                    )
                )
            }
        }

        Analytics.trackVehicleInfoUpdateEvent(params)
    }

    /**
     * Used in Both profile and registration
     * */
    private fun isValidInput(): Boolean {
        // Both fields are validated without stopping at the first failure, so each shows its own
        // error at once.
        var isValidInput = true

        if (!requireView().findViewById<TextInputView>(R.id.tv_truck_type)
                .validateRequiredField()
        ) {
            isValidInput = false
        }
        if (!requireView().findViewById<TextInputView>(R.id.tv_plate_number)
                .validateRequiredField()
        ) {
            isValidInput = false
        }

        return isValidInput
    }


    /**
     * REGISTRATION MODE
     * */
    private fun getExtrasForRegistration() {
        // When arguments are null nothing is assigned, and the request model stays uninitialised.
        arguments?.run {
            addCarrierRequestModel = get("ADD_CARRIER_REQUEST_MODEL") as AddCarrierRequestModel
        }
    }

    /**
     * The request model is filled before the call. The Partner flow also passes the stored account
     * key, and any other app name makes no call.
     */
    private fun addCarrierRequest() {
        prepareAddCarrierRequestModel()

        showProgress(getString(R.string.loading_register))

        IdentityModuleController.getInstance(activity, enumAppName.name).run {
            if (enumAppName == EnumAppName.Carrier) {
                this.addCarrier(addCarrierRequestModel, EnumAppName.Carrier)
            } else if (enumAppName == EnumAppName.Partner) {
                this.addCarrier(
                    preferenceHelper.baseAuthorization.accountKey,
                    addCarrierRequestModel,
                    EnumAppName.Partner
                )
            }
        }
    }

    /**
     * Copies the current selection, plate and accessories into the request model that came from
     * the arguments.
     */
    private fun prepareAddCarrierRequestModel() {
        addCarrierRequestModel.vehicleModel = selectedVehicle
        addCarrierRequestModel.plateNumber = requireView().findViewById<TextInputView>(R.id.tv_plate_number).text
        addCarrierRequestModel.accessoriesList = selectedAccessoriesList
    }


    /**
     * The Carrier flow waits for a full user, and other apps wait only for the new carrier key.
     * Any failure code shows the already-added message.
     */
    private fun initializeObserversForRegistrationMode() {
        if (enumAppName == EnumAppName.Carrier) {
            addCarrierIdentityModuleViewModel.carrierMutableLiveData.observe(
                viewLifecycleOwner
            ) { carrierModel: User ->
                successAddingCarrier(carrierModel)
                MixPanelLogHelper.mixPanelIdentifyUser(
                    mixPanel,
                    carrierModel.mobileNumber,
                    carrierModel.fullName,
                    carrierModel.enumAccountStates.name
                )
            }
        } else {
            addCarrierIdentityModuleViewModel.carrierKeyMutableLiveData.observe(
                viewLifecycleOwner
            ) {
                hideProgress()
                registerProcessViewModel?.vehicleInfoUpdated(it)
            }
        }
        addCarrierIdentityModuleViewModel.failResponseErrorCode.observe(
            viewLifecycleOwner
        ) {
            hideProgress()
            Utilities.showToast(
                activity,
                getString(R.string.user_added_before)
            )
        }
    }


    /**
     * Stores the new user both on the base fragment and as JSON in preferences, the same JSON that
     * the profile-mode truck-type click parses, then advances the registration process.
     */
    private fun successAddingCarrier(carrierModel: User) {
        hideProgress()
        user = carrierModel
        preferenceHelper.putCarrierUser(Gson().toJson(carrierModel))

        registerProcessViewModel?.vehicleInfoUpdated()
    }
}
