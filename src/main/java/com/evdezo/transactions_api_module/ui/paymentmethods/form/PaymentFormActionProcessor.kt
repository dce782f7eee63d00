/*
 * Turns the actions of a payment-method add and edit form into result states with RxJava, and
 * separately answers whether a saved method may be deleted. Actions enter through actionProcessor,
 * which shares the stream and sends each action type to its own transformer. Those transformers
 * read and write one PaymentMethodDataFields and PaymentMethodRequest pair held by the instance,
 * so field validation, bank selection and the default choice must arrive before SubmitForm or
 * UpdateMethod reads them. Repository work runs on the io scheduler, results are observed on the
 * main thread, and most stream errors become Failure results. checkCanDeletePaymentMethod bypasses
 * the action stream and reports through a SingleLiveEvent.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.evdezo.analytics.AnalyticsExt
import com.evdezo.base_module.base.SingleLiveEvent
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.forms.holders.FormViewState
import com.evdezo.transactions_api_module.ui.paymentmethods.BankTransfer
import com.evdezo.transactions_api_module.ui.paymentmethods.CIBWallet
import com.evdezo.transactions_api_module.ui.paymentmethods.PaymentMethodsRepository
import com.evdezo.transactions_api_module.ui.paymentmethods.Post
import com.evdezo.transactions_api_module.ui.paymentmethods.PostCurrentAccount
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.VodafoneCash
import com.evdezo.transactions_api_module.ui.paymentmethods.analytics.PaymentMethodsEvents
import com.evdezo.transactions_api_module.ui.paymentmethods.form.DeletePaymentMethodViewState.AllowedToDelete
import com.evdezo.transactions_api_module.ui.paymentmethods.form.DeletePaymentMethodViewState.NotAllowedToDelete
import com.evdezo.transactions_api_module.ui.paymentmethods.form.FormPaymentResults.DefaultState
import com.evdezo.transactions_api_module.ui.paymentmethods.form.FormPaymentResults.Failure
import com.evdezo.transactions_api_module.ui.paymentmethods.form.FormPaymentResults.Idle
import com.evdezo.transactions_api_module.ui.paymentmethods.form.FormPaymentResults.InFlight
import com.evdezo.transactions_api_module.ui.paymentmethods.form.FormPaymentResults.Success
import com.evdezo.transactions_api_module.ui.paymentmethods.getStaticMethodFromId
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodDataFields
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests.PaymentMethodRequest
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/**
 * Keeps form state between actions, so one instance serves one form. isRegistartion is only passed
 * on to the add-payment analytics event.
 */
