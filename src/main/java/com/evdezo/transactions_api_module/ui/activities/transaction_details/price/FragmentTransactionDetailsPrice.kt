/*
 * Shows the price panel of one transaction and a list of its financial breakdown events.
 * newInstance puts the transaction, app name and display type into the arguments, and getExtras
 * reads them back into lateinit fields. getExtras must have run before onViewCreated, because
 * onViewCreated uses those fields at once. onViewCreated styles the icons, builds the presenter
 * and preference helper, fills the price texts, sets up the list and then asks the presenter for
 * the breakdown. The presenter answers through the success or failure callback. On success the
 * list is filled, deposit and remaining rows are added, and for paid transactions the price is
 * replaced by the total.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.price

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumCountry
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.enums.EnumPaymentStatus
import com.evdezo.transactions_api_module.enums.EnumReducerType
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventCategoryModel
import com.evdezo.transactions_api_module.model.FinancialBreakDownEventModel
import com.evdezo.transactions_api_module.model.FinancialBreakDownModel
import com.evdezo.transactions_api_module.model.TransactionModel
import java.util.ArrayList

/**
 * Implements ITransactionDetailsPrice so that PresenterTransactionDetailsPrice, which gets this as
 * its view, can call the two breakdown callbacks below.
 */
class FragmentTransactionDetailsPrice : BaseFragment(), ITransactionDetailsPrice {
    /**
     * Created in initializeVariables, so it can only be used after onViewCreated has reached that
     * step.
     */
    private lateinit var pricePresenter: PresenterTransactionDetailsPrice
    /**
     * Chooses, in getFinancialCategories, whether a breakdown request is sent at all, and whether
     * the NTN label can be shown.
     */
    private lateinit var enumDisplayTransactionsType: EnumDisplayTransactionsType
    private lateinit var preferenceHelper: BaseModelPreferenceHelper
    /**
     * Read from the arguments and never replaced; every price, bonus and return text is taken from
     * it.
     */
    private lateinit var transactionModel: TransactionModel
    private lateinit var appName: EnumAppName
    /**
     * Filled by the success callback; prepareRecycleView must assign it before any request is
     * sent, or the callback would touch an uninitialized lateinit.
     */
    private lateinit var adapterFinancialBreakdownEvents: AdapterFinancialBreakdownEvents

    companion object {
        /**
         * The argument keys must match the strings read in getExtras exactly, because a missing
         * transaction, app name or display type makes getExtras throw.
         */
        fun newInstance(
            enumDisplayTransactionsType: EnumDisplayTransactionsType, appName: EnumAppName,
            transactionModel: TransactionModel, requiredCategoriesKey: ArrayList<String>
        ): FragmentTransactionDetailsPrice {
            return FragmentTransactionDetailsPrice().apply {
                arguments = Bundle().apply {
                    putParcelable("TRANSACTION_MODEL", transactionModel)
                    putParcelable("ENUM_APPNAME", appName)
                    putSerializable("ENUM_DISPLAY_TRANSACTION_TYPE", enumDisplayTransactionsType)
                    putStringArrayList("REQUIRED_CATEGORIES_KEYS", requiredCategoriesKey)
                }
            }
        }

        /**
         * Same as the other newInstance, but without the required category keys list.
         */
        fun newInstance(
            enumDisplayTransactionsType: EnumDisplayTransactionsType, appName: EnumAppName,
            transactionModel: TransactionModel
        ): FragmentTransactionDetailsPrice {
            return FragmentTransactionDetailsPrice().apply {
                arguments = Bundle().apply {
                    putParcelable("TRANSACTION_MODEL", transactionModel)
                    putParcelable("ENUM_APPNAME", appName)
                    putSerializable("ENUM_DISPLAY_TRANSACTION_TYPE", enumDisplayTransactionsType)
                }
            }
        }
    }

    /**
     * These BaseFragment hooks are left empty; all view setup happens in onViewCreated.
     */
    override fun initializeValues() {

    }

    override fun createView(rootView: View) {}

    override fun initializeObservers() {}

    override fun getContentView(): Int = R.layout.fragment_transaction_details_price

