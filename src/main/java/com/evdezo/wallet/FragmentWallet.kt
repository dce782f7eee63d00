/*
 * Shows a wallet payment-history screen that reads its setup from fragment arguments, builds a
 * view model through a factory, use case and repository chain, and redraws the list, total
 * earnings, selected date range and errors from each view state it collects. Swipe-to-refresh and
 * the date range picker call back into the view model, and tapping a transaction opens a breakdown
 * dialog. Analytics events are logged when the screen opens and when a load is tapped, and a page
 * timer runs from view creation to onStop. The lateinit fields must be filled in order: getExtras
 * first, then initializeValues, then any use of the view model.
 */
package com.evdezo.wallet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.model.MixPanelEventRequest
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.helper.MixPanelLogHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.controllers.get_transaction_details.GetTransactionDetailsParseHelper
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.IDisplayShipments
import com.evdezo.wallet.analytics.Events
import com.evdezo.wallet.v1.DialogDateRangePicker
import com.evdezo.wallet.v1.PaymentHistoryRepository
import com.evdezo.wallet.v1.WalletViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.ArrayList

class FragmentWallet : BaseFragment(), IDisplayShipments {

    private lateinit var walletGroupAdapter: WalletGroupAdapter
    private lateinit var enumDisplayTransactionsType: EnumDisplayTransactionsType
    private lateinit var mixPanel: MixpanelAPI
    private lateinit var mixPanelTokenKey: String
    private lateinit var mobileNumber: String
    internal lateinit var appName: EnumAppName
    /**
     * The factory lambda runs lazily on first access and reads appName and preferenceHelper, both
     * lateinit. Touching paymentHistoryViewModel before getExtras and initializeValues have run
     * throws UninitializedPropertyAccessException. The repository receives this fragment's
     * preferenceHelper, while APIHelper gets only the preference name.
     */
    internal val paymentHistoryViewModel: WalletViewModel by viewModels {
        WalletViewModelFactory(
            WalletUseCase(
                PaymentHistoryRepository(
                    APIHelper(
                        requireActivity(),
                        EnumAppName.getPrefName(appName)
                    ),
                    preferenceHelper,
                    EnumAppName.getPrefName(appName),
                    GetTransactionDetailsParseHelper()
                )
            )
        )
    }
    private lateinit var preferenceHelper: BaseModelPreferenceHelper