class PaymentFormActionProcessor(
    private val repository: PaymentMethodsRepository,
    private val isRegistartion: Boolean
) {

    /**
     * Handed to paymentMethodRequest at construction. The validators and bank selection write the
     * user's input here, and isFormValid and validateBankSelection read it back.
     */
    private val dataFields = PaymentMethodDataFields()
    /**
     * Besides the data fields, it carries paymentMethodKey and isDefault. GetBankNames,
     * SubmitForm, SetDefaultMethod and CheckDefault set these, and populateFromResponse overwrites
     * them on update and delete.
     */
    private val paymentMethodRequest = PaymentMethodRequest(paymentMethodDataFields = dataFields)

    // Routes every action type to its own processor and merges the results.
    val actionProcessor =
        ObservableTransformer<FormPaymentActions, FormPaymentResults> { actions ->
            actions.publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(FormPaymentActions.ValidateField::class.java)
                            .compose(validateFieldsProcessor),
                        shared.ofType(FormPaymentActions.SetBankSelection::class.java)
                            .compose(bankFieldSelectionProcessor),
                        shared.ofType(FormPaymentActions.GetBankNames::class.java)
                            .compose(getBanksActionsProcessor),
                        shared.ofType(FormPaymentActions.SetDefaultMethod::class.java)
                            .compose(setDefaultProcessor),
                        shared.ofType(FormPaymentActions.CheckDefault::class.java)
                            .compose(checkDefaultProcessor),
                        shared.ofType(FormPaymentActions.SubmitForm::class.java)
                            .compose(submitFormProcessor),
                        shared.ofType(FormPaymentActions.UpdateMethod::class.java)
                            .compose(updateMethodProcessor),
                        shared.ofType(FormPaymentActions.DeleteMethod::class.java)
                            .compose(deleteMethodProcessor)
                    )
                )
            }
        }

    /**
     * Emits one FormValidation per ValidateField for the named field. Each validator also stores
     * the typed text in dataFields, so a later submit checks the latest input.
     */
    private val validateFieldsProcessor =
        ObservableTransformer<FormPaymentActions.ValidateField, FormPaymentResults> { action ->
            action.map { action ->
                val state = when (action.fieldId) {
                    is FieldId.HolderName -> validateHolderName(action.text)
                    FieldId.ReferenceNumber -> {
                        // The rule depends on the paymentMethodKey stored earlier by GetBankNames
                        // or SubmitForm. For example, Post needs exactly 14 digits,
                        // PostCurrentAccount exactly 16, the two wallets a country mobile number,
                        // and any other method up to 50 digits.
                        when (getStaticMethodFromId(paymentMethodRequest.paymentMethodKey)) {
                            is Post -> validateReferenceNumber(
                                action.text,
                                length = 14
                            )
                            is CIBWallet, is VodafoneCash -> validateMobileNumber(action.text)
                            is PostCurrentAccount -> validateReferenceNumber(
                                action.text,
                                length = 16
                            )
                            else -> validateReferenceNumber(action.text)
                        }
                    }
                    // A swift code is checked whenever this field is sent; isFormValid requires it
                    // only for BankTransfer in Egypt.
                    FieldId.SwiftKey -> validateSwiftCode(action.text)
                }
                FormPaymentResults.FormValidation(state, action.fieldId)
            }.cast(FormPaymentResults::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Stores the chosen bank's key and always reports the bank field as valid. This does not check
     * the key; validateBankSelection later tests only that it is non-empty.
     */
    private val bankFieldSelectionProcessor =
        ObservableTransformer<FormPaymentActions.SetBankSelection, FormPaymentResults> { action ->
            action.map { action ->
                dataFields.bankKey = action.bank.key
                FormPaymentResults.BankSelectionValidation(
                    FormViewState(true)
                )
            }.cast(FormPaymentResults::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Stores the user's default choice for use by defaultStream after saving. It emits Idle, so
     * the screen shows no change.
     */
    private val setDefaultProcessor =
        ObservableTransformer<FormPaymentActions.SetDefaultMethod, FormPaymentResults> { action ->
            action.map { action ->
                paymentMethodRequest.isDefault = action.isDefault
                Idle
            }.cast(FormPaymentResults::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * The loading state from startWith is emitted as soon as the stream is subscribed, before any
     * CheckDefault arrives. Each CheckDefault then loads the saved methods, and a load error
     * becomes a Failure result.
     */
    private val checkDefaultProcessor =
        ObservableTransformer<FormPaymentActions.CheckDefault, FormPaymentResults> { action ->
            action
                .flatMap { action ->
                    // Only the repository call runs on io: the actions are subscribed at once, so
                    // the CheckDefault sent with the form's first event is not missed.
                    repository.getPaymentMethods().subscribeOn(Schedulers.io()).map {
                        when {
                            // With no saved methods, the new one is marked as default in the
                            // request, so a first method is always saved as default.
                            it.isEmpty() -> {
                                paymentMethodRequest.isDefault = true
                                DefaultState(true, false)
                            }
                            // A method that is already default reports the same DefaultState as
                            // the empty case but leaves the request's isDefault untouched. Any
                            // other case emits Idle.
                            action.paymentMethod?.isDefault == true -> DefaultState(
                                true,
                                false
                            )
                            else -> Idle
                        }
                    }.cast(FormPaymentResults::class.java)
                        .onErrorReturn { FormPaymentResults.Failure(it) }
                }
                .cast(FormPaymentResults::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(
                    FormPaymentResults.BankSelectionValidation(
                        FormViewState(
                            isLoading = true
                        )
                    )
                )
        }

    /**
     * Stores the method key, then loads the bank list. Each GetBankNames yields a loading state,
     * then the banks or a Failure, then a state that hides the loading.
     */
    private val getBanksActionsProcessor =
        ObservableTransformer<FormPaymentActions.GetBankNames, FormPaymentResults> { actions ->
            actions.flatMap {
                // This key decides which validators validateFieldsProcessor and isFormValid apply
                // from now on.
                paymentMethodRequest.paymentMethodKey = it.staticPaymentMethod.id
                val getBanksStream = repository.getBanks()
                    .map { FormPaymentResults.BanksList(it) }
                    .cast(FormPaymentResults::class.java)
                    .onErrorReturn { FormPaymentResults.Failure(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .startWith(
                        FormPaymentResults.BankSelectionValidation(
                            FormViewState(
                                isLoading = true
                            )
                        )
                    )
                // concat emits this only after getBanksStream completes. Because errors were
                // already turned into Failure, the loading is hidden even when the load fails.
                val hideBankLoading =
                    Observable.just(
                        FormPaymentResults.BankSelectionValidation(
                            FormViewState(isLoading = false)
                        )
                    )
                Observable.concat(
                    getBanksStream,
                    hideBankLoading
                )
            }
        }

    /**
     * Saves a new method. It first checks the bank, then the whole form, and only then calls the
     * repository. InFlight is emitted before the save's results.
     */
    private val submitFormProcessor =
        ObservableTransformer<FormPaymentActions.SubmitForm, FormPaymentResults> { action ->
            action.flatMap { action ->
                paymentMethodRequest.paymentMethodKey = action.paymentKey
                val staticModel = getStaticMethodFromId(paymentMethodRequest.paymentMethodKey)
                when {
                    // Because && short-circuits, shouldUseBankField is asked only when no bank key
                    // is stored. In that case only the bank field error is shown and nothing is
                    // sent.
                    !validateBankSelection() && staticModel!!.shouldUseBankField() ->
                        Observable.just(
                            FormPaymentResults.BankSelectionValidation(
                                FormViewState(false, R.string.error_empty_field)
                            )
                        )
                            .cast(FormPaymentResults::class.java)
                            .onErrorReturn { FormPaymentResults.Failure(it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    // isFormValid checks the stored values again, not only the last field edited,
                    // so a field the user never touched still blocks the save.
                    isFormValid() -> {
                        // After saving, combineLatest waits for both the bank list and the
                        // default-setting result; it emits again whenever either emits, so
                        // analytics and the success result can repeat if repository.getBanks() emits
                        // more than once.
                        repository.addPaymentMethods(paymentMethodRequest).flatMap { it ->
                            val combineLatest =
                                Observable.combineLatest(
                                    repository.getBanks(),
                                    defaultStream(it),
                                    BiFunction<List<StaticModel>, Boolean, Boolean> { banks, success ->
                                        if (success) {
                                            // The event is sent only when the default step
                                            // succeeded. It includes the saved method, the bank
                                            // list and whether this is registration.
                                            AnalyticsExt.trackEvent(
                                                PaymentMethodsEvents.addPaymentEvent(
                                                    it,
                                                    banks,
                                                    isRegistartion
                                                )
                                            )
                                        }
                                        // The combined value is only the default-step outcome; the
                                        // bank list is used just for analytics.
                                        return@BiFunction success
                                    }
                                )

                            // Each outcome reloads the saved methods. With success it gives
                            // Success with the payment_method_updated text, for adds as well as
                            // updates; otherwise it gives a Failure.
                            combineLatest.flatMap { success ->
                                return@flatMap defaultWithPaymentsStream(
                                    success,
                                    false
                                )
                            }
                        }
                            .cast(FormPaymentResults::class.java)
                            .onErrorReturn { FormPaymentResults.Failure(it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .startWith(InFlight)
                    }
                    else -> Observable.just(Idle)
                        .cast(FormPaymentResults::class.java)
                        .onErrorReturn { FormPaymentResults.Failure(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }
        }

    /**
     * Edits a saved method. It follows the same steps as submit, but the request is first loaded
     * from the action's payment method instead of taking only a key.
     */
    private val updateMethodProcessor =
        ObservableTransformer<FormPaymentActions.UpdateMethod, FormPaymentResults> { action ->
            action.flatMap { action ->
                paymentMethodRequest.populateFromResponse(action.paymentMethod)
                val staticModel = getStaticMethodFromId(paymentMethodRequest.paymentMethodKey)
                when {
                    // As with submit, an empty bank key for a method that uses the bank field
                    // stops here with a bank field error.
                    !validateBankSelection() && staticModel!!.shouldUseBankField() ->
                        Observable.just(
                            FormPaymentResults.BankSelectionValidation(
                                FormViewState(false, R.string.error_empty_field)
                            )
                        )
                            .cast(FormPaymentResults::class.java)
                            .onErrorReturn { FormPaymentResults.Failure(it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    isFormValid() -> {
                        // The updated method returned by the repository feeds both defaultStream
                        // and the analytics event.
                        repository.updatePaymentMethods(paymentMethodRequest).flatMap {
                            val combineLatest =
                                Observable.combineLatest(
                                    repository.getBanks(),
                                    defaultStream(it),
                                    BiFunction<List<StaticModel>, Boolean, Boolean> { banks, success ->
                                        if (success) {
                                            // The event gets both the method as it was before
                                            // editing and the updated one.
                                            AnalyticsExt.trackEvent(
                                                PaymentMethodsEvents.updatePaymentEvent(
                                                    action.paymentMethod,
                                                    it,
                                                    banks
                                                )
                                            )
                                        }
                                        return@BiFunction success
                                    }
                                )

                            combineLatest.flatMap { success ->
                                return@flatMap defaultWithPaymentsStream(
                                    success,
                                    true
                                )
                            }
                        }
                            .cast(FormPaymentResults::class.java)
                            .onErrorReturn { FormPaymentResults.Failure(it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .startWith(InFlight)
                    }
                    else -> Observable.just(Idle)
                        .cast(FormPaymentResults::class.java)
                        .onErrorReturn { FormPaymentResults.Failure(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }
        }

    /**
     * Loads the request from the method to delete, asks the repository to delete it, and ends with
     * Success or Failure after InFlight.
     */
    private val deleteMethodProcessor =
        ObservableTransformer<FormPaymentActions.DeleteMethod, FormPaymentResults> { action ->
            action.flatMap { action ->
                paymentMethodRequest.populateFromResponse(action.paymentMethod)
                repository.deletePaymentMethod(paymentMethodRequest)
                    .flatMap {
                        // A false reply is turned into an error, which onErrorReturn below
                        // delivers as a Failure result.
                        if (it) {
                            AnalyticsExt.trackEvent(
                                PaymentMethodsEvents.deletePaymentMethodsEvent(
                                    action.paymentMethod
                                )
                            )
                            // The reloaded list is mapped to Success and its contents are dropped.
                            // One Success is emitted for each list this stream emits.
                            repository.getPaymentMethods()
                        } else
                            Observable.error(Throwable(message = "Cannot Delete this payment method"))
                    }
                    .map { FormPaymentResults.Success(R.string.payment_method_deleted) }
                    .cast(FormPaymentResults::class.java)
                    .onErrorReturn { FormPaymentResults.Failure(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .startWith(InFlight)
            }
        }

    /**
     * Returns true only if every rule for the current method key passes. Because &&
     * short-circuits, later validators do not run once one fails.
     */
    private fun isFormValid(): Boolean {
        val staticPaymentModel = getStaticMethodFromId(paymentMethodRequest.paymentMethodKey)
        // Also writes the holder name back into dataFields, because each validator stores the text
        // it checks.
        var formValidation = validateHolderName(dataFields.accountHolderName).isValid
        formValidation = formValidation && when (staticPaymentModel) {
            is Post -> {
                validateReferenceNumber(
                    dataFields.accountNumber,
                    length = 14
                ).isValid
            }
            is PostCurrentAccount -> {
                validateReferenceNumber(
                    dataFields.accountNumber,
                    length = 16
                ).isValid
            }
            is CIBWallet, is VodafoneCash -> {
                validateMobileNumber(dataFields.accountNumber).isValid
            }
            else -> {
                validateReferenceNumber(dataFields.accountNumber).isValid
            }

        }
        // Bank selection counts only for methods that use the bank field. For example, a Post
        // method with an empty bank key can still be valid.
        if (staticPaymentModel!!.shouldUseBankField()) {
            formValidation = formValidation && validateBankSelection()
        }
        // The swift code is required only for BankTransfer when the repository's country is Egypt.
        if (staticPaymentModel is BankTransfer && repository.country == EnumCountry.Egypt)
            formValidation = formValidation && validateSwiftCode(dataFields.swiftCode).isValid

        return formValidation
    }

    /**
     * Reloads the saved methods and maps each emitted list to Success when the default step
     * succeeded, or to a Failure otherwise.
     */
    private fun defaultWithPaymentsStream(
        success: Boolean,
        isEdit: Boolean
    ): Observable<FormPaymentResults> {
        return repository.getPaymentMethods().map {
            if (success) {
                Success(R.string.payment_method_updated)
            } else {
                Failure(Throwable(message = "Cannot update primary payment method"))
            }
        }
    }

    // Marks the saved method as default only when the user asked for it and it isn't already.
    private fun defaultStream(paymentMethod: PaymentMethod): Observable<Boolean> =
        when {
            // A null isDefault means the user never chose, and an already default method needs no
            // change. In both cases the result is true with no network call.
            paymentMethodRequest.isDefault == null || paymentMethod.isDefault -> Observable.just(
                true
            )
            else -> {
                // Builds a fresh request from the saved method with only isDefault taken from the
                // form, so the default call carries the server's copy of the method's data.
                repository.setDefaultPaymentMethods(
                    PaymentMethodRequest()
                        .populateFromResponse(paymentMethod)
                        .apply { isDefault = paymentMethodRequest.isDefault }
                )
            }
        }

    /**
     * Checks run in order: empty, then any character that is not a letter or whitespace, then
     * length over 100. For example, "Ann 2" fails with error_only_letters before the length check
     * runs.
     */
    private fun validateHolderName(text: String): FormViewState {
        dataFields.accountHolderName = text
        return when {
            text.isEmpty() -> FormViewState(false, R.string.error_empty_field)
            text.any { !it.isLetter() && !it.isWhitespace() } -> FormViewState(false, R.string.error_only_letters)
            text.length > 100 -> FormViewState(false, R.string.error_maximum_100_chars)
            else -> FormViewState(true, null)
        }
    }

    /**
     * Only non-emptiness is checked; any stored key counts as a selection.
     */
    private fun validateBankSelection(): Boolean = dataFields.bankKey.isNotEmpty()

    /**
     * Stores the text, then requires it to be non-empty and all digits, and no longer than length.
     * Only lengths 14 and 16 also set a minimum, so the default of 50 accepts "1".
     */
    private fun validateReferenceNumber(
        text: String,
        length: Int = 50
    ): FormViewState {
        dataFields.accountNumber = text
        return when {
            text.isEmpty() -> FormViewState(false, R.string.error_empty_field)
            !TextUtils.isDigitsOnly(text) -> FormViewState(false, R.string.error_not_number)
            // The message is chosen from the limit. Any length other than 16 or 50 falls back to
            // the 14 character message.
            text.length > length -> FormViewState(
                false,
                when (length) {
                    16 -> R.string.error_maximum_16_chars
                    50 -> R.string.error_maximum_50_chars
                    else -> R.string.error_maximum_14_chars
                }
            )
            // For example, "123" with length 14 is too short, and 20 digits with length 14 is too
            // long, so only exactly 14 digits pass.
            text.length < length && length == 14 ->
                FormViewState(false, R.string.error_minimun_14_chars)
            text.length < length && length == 16 ->
                FormViewState(false, R.string.error_minimun_16_chars)
            else -> FormViewState(true, null)
        }
    }

    /**
     * Stores the text, rejects empty or non-digit input, then matches it against the mobile
     * pattern for the repository's country.
     */
    private fun validateMobileNumber(text: String): FormViewState {
        dataFields.accountNumber = text
        return when {
            text.isEmpty() -> FormViewState(false, R.string.error_empty_field)
            !TextUtils.isDigitsOnly(text) -> FormViewState(false, R.string.error_not_number)
            !UtilitiesText.isValidRegex(text, EnumCountry.getMobileRegex(repository.country)) -> FormViewState(
                false,
                R.string.error_mobile_number
            )
            else -> FormViewState(true, null)
        }
    }

    /**
     * Stores the text, even if it is null, before checking it. The accepted form is 8 to 11 ASCII
     * letters or digits: "ABCDEF12" passes, while "ABC123" fails the minimum length check.
     */
    private fun validateSwiftCode(text: String?): FormViewState {
        dataFields.swiftCode = text
        return when {
            text == null -> FormViewState(false, R.string.error_empty_field)
            text.isEmpty() -> FormViewState(false, R.string.error_empty_field)
            !Pattern.compile("^[a-zA-Z0-9]*$").matcher(text).matches() -> FormViewState(
                false,
                R.string.error_not_english
            )
            text.contains(" ") -> FormViewState(false, R.string.error_empty_space)
            text.length < 8 -> FormViewState(false, R.string.error_minimun_8_chars)
            text.length > 11 -> FormViewState(false, R.string.error_maximum_11_chars)
            else -> FormViewState(true, null)
        }
    }

    /**
     * The returned event gets Loading and then AllowedToDelete, NotAllowedToDelete or Error. The
     * subscription is added to the caller's disposableHolder, so clearing it stops the check.
     */
    fun checkCanDeletePaymentMethod(
        appName: EnumAppName,
        disposableHolder: CompositeDisposable
    ): LiveData<DeletePaymentMethodViewState> {
        val event = SingleLiveEvent<DeletePaymentMethodViewState>()
        // Only Carrier and Partner need the count check; every other app may always delete.
        if (hasPaymentDeletionConstraints(appName)) {
            val useCase = getPaymentMethodsCount()
            execute(
                { event.postValue(DeletePaymentMethodViewState.Loading) },
                { event.postValue(mapToViewState(it)) },
                { event.postValue(DeletePaymentMethodViewState.Error) },
                useCase,
                disposableHolder
            )
        } else {
            // postValue hands the value to the main thread, so even this direct answer reaches
            // observers asynchronously.
            event.postValue(DeletePaymentMethodViewState.AllowedToDelete)
        }
        return event
    }

    /**
     * Subscribes the Maybe with results delivered on the main thread. loadingConsumer runs at
     * subscription time, before any result arrives.
     */
    private fun <T> execute(
        loadingConsumer: Consumer<Disposable>,
        successConsumer: Consumer<T>,
        errorConsumer: Consumer<Throwable>,
        useCase: Maybe<T>,
        disposableHolder: CompositeDisposable
    ) {
        // Adding the subscription to the holder lets the caller dispose it with the rest of its
        // work.
        disposableHolder.add(
            useCase
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(loadingConsumer)
                .subscribe(successConsumer, errorConsumer)
        )
    }

    private fun hasPaymentDeletionConstraints(appName: EnumAppName) =
        appName == EnumAppName.Carrier || appName == EnumAppName.Partner

    /**
     * Deleting must leave at least one method. For example, a count of 2 allows deletion, while 1
     * or 0 does not.
     */
    private fun mapToViewState(paymentMethods: Int) = when {
        paymentMethods > 1 -> {
            AllowedToDelete
        }
        else -> {
            NotAllowedToDelete
        }
    }

    /**
     * firstElement takes only the first list the repository emits and turns it into a single
     * count.
     */
    private fun getPaymentMethodsCount(): Maybe<Int> =
        repository.getPaymentMethods()
            .map {
                it.size
            }
            .firstElement()
}