    /**
     * The order matters: initializeVariables builds preferenceHelper, which controlColor needs for
     * the locale and prepareRecycleView needs for the adapter. The adapter must exist before
     * getFinancialCategories sends the request, because its callback submits into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFontAwesome()
        initializeVariables()
        controlColor()
        prepareRecycleView()
        getFinancialCategories()
    }

    /**
     * Both the presenter and the helper are keyed by the preference name taken from appName, so
     * they read the same stored settings. The NTN label is shown only when the stored country is
     * Pakistan and the type is AvailableShipment or FilteredAvailableShipment; otherwise it keeps
     * its layout visibility.
     */
    private fun initializeVariables() {
        pricePresenter =
            PresenterTransactionDetailsPrice(
                requireActivity(),
                this,
                EnumAppName.getPrefName(appName)
            )
        preferenceHelper = BaseModelPreferenceHelper(requireContext(), EnumAppName.getPrefName(appName))
        if (preferenceHelper.country == EnumCountry.Pakistan) {
            when (enumDisplayTransactionsType) {
                EnumDisplayTransactionsType.AvailableShipment, EnumDisplayTransactionsType.FilteredAvailableShipment -> {
                    requireView().findViewById<TextView>(R.id.tv_ntn).visibility = View.VISIBLE
                }
                else -> {}
            }

        }
    }