    override fun initializeObservers() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // render's requireView calls have a view while it runs.
        viewLifecycleOwner.lifecycleScope.launch {
            paymentHistoryViewModel.viewState.collectLatest {
                render(it)
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_wallet
    }


    override fun initializeValues() {
        // The analytics instance is keyed by the token taken from the arguments, so getExtras must
        // already have set mixPanelTokenKey.
        mixPanel = MixpanelAPI.getInstance(requireContext(), mixPanelTokenKey)
        preferenceHelper = BaseModelPreferenceHelper(requireContext(), EnumAppName.getPrefName(appName))
        // Passing this as the adapter's listener routes item taps back to onClick and
        // onStatusClicked below.
        walletGroupAdapter = WalletGroupAdapter(
            this,
            enumDisplayTransactionsType,
            appName,
        preferenceHelper
        )
    }

    /**
     * prepareRecycleView attaches walletGroupAdapter, so initializeValues must have run before
     * this point. The page timer started here is stopped in onStop.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFontAwesome()
        initializeClickListeners()
        prepareRecycleView()
        logOpenScreenEvent(mixPanel, mobileNumber)
        logStartTimeEvents(mixPanel)
    }


    /**
     * Updates loading state, list, totals, selected range and errors from the view state
     * */
    internal fun render(paymentHistoryViewState: WalletViewState) {
        // The refresh spinner is cleared on every state, loading or not, because the swipe
        // listener only starts a request and never resets it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_root).isRefreshing = false
        walletGroupAdapter.submitList(paymentHistoryViewState.payLoad.shipments)
        isShimmering(paymentHistoryViewState.isLoading)
        requireView().findViewById<LinearLayout>(R.id.ll_empty_state).isVisible =
            paymentHistoryViewState.isEmptyStateShouldShown
        // The total is the earnings value with digits converted for the saved locale, then a space
        // and a currency label. For example, Saudi gives "<value> " followed by currency_saudi.
        // Any country other than the three listed falls back to the Egypt currency.
        requireView().findViewById<TextView>(R.id.tv_total_value).apply {
            text = Utilities.convertNumbersToArabic(
                (paymentHistoryViewState.payLoad.totalEarnings),
                preferenceHelper.getLocale()
            ) + " " + when (preferenceHelper.getCountry()) {
                EnumCountry.Egypt -> requireContext().getString(R.string.currency_egypt)
                EnumCountry.Saudi -> requireContext().getString(R.string.currency_saudi)
                EnumCountry.Pakistan -> requireContext().getString(R.string.currency_pakistan)
                else -> requireContext().getString(R.string.currency_egypt)
            }
        }
        // The range label changes only when the state carries dates, so a null pair leaves the
        // previous text. Both ends use the pattern "dd MMM yyyy" in the saved locale, joined by "
        // - ", and then have their digits converted.
        paymentHistoryViewState.selectedDates?.let {
            val locale = EnumLocale.getSystemLocaleLocale(preferenceHelper.getLocale())
            val selectedDateFormatted = it.first.toString("dd MMM yyyy", locale) +
                    " - " + it.second.toString("dd MMM yyyy", locale)
            requireView().findViewById<TextView>(R.id.tv_range).text =
                Utilities.convertNumbersToArabic(
                    selectedDateFormatted,
                    preferenceHelper.getLocale()
                )
        }

        // A toast appears each time a state with an error is rendered. A
        // MaximumPeriodRangeExceededWalletException gets the three-month message, and any other
        // error gets the generic one.
        paymentHistoryViewState.error?.let {
            if (it is MaximumPeriodRangeExceededWalletException) {
                Utilities.showToast(
                    requireActivity(),
                    getString(R.string.period_should_be_less_than_three_months)
                )
            } else {
                Utilities.showToast(requireActivity(), getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * While loading, both shimmer placeholders run and are shown, and the total text and list are
     * hidden. When loading ends, this is reversed. The empty-state view is handled separately in
     * render.
     */
    private fun isShimmering(isShimmering: Boolean) {
        if (isShimmering) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_financial_payed_load)
                .startShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_total_money).startShimmer()
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_financial_payed_load)
                .stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_total_money).stopShimmer()
        }
        requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_financial_payed_load).isGone =
            !isShimmering
        requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_total_money).isGone =
            !isShimmering
        requireView().findViewById<TextView>(R.id.tv_total_value).isVisible =
            !isShimmering
        requireView().findViewById<RecyclerView>(R.id.rv_paid_loads).isGone =
            isShimmering
    }

    private fun prepareRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.rv_paid_loads)
            ?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = walletGroupAdapter
            }
    }


    private fun initializeClickListeners() {
        // A pull calls getWalletTransactionsCache with no dates, unlike the picker below. The
        // spinner stops when the next state reaches render.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_root)
            .run {
                setOnRefreshListener { paymentHistoryViewModel.getWalletTransactionsCache() }
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(), R.color.orange
                    )
                )
            }

        // The picker's first and last entries become the start and end of the range. A null or
        // empty result does nothing. A single entry gives the same start and end, so 0 days is
        // logged. Days.daysBetween counts whole days, so a start and an end three days later log
        // 3.
        requireView().findViewById<View>(R.id.layout_range)
            .setOnClickListener {
                DialogDateRangePicker.newInstance(appName).apply {
                    setPickerListener(object : DialogDateRangePicker.PickerListener {
                        override fun onRangeSelected(selectedDates: ArrayList<LocalDate>?) {
                            if (!selectedDates.isNullOrEmpty()) {
                                paymentHistoryViewModel.getWalletTransactions(
                                    selectedDates.first(),
                                    selectedDates.last()
                                )

                                val days = Days.daysBetween(
                                    selectedDates.first(),
                                    selectedDates.last()
                                )
                                Events.logDateRange(days.days)
                            }
                        }

                    })
                }.show(childFragmentManager, "DialogDateRangePicker")
            }
    }

    /**
     * Each !! or cast throws if its key is missing, and newInstance always writes all four keys.
     * If arguments is null, nothing is set and the first read of a lateinit field throws.
     */
    override fun getExtras() {
        arguments?.let {
            appName = it.getParcelable(ENUM_APPNAME)!!
            enumDisplayTransactionsType =
                it.getSerializable(ENUM_SHIPMENT_TYPE) as EnumDisplayTransactionsType
            mixPanelTokenKey = it.getString(MIX_PANEL_TOKEN_KEY)!!
            mobileNumber = it.getString(MOBILE_NUMBER)!!
        }
    }

    private fun setFontAwesome() {
        UtilitiesText.useFontAwesome(
            requireContext(),
            requireView().findViewById(R.id.fa_empty_state),
            EnumFontType.Solid
        )
    }

    override fun onStatusClicked(transactionModel: TransactionModel, position: Int) {

    }

    /**
     * The display type comes from the adapter's callback and shadows the field of the same name.
     * The click is logged before the breakdown dialog is shown.
     */
    override fun onClick(
        transactionModel: TransactionModel,
        position: Int,
        enumDisplayTransactionsType: EnumDisplayTransactionsType
    ) {
        logOnClickPaidLoadEvent(mixPanel, transactionModel, position, mobileNumber)
        FinancialBreakdownBottomDialog.newInstance(
            transactionModel,
            enumDisplayTransactionsType,
            appName
        ).show(childFragmentManager, "FinancialBreakdownBottomDialog")
    }

    /**
     * Ends the page timer started in onViewCreated. Both calls use the same event name so they
     * pair up.
     */
    override fun onStop() {
        super.onStop()
        logStopTimeEvents(mixPanel)
    }

    companion object {
        private const val ENUM_APPNAME = "ENUM_APPNAME"
        private const val ENUM_SHIPMENT_TYPE = "ENUM_SHIPMENT_TYPE"
        private const val MIX_PANEL_TOKEN_KEY = "MIX_PANEL_TOKEN_KEY"
        private const val MOBILE_NUMBER = "MOBILE_NUMBER"

        /**
         * The bundle keys match the ones getExtras reads, so building through this method supplies
         * every value the lateinit fields need.
         */
        fun newInstance(
            appName: EnumAppName,
            enumDisplayTransactionsType: EnumDisplayTransactionsType,
            mixPanelToken: String,
            mobileNumber: String
        ): FragmentWallet {
            val bundle = Bundle()
            bundle.apply {
                putParcelable(ENUM_APPNAME, appName)
                putSerializable(ENUM_SHIPMENT_TYPE, enumDisplayTransactionsType)
                putString(MIX_PANEL_TOKEN_KEY, mixPanelToken)
                putString(MOBILE_NUMBER, mobileNumber)
            }
            return FragmentWallet().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The event name must stay identical to the one in logStopTimeEvents, or the timer start and
     * stop won't match.
     */
    private fun logStartTimeEvents(mixPanel: MixpanelAPI?) {
        MixPanelLogHelper.startEventTimer(mixPanel, "Time on payment history page")
    }

    private fun logOnClickPaidLoadEvent(
        mixPanel: MixpanelAPI?,
        transactionModel: TransactionModel,
        position: Int,
        mobileNumber: String
    ) {
        MixPanelLogHelper.mixPanelEvents(
            mixPanel,
            "click on payment history load",
            prepareSelectedLoadMixPanelEventProperties(transactionModel, position, mobileNumber)
        )
    }

    private fun logOpenScreenEvent(mixPanel: MixpanelAPI?, mobileNumber: String) {
        MixPanelLogHelper.mixPanelEvents(
            mixPanel,
            "View payment history page",
            MixPanelLogHelper.getDefaultMixPanelEvents(mobileNumber)
        )
    }

    private fun logStopTimeEvents(mixPanel: MixpanelAPI?) {
        MixPanelLogHelper.stopEventTimer(
            mixPanel, "Time on payment history page"
        )
    }

    /**
     * Starts from the default properties for the mobile number and appends four entries. A null
     * transactionModel makes the first value the string "null", because toString is called on the
     * nullable result, and makes the date and key values null. The position is sent as text.
     */
    private fun prepareSelectedLoadMixPanelEventProperties(
        transactionModel: TransactionModel?,
        position: Int,
        mobileNumber: String
    ): ArrayList<MixPanelEventRequest> {
        val loadEvents = MixPanelLogHelper.getDefaultMixPanelEvents(mobileNumber)
        loadEvents.add(
            MixPanelEventRequest(
                "carrier AP",
                transactionModel?.carrierNetPrice.toString()
            )
        )
        loadEvents.add(
            MixPanelEventRequest(
                "pickup_date",
                transactionModel?.pickupLocation?.getDate(preferenceHelper.getLocale())
            )
        )
        loadEvents.add(
            MixPanelEventRequest(
                "Transaction number",
                transactionModel?.key
            )
        )
        loadEvents.add(
            MixPanelEventRequest(
                "load index position ",
                position.toString()
            )
        )
        return loadEvents

    }
}
