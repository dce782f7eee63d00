/*
 * Shows a form for adding or editing one payment method, built from a static payment method type
 * and an optional existing payment method read from the navigation arguments. onCreateView reads
 * the arguments. onViewCreated builds the input fields, then merges text changes, bank selections,
 * submit clicks and default-checkbox toggles into one FormEvents stream handed to the view model.
 * Between onStart and onStop the fragment subscribes to view states and renders them. In
 * registration mode a successful submit notifies an activity-scoped RegisterProcessViewModel
 * instead of navigating back, and the delete menu asks the view model whether deletion is allowed
 * before confirming.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.evdezo.analytics.AnalyticsExt
import com.evdezo.analytics.model.eventOf
import com.evdezo.base_module.utilities.deepForEach
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.forms.DropdownModel
import com.evdezo.transactions_api_module.forms.InputFieldModel
import com.evdezo.transactions_api_module.forms.dropDown
import com.evdezo.transactions_api_module.forms.form
import com.evdezo.transactions_api_module.forms.inputField
import com.evdezo.transactions_api_module.register.RegisterProcessViewModel
import com.evdezo.transactions_api_module.register.RegisterProcessViewModelFactory
import com.evdezo.transactions_api_module.ui.paymentmethods.BankTransfer
import com.evdezo.transactions_api_module.ui.paymentmethods.CIBWallet
import com.evdezo.transactions_api_module.ui.paymentmethods.Post
import com.evdezo.transactions_api_module.ui.paymentmethods.PostCurrentAccount
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod
import com.evdezo.transactions_api_module.ui.paymentmethods.VodafoneCash
import com.evdezo.transactions_api_module.ui.paymentmethods.getStaticMethodFromId
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.NetworkInjections
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod
import com.evdezo.transactions_api_module.utils.showMessage
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class FormPaymentMethodsFragment : Fragment() {

    /**
     * Set only inside the arguments block of onCreateView; without arguments it stays
     * uninitialised, and the preference helper and view model factory that read it would throw.
     */
    private lateinit var appName: EnumAppName
    /**
     * Read from the "Registration" argument, defaulting to false; it hides the default-checkbox
     * controls, relabels the save button and switches what a successful submit does.
     */
    private var isRegistration: Boolean = false
    private var paymentMethod: PaymentMethod? = null
    /**
     * Taken from the arguments first, then replaced by the method matching the existing payment
     * method's key when one is being edited.
     */
    private lateinit var staticPaymentMethod: StaticPaymentMethod
    /**
     * Filled in onStart and cleared, not disposed, in onStop, so the same container can be reused
     * on the next start.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null unless the static method asks for a bank field; while null, bankSelections
     * contributes an empty stream and renderViewState skips the dropdown.
     */
    private var bankField: DropdownModel<StaticModel>? = null
    /**
     * Created only for bank transfers when the stored country is Egypt; every use goes through a
     * safe call.
     */
    private var swiftKey: InputFieldModel? = null
    /**
     * Assigned in createForm, which must run before formEvents, submitEvents or renderViewState
     * touch it.
     */
    private lateinit var holderName: InputFieldModel
    private lateinit var referenceNumber: InputFieldModel
    private lateinit var preferenceHelper: BaseModelPreferenceHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            isRegistration = it.getBoolean("Registration",false)
            appName = FormPaymentMethodsFragmentArgs.fromBundle(it).appname
            if (isRegistration) {
                // Scoped to the activity so the surrounding registration screens share the same
                // instance and receive paymentMethodAdded.
                registerProcessViewModel = ViewModelProvider(
                    requireActivity(),
                    RegisterProcessViewModelFactory(appName)
                )
                    .get(RegisterProcessViewModel::class.java)
            }
            paymentMethod = FormPaymentMethodsFragmentArgs.fromBundle(it).paymentMethod
            staticPaymentMethod = FormPaymentMethodsFragmentArgs.fromBundle(it).staticPaymentMethod
            // An existing payment method decides the static method by its key
            paymentMethod?.let {
                // Throws if the key maps to no known static method.
                staticPaymentMethod = getStaticMethodFromId(it.paymentMethodKey)!!
            }
        }

        preferenceHelper = BaseModelPreferenceHelper(activity, appName)
        // Views inflated through this wrapped inflater take the payment methods theme instead of
        // the activity theme.
        val newContext = ContextThemeWrapper(
            activity,
            R.style.AppTheme_Material_PaymentMethods
        )
        val cloneInater = inflater.cloneInContext(newContext)
        setHasOptionsMenu(true)
        activity?.window?.apply {
            // Pans the window so the focused field stays visible above the keyboard rather than
            // resizing the layout.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return cloneInater.inflate(R.layout.form_payment_methods_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the form fields must exist before formEvents subscribes to their streams,
        // and bindDataIfExists then replaces field customizations with prefilled values.
        changeButtonsIfRegistration()
        createForm()
        handleVisibilityCases()
        viewModel.processEvents(formEvents())
        bindDataIfExists()
    }

    private fun changeButtonsIfRegistration() {
        requireView().findViewById<ImageView>(R.id.fa_check).visibility =
            if (isRegistration)
                View.GONE
            else
                View.VISIBLE
        requireView().findViewById<CheckBox>(R.id.check_default).visibility =
            if (isRegistration)
                View.GONE
            else
                View.VISIBLE
        requireView().findViewById<TextView>(R.id.title_check_default).visibility =
            if (isRegistration)
                View.GONE
            else
                View.VISIBLE
        if (isRegistration)
            requireView().findViewById<TextView>(R.id.text_save).text =
                getString(R.string.register_next)
        else
            requireView().findViewById<TextView>(R.id.text_save).text =
                getString(R.string.save)
    }

    override fun onStart() {
        super.onStart()
        startStream()
    }

    private fun handleVisibilityCases() {
        // Example: a Post method hides the tooltip and the number info, while a BankTransfer shows
        // the tooltip and swift info but hides the number info.
        val isBankField = staticPaymentMethod is BankTransfer
        requireView().findViewById<ConstraintLayout>(R.id.tooltip_container).visibility =
            if (staticPaymentMethod is Post) View.GONE
            else View.VISIBLE

        requireView().findViewById<TextView>(R.id.text_swift_info).visibility =
            if (isBankField) View.VISIBLE
            else View.GONE
        requireView().findViewById<TextView>(R.id.text_number_info).visibility =
            if (isBankField || staticPaymentMethod is Post) View.GONE
            else View.VISIBLE
    }

    private fun startStream() {
        // Each emitted state is rendered in full; the subscription lives until onStop clears it.
        disposables.add(
            viewModel.states().subscribe {
                renderViewState(it)
            }
        )
    }

    /**
     * Applies one state: loading toggles the progress bar and disables submit, errors are printed
     * and shown, and a submitted state navigates away instead of updating fields.
     */
    private fun renderViewState(formPaymentViewStates: FormPaymentViewStates) {
        with(formPaymentViewStates) {
            requireView().findViewById<ProgressBar>(R.id.progress_loading).apply {
                visibility =
                    if (isLoading) View.VISIBLE
                    else
                        View.GONE
            }
            requireView().findViewById<CheckBox>(R.id.check_default).apply {
                isEnabled = formPaymentViewStates.isDefaultEnabled
            }
            requireView().findViewById<MaterialButton>(R.id.button_submit).isEnabled =
                !isLoading

            // Only an unchecked-to-checked change is applied here; a state with isDefaultChecked
            // false never unchecks the box.
            if (requireView().findViewById<CheckBox>(R.id.check_default).isChecked != this.isDefaultChecked
                && this.isDefaultChecked
            ) {
                // Check the box while the checkbox stream is not observed, then observe everything again
                viewModel.processEvents(
                    formEventsWithoutCheck()
                )
                requireView().findViewById<CheckBox>(R.id.check_default).apply {
                    isChecked = this@with.isDefaultChecked
                }
                viewModel.processEvents(formEvents())
            }
            // The message is shown on every render whose state still carries an error.
            error?.let {
                it.printStackTrace()
                showMessage(it.message)
            }
            if (isSubmitted)
                navigateToPaymentMethodsScreen(message)
            else {
                // fieldsViewStates pairs a view state with the field it belongs to, so only that
                // one field is updated per render.
                when (fieldsViewStates.second) {
                    FieldId.HolderName -> holderName.setViewState(
                        fieldsViewStates.first
                    )
                    FieldId.ReferenceNumber -> referenceNumber.setViewState(
                        fieldsViewStates.first
                    )
                    FieldId.SwiftKey ->
                        swiftKey?.setViewState(
                            fieldsViewStates.first
                        )
                }
            }
            bankField?.setViewState(bankFieldViewState)
            // The bank list is loaded into the dropdown only once, while its data source is still
            // empty and the state already holds banks.
            bankField?.run {
                if (dataSource.dataSource.isEmpty()) {
                    bankField?.setToStringMapper { it.toString() }
                    if (banksList.isNotEmpty()) {
                        val paymentBankKey =
                            this@FormPaymentMethodsFragment.paymentMethod?.paymentMethodDataFields?.bankKey
                        // Preselects the bank whose key equals the edited method's bank key; for a
                        // new method or an unknown key the selection stays null.
                        val selectedItem =
                            banksList.firstOrNull { it.key == paymentBankKey }?.copy()
                        bankField?.dataSource = DropdownModel.DataSource(
                            banksList,
                            selectedItem
                        )
                        return@with
                    }
                }
            }

        }
    }

    private fun navigateToPaymentMethodsScreen(message: Int) {
        // Registration hands control back to the shared view model; otherwise a message is shown
        // and the list of payment methods is opened for the same app.
        if (isRegistration) {
            registerProcessViewModel?.paymentMethodAdded()
        } else {
            showMessage(getString(message))
            findNavController().navigate(
                FormPaymentMethodsFragmentDirections
                    .actionFormPaymentMethodsToPaymentMethods(appName)
            )
        }
    }

    private fun bindDataIfExists() {
        // The options menu, and with it the delete item, is enabled only when editing an existing
        // method.
        if (paymentMethod != null) {
            setHasOptionsMenu(true)
            requireView().findViewById<CheckBox>(R.id.check_default).apply {
                // A method that is already default cannot be unchecked from here.
                isEnabled = !paymentMethod!!.isDefault
            }
            val paymentMethodDataFields = paymentMethod!!.paymentMethodDataFields
            // These customizations replace the ones from createForm, adding the stored values as
            // initial text.
            holderName.customizations = {
                editText?.setText(
                    SpannableStringBuilder(
                        paymentMethodDataFields?.accountHolderName
                    )
                )
                editText?.maxLines = 1
                editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
                editText?.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
            referenceNumber.customizations = {
                editText?.setText(
                    SpannableStringBuilder(
                        paymentMethodDataFields?.accountNumber
                    )
                )
                editText?.maxLines = 1
                editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
                editText?.inputType = InputType.TYPE_CLASS_NUMBER
            }
            // Outside Egypt swiftKey is null, so for bank transfers there this assignment does
            // nothing, and the reference field keeps the NEXT action set just above.
            if (staticPaymentMethod is BankTransfer)
                swiftKey?.customizations = {
                    editText?.setText(
                        SpannableStringBuilder(
                            paymentMethodDataFields?.swiftCode
                        )
                    )
                    editText?.maxLines = 1
                    editText?.inputType = InputType.TYPE_CLASS_TEXT
                    editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            else
                referenceNumber.customizations = {
                    editText?.setText(
                        SpannableStringBuilder(
                            paymentMethodDataFields?.accountNumber
                        )
                    )
                    editText?.maxLines = 1
                    editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                    editText?.inputType = InputType.TYPE_CLASS_NUMBER
                }
        } else {
            setHasOptionsMenu(false)
        }
    }

    private fun formEvents(): Observable<FormEvents> {
        // InitEvent is emitted once, immediately on subscription, carrying the edited method (or
        // null) and the static method.
        return Observable.merge(
            listOf(
                bankSelections(),
                holderNameChange(),
                referenceNumberChange(),
                swiftKeyChange(),
                Observable.just(FormEvents.InitEvent(paymentMethod, staticPaymentMethod)),
                submitEvents(),
                defaultEvents()
            )
        )
    }

    /**
     * Same streams as formEvents minus defaultEvents, used while renderViewState checks the box in
     * code so that change is not sent as a SetDefault event.
     */
    private fun formEventsWithoutCheck(): Observable<FormEvents> {
        return Observable.merge(
            listOf(
                bankSelections(),
                holderNameChange(),
                referenceNumberChange(),
                swiftKeyChange(),
                Observable.just(FormEvents.InitEvent(paymentMethod, staticPaymentMethod)),
                submitEvents()
            )
        )
    }

    private fun submitEvents(): Observable<FormEvents.SubmitPaymentForm> {
        return requireView().findViewById<MaterialButton>(R.id.button_submit).clicks()
            .doOnNext {
                // Disables submit at once against repeated taps; the next rendered state
                // re-enables it when not loading.
                requireView().findViewById<MaterialButton>(R.id.button_submit).isEnabled = false
                // Asks every field to re-emit its last text, so the values in the fields are
                // validated along with the submit.
                referenceNumber.reEmitLastText()
                holderName.reEmitLastText()
                swiftKey?.reEmitLastText()

            }
            .map {
                val id = staticPaymentMethod.id
                // Example: editing gives SubmitPaymentForm(true, id, method); a new entry gives
                // SubmitPaymentForm(false, id, null).
                paymentMethod?.let {
                    FormEvents.SubmitPaymentForm(true, id, it)
                } ?: FormEvents.SubmitPaymentForm(false, id, null)
            }
    }

    private var checkObservable: Observable<FormEvents.SetDefault>? = null
    private var registerProcessViewModel: RegisterProcessViewModel? = null
    private fun defaultEvents(): Observable<FormEvents.SetDefault> {
        // skipInitialValue keeps the subscription from reporting the checkbox's current state as a
        // user toggle.
        checkObservable = requireView().findViewById<CheckBox>(R.id.check_default).checkedChanges()
            .skipInitialValue()
            .map {
                FormEvents.SetDefault(it)
            }
        return checkObservable!!
    }


    private fun swiftKeyChange(): Observable<FormEvents.ValidateFormField> {
        // skip(1) drops the first value of the stream so only later edits are validated; with no
        // swift field the stream is empty.
        return swiftKey?.textChanges
            ?.skip(1)
            ?.map { FormEvents.ValidateFormField(it, FieldId.SwiftKey) }
            ?: Observable.empty()
    }

    private fun referenceNumberChange(): Observable<FormEvents.ValidateFormField> {
        return referenceNumber.textChanges
            .skip(1)
            .map { FormEvents.ValidateFormField(it, FieldId.ReferenceNumber) }
    }

    private fun holderNameChange(): Observable<FormEvents.ValidateFormField> {
        return holderName.textChanges
            .skip(1)
            .map { FormEvents.ValidateFormField(it, FieldId.HolderName) }
    }

    private fun bankSelections(): Observable<FormEvents.BankSelection> {
        return bankField?.selections
            ?.map {
                FormEvents.BankSelection(it)
            } ?: Observable.empty()
    }


    private fun createForm() {
        // Fields are added to the RecyclerView in order: optional bank dropdown, holder name,
        // reference number, then optional swift key.
        form(requireView().findViewById<RecyclerView>(R.id.recycler_payment_fields)) {
            if (staticPaymentMethod.shouldUseBankField()) {
                val bankLabel = getString(R.string.bank_name)
                bankField = dropDown(bankLabel, "bankName") {
                }
            }
            // Default info text, kept for methods that set none below.
            var infoText = getString(R.string.payment_info_tooltip_body2)
            val holderHintText: String
            val referenceHintText: String
            when (staticPaymentMethod) {
                is BankTransfer -> {
                    holderHintText = getString(R.string.account_holder_name)
                    referenceHintText = getString(R.string.account_number)
                }
                is Post -> {
                    holderHintText = getString(R.string.recipient_full_name)
                    referenceHintText = getString(R.string.recipient_national_id)
                }
                is VodafoneCash,
                CIBWallet -> {
                    holderHintText = getString(R.string.full_name)
                    referenceHintText = getString(R.string.mobile_number)
                    infoText =
                        if (staticPaymentMethod is CIBWallet)
                            getString(R.string.wallet_cib_number_info)
                        else
                            getString(R.string.wallet_vodafone_number_info)
                }
                is PostCurrentAccount -> {
                    holderHintText = getString(R.string.full_name)
                    referenceHintText = getString(R.string.account_number)
                    infoText = getString(R.string.post_current_account_number_info)
                }
                else -> {
                    holderHintText = getString(R.string.card_holder_name)
                    referenceHintText = getString(R.string.card_number)
                }
            }
            requireView().findViewById<TextView>(R.id.text_number_info).text = infoText
            holderName = inputField(
                holderHintText,
                "holderName"
            ) {
                customizations = {
                    editText?.maxLines = 1
                    editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
                    editText?.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                }
            }

            referenceNumber = inputField(
                referenceHintText,
                "referenceNumber"
            ) {
                customizations = {
                    editText?.maxLines = 1
                    editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
                    editText?.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
            // Only a bank transfer in Egypt gets a swift field, which then takes the DONE action.
            if (
                staticPaymentMethod is BankTransfer
                && preferenceHelper.country == EnumCountry.Egypt
            ) {
                val swiftCodeText = getString(R.string.swift_code)
                swiftKey = inputField(
                    swiftCodeText,
                    "swiftKey"
                ) {
                    customizations = {
                        editText?.maxLines = 1
                        editText?.inputType = InputType.TYPE_CLASS_TEXT
                        editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                    }
                }
            } else {
                // Without a swift field the reference number is the last input
                referenceNumber.customizations = {
                    editText?.maxLines = 1
                    editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                    editText?.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        }
    }

    /**
     * Created lazily on first access in onViewCreated, after appName, isRegistration and both
     * payment methods are set; the factory builds its own preference helper from the context.
     */
    private val viewModel by viewModels<FromPaymentViewModel> {
        val preferenceHelper = BaseModelPreferenceHelper(requireContext(),appName)
        val processor = NetworkInjections.providePaymentActionProcessor(
            preferenceHelper,
            requireContext(),
            isRegistration
        )
        PaymentViewModelFactory(paymentMethod, staticPaymentMethod, processor)
    }

    override fun onStop() {
        super.onStop()
        // Clears subscriptions so view states are not rendered while the fragment is stopped.
        disposables.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.payment_delete_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Deletion goes through the view model's check, observed for the view's lifetime,
            // before any dialog appears.
            item.itemId == R.id.button_delete_menu -> {
                // check whether deleting is allowed before asking for confirmation
                viewModel.checkCanDeletePaymentMethod(appName)
                    .observe(viewLifecycleOwner, Observer { deleteResponse ->
                        when (deleteResponse) {
                            // Loading swaps the menu item for a spinner and dims the content;
                            // every result restores it first.
                            DeletePaymentMethodViewState.Loading -> {
                                showProgress(item)
                            }
                            DeletePaymentMethodViewState.AllowedToDelete -> {
                                hideProgress(item)
                                showDeletionConfirmationDialog()
                            }
                            DeletePaymentMethodViewState.NotAllowedToDelete -> {
                                hideProgress(item)
                                showDeletionNotAllowedDialog()
                            }
                            DeletePaymentMethodViewState.Error -> {
                                hideProgress(item)
                                showMessage(getString(R.string.something_went_wrong))
                            }
                        }
                    })
                true
            } else -> {
                // Other items fall back to navigation-graph matching, then to the default
                // handling.
                NavigationUI.onNavDestinationSelected(
                    item, findNavController()
                ) || super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Reached only from the delete item, which is enabled only when paymentMethod is set, so the
     * non-null assertion below holds on that path.
     */
    private fun showDeletionConfirmationDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertMaterialDialog)
            .setCancelable(true)
            .setTitle(getString(R.string.confirm_delete_title))
            .setMessage(getString(R.string.confirm_delete_payment_method))
            .setPositiveButton(getString(R.string.yes)) { di, ob ->
                viewModel.processEvents(
                    Observable.just(FormEvents.DeleteMethod(paymentMethod!!))
                )
                di?.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { di, ob ->
                di?.dismiss()
            }
            .create().show()
    }

    private fun showDeletionNotAllowedDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertMaterialDialog)
            .setCancelable(true)
            .setTitle(getString(R.string.deletion_not_allowed_title))
            .setMessage(getString(R.string.deletion_not_allowed_description))
            .setPositiveButton(getString(R.string.okay)) { di, ob ->
                di?.dismiss()
            }
            .create().apply {
                // The analytics event fires when the dialog is actually displayed, not when it is
                // built.
                setOnShowListener {
                    AnalyticsExt.trackEvent(eventOf("Shown Payment Method deletion warning"))
                }
                show()
            }

    }

    /**
     * Replaces the menu item with a progress bar and disables every view in the content tree,
     * dimmed to 0.8 alpha, while the deletion check runs.
     */
    private fun showProgress(item: MenuItem) {
        item.setActionView(R.layout.item_menu_action_progress_bar)
        requireView().findViewById<CoordinatorLayout>(R.id.layout_content)
            .deepForEach({ child ->
                child.isEnabled = false
                child.alpha = 0.8f
            })
    }

    /**
     * Undoes showProgress, restoring the menu item and re-enabling every view at full alpha.
     */
    private fun hideProgress(item: MenuItem) {
        item.actionView = null
        requireView().findViewById<CoordinatorLayout>(R.id.layout_content)
            .deepForEach({ child ->
                child.isEnabled = true
                child.alpha = 1f
            })
    }
}
