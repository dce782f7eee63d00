/*
 * Shows a bottom sheet with the financial breakdown of one transaction. newInstance packs the
 * transaction, its display type and the app name into the fragment arguments. onViewCreated reads
 * them back, builds the price presenter, sets up the list and header, and asks the presenter for
 * the breakdown by transaction key. The presenter answers through the ITransactionDetailsPrice
 * callbacks. On success they hide the spinner, fill the adapter with the server events plus built
 * deposit and remaining rows, and show the total with a currency unit.
 */
package com.evdezo.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evdezo.base_module.components.text_views.FaTextView
import com.evdezo.base_module.navigation.Navigator
import com.evdezo.base_module.navigation.Target
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.transactions_api_module.enums.EnumPaymentStatus
import com.evdezo.transactions_api_module.enums.EnumReducerType
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventCategoryModel
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventModel
import com.evdezo.transactions_api_module.model.FinancialBreakDownModel
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.activities.transaction_details.price.AdapterFinancialBreakdownEvents
import com.evdezo.transactions_api_module.ui.activities.transaction_details.price.ITransactionDetailsPrice
import com.evdezo.transactions_api_module.ui.activities.transaction_details.price.PresenterTransactionDetailsPrice
import com.evdezo.wallet.analytics.Events
import com.evdezo.wallet.databinding.FinancialBottomSheetBinding

class FinancialBreakdownBottomDialog : BottomSheetDialogFragment(), ITransactionDetailsPrice {
    private lateinit var binding: FinancialBottomSheetBinding
    private lateinit var pricePresenter: PresenterTransactionDetailsPrice
    private lateinit var transactionModel: TransactionModel
    private lateinit var transactionType: EnumDisplayTransactionsType
    private lateinit var appName: EnumAppName
    /**
     * The lazy block reads appName and context on first use. That first use is in initViews, after
     * getExtras has set appName. Touching it any earlier would throw
     * UninitializedPropertyAccessException.
     */
    private val preferenceHelper: BaseModelPreferenceHelper by lazy {
        BaseModelPreferenceHelper(context, appName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.financial_bottom_sheet, container, false
        )
        return binding.root
    }