    /**
     * The list is vertical and not reversed. Nested scrolling is turned off, so the list does not
     * take part in nested scrolling with its parent.
     */
    private fun prepareRecycleView() {
        adapterFinancialBreakdownEvents = AdapterFinancialBreakdownEvents(preferenceHelper, requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_financial_categories).adapter = adapterFinancialBreakdownEvents
        val layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_financial_categories).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_financial_categories).isNestedScrollingEnabled = false
    }

    /**
     * For the two available shipment types no request is sent, so the spinner stays as the layout
     * sets it and the list stays empty.
     */
    private fun getFinancialCategories() {
        when (enumDisplayTransactionsType) {
            EnumDisplayTransactionsType.AvailableShipment, EnumDisplayTransactionsType.FilteredAvailableShipment -> {

            }
            // When carriers are listed and the current account is not among them, the method
            // returns without loading. An empty carriersKeys list skips the check, and the
            // breakdown is loaded.
            EnumDisplayTransactionsType.CarrierRequestedShipments -> {
                if (transactionModel.carriersKeys.isNotEmpty()) {
                    if (!Utilities.isCarrierAssignedToLoad(
                            preferenceHelper.getBaseAuthorization().accountKey,
                            transactionModel.carriersKeys
                        )
                    )
                        return
                }
                // The spinner is shown before the request and hidden again in either callback.
                requireView().findViewById<ProgressBar>(R.id.pb_loading)?.visibility =
                    View.VISIBLE
                pricePresenter.getTransactionFullFinancialBreakdown(transactionModel.key)
            }
            else -> {
                requireView().findViewById<ProgressBar>(R.id.pb_loading)?.visibility =
                    View.VISIBLE
                pricePresenter.getTransactionFullFinancialBreakdown(transactionModel.key)
            }
        }
    }

    /**
     * If arguments is null nothing is assigned, and the first later read of these fields throws. A
     * missing parcelable fails at the !!, and a missing display type fails at the non-null cast.
     */
    override fun getExtras() {
        arguments?.let {
            transactionModel = it.getParcelable("TRANSACTION_MODEL")!!
            appName = it.getParcelable("ENUM_APPNAME")!!
            enumDisplayTransactionsType =
                it.getSerializable("ENUM_DISPLAY_TRANSACTION_TYPE") as EnumDisplayTransactionsType
        }
    }

    /**
     * Both icon TextViews get the solid Font Awesome typeface, so the icon strings set later by
     * setBonusTexts and setDefaultTexts display correctly.
     */
    private fun setFontAwesome() {
        UtilitiesText.useFontAwesome(
            requireActivity(),
            requireView().findViewById<TextView>(R.id.fa_money_type),
            EnumFontType.Solid
        )
        UtilitiesText.useFontAwesome(
            requireActivity(),
            requireView().findViewById<TextView>(R.id.fa_return_money_type),
            EnumFontType.Solid
        )
    }

    private fun controlColor() {
        // Only a bonus of exactly 0.0 counts as none. Any other value, including a negative one,
        // takes the green bonus layout.
        if (transactionModel.bonus == 0.0) {
            setTextsColors(R.color.grey_primary)
            setDefaultTexts()
        } else {
            setTextsColors(R.color.green)
            setBonusTexts()
        }
    }

    private fun setTextsColors(colorId: Int) {
        // Returns without doing anything when the fragment is no longer attached, since
        // requireActivity would throw.
        if (activity != null && isAdded) {
            requireView().findViewById<TextView>(R.id.tv_price)?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    colorId
                )
            )
            requireView().findViewById<TextView>(R.id.tv_per)?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    colorId
                )
            )
            requireView().findViewById<TextView>(R.id.tv_price_unit)?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    colorId
                )
            )
        }
    }

    /**
     * The shown price is price plus bonus, cut to an Int. For example, price 100.7 and bonus 20.5
     * give 121.2, shown as 121, while the struck-through old price shows 100.
     */
    private fun setBonusTexts() {
        requireView().findViewById<TextView>(R.id.fa_money_type)?.text =
            getString(R.string.fa_stars)
        requireView().findViewById<TextView>(R.id.tv_money_type)?.text =
            getString(R.string.extra_bonus)
        requireView().findViewById<TextView>(R.id.tv_price_unit)?.text =
            transactionModel.pricingUnit.name
        (transactionModel.price + transactionModel.bonus).toInt()
            .let { requireView().findViewById<TextView>(R.id.tv_price)?.text = Utilities.convertNumbersToArabic("" + it, preferenceHelper.getLocale()) }
        transactionModel.price.toInt()
            .let { requireView().findViewById<TextView>(R.id.tv_old_price)?.text = Utilities.convertNumbersToArabic(it.toString(), preferenceHelper.getLocale()) }
        requireView().findViewById<TextView>(R.id.tv_old_price)?.apply {
            // OR-ing in the strike-through flag keeps the paint flags that are already set.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * The default layout hides the old price. A return load always hides the return price group.
     */
    private fun setDefaultTexts() {
        requireView().findViewById<TextView>(R.id.fa_money_type)?.text =
            getString(R.string.fa_money)
        requireView().findViewById<TextView>(R.id.tv_money_type)?.text =
            getString(R.string.price)
        requireView().findViewById<TextView>(R.id.tv_price_unit)?.text =
            transactionModel.pricingUnit.name
        requireView().findViewById<TextView>(R.id.tv_price)?.text =
            Utilities.convertNumbersToArabic(transactionModel.price.toInt().toString(), preferenceHelper.getLocale())
        requireView().findViewById<TextView>(R.id.tv_old_price)?.visibility = View.GONE
        if (transactionModel.isReturnLoad)
            requireView().findViewById<Group>(R.id.group_return_price)?.visibility =
                View.GONE
        else {
            // The check runs on the truncated value. A return price of 1.9 becomes 1 and stays
            // hidden; 2.0 becomes 2 and is shown.
            if (transactionModel.returnPrice.toInt() > 1) {
                requireView().findViewById<Group>(R.id.group_return_price)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_return_price)?.text =
                    Utilities.convertNumbersToArabic(transactionModel.returnPrice.toInt().toString(), preferenceHelper.getLocale())
                requireView().findViewById<TextView>(R.id.tv_return_price_unit)?.text =
                    when (preferenceHelper.getCountry()) {
                        EnumCountry.Egypt -> context?.getString(R.string.currency_egypt)
                        EnumCountry.Saudi -> context?.getString(R.string.currency_saudi)
                        EnumCountry.Pakistan -> context?.getString(R.string.currency_pakistan)
                        else -> context?.getString(R.string.currency_egypt)
                    }
            } else requireView().findViewById<Group>(R.id.group_return_price)?.visibility =
                View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onGettingFinancialBreakDownSuccess(financialBreakDownModel: FinancialBreakDownModel) {
        if (activity != null && isAdded) {
            // The work is posted to the UI thread, since the callback may arrive on another
            // thread. The !! on eventsList throws if the response has no event list.
            requireActivity().runOnUiThread {
                requireView().findViewById<ProgressBar>(R.id.pb_loading)?.visibility =
                    View.GONE
                adapterFinancialBreakdownEvents.submitList(financialBreakDownModel.eventsList!!)
                // A deposits value of 0 adds no row. A non-zero value adds a deposits row, and a
                // null value also adds one, with a null amount.
                if(financialBreakDownModel.transactionDeposits != null) {
                    if (financialBreakDownModel.transactionDeposits!! == 0L) {
                    } else adapterFinancialBreakdownEvents.addItem(
                        createDepositsEventView(
                            financialBreakDownModel
                        )
                    )
                }
                else adapterFinancialBreakdownEvents.addItem(
                    createDepositsEventView(
                        financialBreakDownModel
                    )
                )
                // Only paid transactions get the remaining row and the total. Each is added only
                // when its value is present.
                if (transactionModel.enumPaymentStatus == EnumPaymentStatus.PAID) {
                    if (financialBreakDownModel.transactionRemainingPrice != null)
                        adapterFinancialBreakdownEvents.addItem(
                            createRemainingEventView(
                                financialBreakDownModel
                            )
                        )
                    if (financialBreakDownModel.transactionTotalPrice != null)
                        prepareTotalPriceView(financialBreakDownModel.transactionTotalPrice)
                }
            }
        }
    }

    /**
     * Overwrites the price that controlColor set, including the bonus sum. The unit changes from
     * the pricing unit to a currency, and the "per" label is hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun prepareTotalPriceView(transactionTotalPrice: Long?) {
        requireView().findViewById<TextView>(R.id.tv_price_unit)?.text =
            when (preferenceHelper.getCountry()) {
                EnumCountry.Egypt -> context?.getString(R.string.currency_egypt)
                EnumCountry.Saudi -> context?.getString(R.string.currency_saudi)
                EnumCountry.Pakistan -> context?.getString(R.string.currency_pakistan)
                else -> context?.getString(R.string.currency_egypt)
            }
        requireView().findViewById<TextView>(R.id.tv_per)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_price)?.text =
            Utilities.convertNumbersToArabic(transactionTotalPrice.toString(), preferenceHelper.getLocale())
    }

    /**
     * Builds a synthetic row labelled remaining with reducer key 0. The label is left unset when
     * there is no context, because getString needs one.
     */
    private fun createRemainingEventView(financialBreakDownModel: FinancialBreakDownModel): FinancialBreakDownEventModel {
        val financialBreakDownEventModel = FinancialBreakDownEventModel()
        val financialBreakDownEventCategoryModel = FinancialBreakDownEventCategoryModel()

        if (context != null)
            financialBreakDownEventCategoryModel.name = getString(R.string.remaining)

        financialBreakDownEventModel.financialBreakDownEventCategoryModel =
            financialBreakDownEventCategoryModel
        financialBreakDownEventModel.amount = financialBreakDownModel.transactionRemainingPrice
        financialBreakDownEventModel.enumReducerType = EnumReducerType.findReducerByKey(0)
        return financialBreakDownEventModel
    }

    /**
     * Builds a synthetic deposits row the same way, but with reducer key -1. Its amount may be
     * null, as set in the success callback.
     */
    private fun createDepositsEventView(financialBreakDownModel: FinancialBreakDownModel): FinancialBreakDownEventModel {
        val financialBreakDownEventModel = FinancialBreakDownEventModel()
        val financialBreakDownEventCategoryModel = FinancialBreakDownEventCategoryModel()

        if (context != null)
            financialBreakDownEventCategoryModel.name = getString(R.string.deposits)

        financialBreakDownEventModel.financialBreakDownEventCategoryModel =
            financialBreakDownEventCategoryModel
        financialBreakDownEventModel.amount = financialBreakDownModel.transactionDeposits
        financialBreakDownEventModel.enumReducerType = EnumReducerType.findReducerByKey(-1)
        return financialBreakDownEventModel
    }


    /**
     * On failure only the spinner is hidden; no message is shown and the list keeps whatever it
     * already held.
     */
    override fun onGettingFinancialBreakDownFailure(errorCode: Int) {
        if (activity != null && isAdded) {
            requireActivity().runOnUiThread {
                requireView().findViewById<ProgressBar>(R.id.pb_loading)?.visibility =
                    View.GONE
            }
        }
    }
}
