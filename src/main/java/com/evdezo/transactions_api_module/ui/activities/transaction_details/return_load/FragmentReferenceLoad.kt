/*
 * Shows a summary card for a load linked to a transaction, either its parent load or its return
 * load. The card shows a label, the load id and, optionally, a price with its pricing unit. The
 * factory packs the model, app name and price flag into the arguments and stores the listener on
 * the instance. getExtras and initializeValues fill the lateinit fields that onViewCreated then
 * reads to fill the views. A tap on the show-load text is forwarded to the host through
 * IReferenceLoadInteractionListener.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.return_load

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.model.TransactionReferenceModel

class FragmentReferenceLoad : BaseFragment() {
    companion object {
        /**
         * @param transactionModel  data holds either parent load or return load details.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            appName: EnumAppName,
            transactionModel: TransactionReferenceModel, displayLoadPrice: Boolean = true,
            listener: IReferenceLoadInteractionListener
        ): FragmentReferenceLoad {
            // Model, app name and price flag go into the arguments Bundle, so the framework
            // restores them when it recreates the fragment.
            val fragmentReferenceLoad = FragmentReferenceLoad()
            val args = Bundle()
            args.putParcelable("TRANSACTION_MODEL", transactionModel)
            args.putParcelable("ENUM_APPNAME", appName)
            args.putBoolean("DISPLAY_LOAD_PRICE", displayLoadPrice)
            fragmentReferenceLoad.arguments = args
            // The listener is kept only in a field, not in the arguments, so a fragment rebuilt by
            // the system after recreation has it uninitialized, and a tap on the button does
            // nothing until the host replaces the fragment.
            fragmentReferenceLoad.setIReferenceLoadInteractionListener(listener)
            return fragmentReferenceLoad
        }
    }

    /**
     * This is set only by the factory through setIReferenceLoadInteractionListener, so it must be
     * checked with isInitialized before use.
     */
    private lateinit var interactionListener: IReferenceLoadInteractionListener
    private lateinit var transactionModel: TransactionReferenceModel
    private lateinit var appName: EnumAppName
    /**
     * If the fragment has no arguments, this defaults to true. If arguments exist without the key,
     * Bundle.getBoolean returns false. Lazy means the value is read once, on first use in
     * fillViewDetails.
     */
    private val canDisplayLoadPrice: Boolean by lazy {
        arguments?.getBoolean("DISPLAY_LOAD_PRICE") ?: true
    }
    private lateinit var preferenceHelper: BaseModelPreferenceHelper

    override fun getContentView(): Int = R.layout.fragment_reference_load

    /**
     * setFontAwesome and fillViewDetails need the inflated view. fillViewDetails also reads
     * transactionModel, appName and preferenceHelper, so getExtras and initializeValues must have
     * set them first, or lateinit access throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFontAwesome()
        fillViewDetails()
        requireView().findViewById<TextView>(R.id.tv_show_load)
            .setOnClickListener {
                // Without this guard, a fragment recreated by the system would throw on tap,
                // because the listener field was never set.
                if (::interactionListener.isInitialized)
                    interactionListener.onViewLoadClicked()
            }
    }

    private fun setFontAwesome() {
        UtilitiesText.useFontAwesome(
            activity,
            requireView().findViewById(R.id.fa_marker),
            EnumFontType.Solid
        )
    }

    override fun getExtras() {
        arguments?.let {
            // The non-null assertions throw if a key is missing. If arguments is null, neither
            // field is set.
            transactionModel = it.getParcelable("TRANSACTION_MODEL")!!
            appName = it.getParcelable("ENUM_APPNAME")!!
        }
    }

    override fun initializeValues() {
        requireContext().apply {

            // Preferences are opened under the name EnumAppName.getPrefName gives for appName, so
            // appName must already be set by getExtras.
            preferenceHelper = BaseModelPreferenceHelper(
                this@apply,
                EnumAppName.getPrefName(appName)
            )
        }
    }

    private fun fillViewDetails() {
        with(transactionModel) {
            // The model's isReturnLoad flag alone picks the title: return load when true, parent
            // load otherwise.
            if (isReturnLoad)
                requireView().findViewById<TextView>(R.id.tv_reference_load)
                    .text = this@FragmentReferenceLoad.getString(R.string.return_load)
            else
                requireView().findViewById<TextView>(R.id.tv_reference_load)
                    .text = this@FragmentReferenceLoad.getString(R.string.parent_load)
            // The id is prefixed with "#" and then passed with the stored locale to
            // convertNumbersToArabic, so the digits follow the user's locale.
            requireView().findViewById<TextView>(R.id.tv_reference_load_id)
                .text = Utilities.convertNumbersToArabic(
                "#${this.id}",
                preferenceHelper.getLocale()
            )

            if (canDisplayLoadPrice) {
                requireView().findViewById<TextView>(R.id.tv_price_unit)
                    .text =
                    this.pricingUnit.name

                val price = getPrice(appName, transactionModel)
                requireView().findViewById<TextView>(R.id.tv_price)
                    ?.text = Utilities.convertNumbersToArabic(
                    price.toString().plus(""),
                    preferenceHelper.getLocale()
                )
            } else {
                // When prices are hidden, the price, the "per" label and the unit are all hidden
                // together.
                requireView().findViewById<TextView>(R.id.tv_price).setGone()
                requireView().findViewById<TextView>(R.id.tv_per).setGone()
                requireView().findViewById<TextView>(R.id.tv_price_unit).setGone()
            }
        }
    }

    private fun setIReferenceLoadInteractionListener(listener: IReferenceLoadInteractionListener) {
        interactionListener = listener
    }

    override fun initializeObservers() {
    }

    @Suppress("DEPRECATION")
    interface IReferenceLoadInteractionListener {
        fun onViewLoadClicked()
    }

    /**
     * Shipper users see sellingPrice. Every other app name sees price plus bonus. The result is
     * cut to Int by toInt, which drops any fraction.
     */
    private fun getPrice(
        appName: EnumAppName,
        transaction: TransactionReferenceModel
    ): Int {
        return if (appName == EnumAppName.Shipper)
            transaction.sellingPrice.toInt()
        else
            (transaction.price + transaction.bonus).toInt()

    }
}