    /**
     * The order of steps matters. getExtras must run first, because the presenter needs appName,
     * initViews needs preferenceHelper, and fillDates and fillType read transactionModel.
     * initViews must come before getFinancialBreakdown, because the success callback writes into
     * the adapter it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtras()
        pricePresenter = PresenterTransactionDetailsPrice(
            this.requireActivity(), this, EnumAppName.getPrefName(appName)
        )
        initViews()
        fillDates()
        fillType()
        getFinancialBreakdown()
        Events.logViewFinancialBreakdown(transactionModel.id)
    }

    companion object {
        const val TRANSACTION_MODEL = "TRANSACTION_MODEL"
        const val ENUM_TRANSACTION_TYPE = "ENUM_TRANSACTION_TYPE"
        const val ENUM_APP_NAME = "enumAppName"
        /**
         * getExtras reads these same three keys with !!, so a dialog built without this factory
         * crashes in onViewCreated.
         */
        fun newInstance(
            transactionModel: TransactionModel,
            enumDisplayTransactionsType: EnumDisplayTransactionsType,
            enumAppName: EnumAppName,
        ): FinancialBreakdownBottomDialog {
            val b = Bundle()
            b.putParcelable(TRANSACTION_MODEL, transactionModel)
            b.putParcelable(ENUM_TRANSACTION_TYPE, enumDisplayTransactionsType)
            b.putParcelable(ENUM_APP_NAME, enumAppName)
            val fragment = FinancialBreakdownBottomDialog()
            fragment.arguments = b
            return fragment
        }
    }

    private lateinit var adapterFinancialBreakdownEvents: AdapterFinancialBreakdownEvents
    private fun initViews() {
        // The adapter gets the preference helper, which ties its formatting to the same app
        // preferences used for the date and the price.
        adapterFinancialBreakdownEvents = AdapterFinancialBreakdownEvents(preferenceHelper, requireContext())
        binding.rvFinancialCategories.adapter = adapterFinancialBreakdownEvents
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL, false)
        binding.rvFinancialCategories.layoutManager = linearLayoutManager
        binding.rvFinancialCategories.isNestedScrollingEnabled = false

        binding.btnExit.setOnClickListener {
            dismiss()
        }
        // Opens shipment details with the same transaction, display type and app name this dialog
        // was given.
        binding.btnViewShipment.setOnClickListener {
            Navigator.assistedNavigation(
                this, Target.ShipmentDetails(
                    transactionModel, transactionType, appName
                )
            )
        }
    }

    private fun getFinancialBreakdown() {
        // The spinner shown here is hidden again in both the success and failure callbacks.
        binding.pbLoading?.visibility = View.VISIBLE
        val transactionKey = (transactionModel.key)
        // The request is keyed by transactionModel.key, not by the id shown in the header. The
        // result arrives later through onGettingFinancialBreakDownSuccess or
        // onGettingFinancialBreakDownFailure.
        pricePresenter.getTransactionFullFinancialBreakdown(
            transactionKey
        )
    }

    private fun getExtras() {
        // Each !! throws NullPointerException when the argument is missing or the arguments bundle
        // is null.
        transactionModel =
            arguments?.getParcelable<TransactionModel>(TRANSACTION_MODEL)!!
        transactionType =
            arguments?.getParcelable<EnumDisplayTransactionsType>(ENUM_TRANSACTION_TYPE)!!
        appName   =  arguments?.getParcelable<EnumAppName>(ENUM_APP_NAME)!!
    }

    private fun fillDates() {
        // Assumes addressesList has at least one entry; an empty list throws.
        requireView().findViewById<FaTextView>(R.id.tv_date)
            .setText(
                transactionModel.addressesList[0].getDate(
                    preferenceHelper.locale
                )
            )
    }

    private fun fillType() {
        // Each of the four handled types picks a glyph string resource and a tint colour resource.
        // The else branch leaves both at 0.
        var icon = 0
        var color = 0
        when (transactionModel.enumTransactionType) {
            EnumTransactionType.Import -> {
                icon = R.string.fa_ports_import
                color = R.color.red_maroon
            }

            EnumTransactionType.Export -> {
                icon = R.string.fa_ports_ship
                color = R.color.blue
            }

            EnumTransactionType.Domestic -> {
                icon = R.string.fa_vehicle_type
                color = R.color.orange
            }

            EnumTransactionType.CrossBorder -> {
                icon = R.string.fa_cross_borders_address
                color = R.color.grey_5a
            }

            else -> {}
        }

        // The same header view is looked up three times: once for the glyph, once for its tint and
        // once for the transaction id text.
        requireView().findViewById<FaTextView>(R.id.tv_transaction_id)
            .setImage(getString(icon))
        requireView().findViewById<FaTextView>(R.id.tv_transaction_id)
            .setIconColor(
                ContextCompat.getColor(
                    requireContext(), color
                )
            )
        requireView().findViewById<FaTextView>(R.id.tv_transaction_id)
            .setText(transactionModel.id)
    }

    /**
     * The isAdded check drops results that arrive after the dialog has left its activity.
     * runOnUiThread then moves the view updates onto the main thread, whatever thread the
     * presenter calls from.
     */
    override fun onGettingFinancialBreakDownSuccess(financialBreakDownModel: FinancialBreakDownModel) {
        if (activity != null && isAdded) {
            requireActivity().runOnUiThread {
                binding.pbLoading?.visibility = View.GONE
                // A null eventsList throws here. The server events come first, and the deposit and
                // remaining rows below are appended after them in that order.
                adapterFinancialBreakdownEvents.submitList(financialBreakDownModel.eventsList!!)
                val  deposits = financialBreakDownModel.transactionDeposits
                // Only an exact zero skips the deposits row. For example, 0 adds nothing, 150 adds
                // a row of 150, and null still adds a row whose amount is null.
                if (deposits == null || deposits != 0L) {
                    adapterFinancialBreakdownEvents.addItem(
                        createDepositsEventView(financialBreakDownModel)
                    )
                }

                // The remaining row is shown only when the transaction is PAID and a remaining
                // price came back.
                if (transactionModel.enumPaymentStatus == EnumPaymentStatus.PAID && financialBreakDownModel.transactionRemainingPrice != null) {
                    adapterFinancialBreakdownEvents.
                    addItem(createRemainingEventView(financialBreakDownModel))
                }

                // When the total is null, the price and unit views keep whatever text the layout
                // gave them.
                if(financialBreakDownModel.transactionTotalPrice!=null) {
                    prepareTotalPriceView(financialBreakDownModel.transactionTotalPrice)
                }
            }
        }
    }

    private fun prepareTotalPriceView(transactionTotalPrice: Long?) {
        // The currency label follows the stored country. Any country besides Saudi and Pakistan,
        // Egypt included, gets the Egyptian currency string. If the fragment is detached,
        // context?. gives a null label.
        binding.tvPriceUnit.text = when (preferenceHelper.country) {
            EnumCountry.Egypt -> {
                context?.getString(com.evdezo.transactions_api_module.R.string.currency_egypt)
            }

            EnumCountry.Saudi -> {
                context?.getString(com.evdezo.transactions_api_module.R.string.currency_saudi)
            }
            EnumCountry.Pakistan -> {
                context?.getString(com.evdezo.transactions_api_module.R.string.currency_pakistan)
            }
          else -> {
                context?.getString(com.evdezo.transactions_api_module.R.string.currency_egypt)
            }
        }
        // The total is turned into its decimal string, for example 1500 becomes "1500". Its digits
        // are then converted by Utilities according to the stored locale.
        binding.tvPrice.text =
            Utilities.convertNumbersToArabic(transactionTotalPrice.toString(),preferenceHelper.getLocale())
    }

    private fun createRemainingEventView(
        financialBreakDownModel: FinancialBreakDownModel,
    ): FinancialBreakDownEventModel {
        // This builds a row that the adapter shows like the server events: a category holding only
        // a name, the remaining amount, and a reducer found by key 0.
        val remainingEventModel = FinancialBreakDownEventModel()

        val remainingCategory = FinancialBreakDownEventCategoryModel()
        // Without a context, getString would throw, so the category is left unnamed instead.
        if (context != null) {
            remainingCategory.setName(getString(com.evdezo.transactions_api_module.R.string.remaining))
        }
        remainingEventModel.financialBreakDownEventCategoryModel = remainingCategory
        remainingEventModel.amount = financialBreakDownModel.transactionRemainingPrice
        // Key 0 here stands in contrast to key -1, which is used for the deposits row.
        remainingEventModel.enumReducerType = EnumReducerType.findReducerByKey(0)
        return remainingEventModel
    }

    private fun createDepositsEventView(
        financialBreakDownModel: FinancialBreakDownModel,
    ): FinancialBreakDownEventModel {
        // This is built the same way as the remaining row, but it carries transactionDeposits and
        // the reducer found by key -1.
        val depositEventModel = FinancialBreakDownEventModel()
        val depositCategory = FinancialBreakDownEventCategoryModel()
        if (context != null) {
            depositCategory.setName(getString(com.evdezo.transactions_api_module.R.string.deposits))
        }
        depositEventModel.financialBreakDownEventCategoryModel = depositCategory
        depositEventModel.amount = financialBreakDownModel.transactionDeposits
        depositEventModel.enumReducerType = EnumReducerType.findReducerByKey(-1)
        return depositEventModel
    }

    /**
     * On failure only the spinner is hidden. The list and the total keep whatever they showed
     * before, and errorCode is not read.
     */
    override fun onGettingFinancialBreakDownFailure(errorCode: Int) {
        if (activity != null && isAdded) {
            requireActivity().runOnUiThread { binding.pbLoading?.visibility = View.GONE }
        }
    }
}
