/*
 * Shows one payment status as a coloured card, with a title, an icon glyph and a rounded outlined
 * background all in the status colour. Which enum field is non-null picks the mode: the carrier
 * mode also shows a payday line, and the plain mode hides it. The companion factories write the
 * arguments and getExtras reads them into the fields. onViewCreated then sets the icon font and
 * fills the views from those fields, so the extras must already be read by then.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.price

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.enums.EnumCarrierPaymentStatus
import com.evdezo.transactions_api_module.enums.EnumPaymentStatus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

class FragmentTransactionDetailsPaymentStatus : BaseFragment() {

    // Enums and extras
    private var enumPaymentStatus: EnumPaymentStatus? = null
    /**
     * When set, this wins over enumPaymentStatus in every branch below, so a bundle carrying both
     * keys renders as a carrier status.
     */
    private var enumCarrierPaymentStatus: EnumCarrierPaymentStatus? = null
    /**
     * Filled, like enumLocale, only when the carrier key is present, and read only in the carrier
     * branch.
     */
    private var payday: String? = null
    private var enumLocale: EnumLocale? = null

    // Creators
    override fun getContentView(): Int = R.layout.fragment_transaction_details_payment_status

    override fun initializeObservers() {

    }

    override fun initializeValues() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFontAwesome()

        setViewData()
    }

    private fun setViewData() {
        // In carrier mode the title is always the pending payment cycle text, not the enum's own
        // name, while colour, icon and card outline come from the carrier enum.
        if (enumCarrierPaymentStatus != null){
            requireView().findViewById<TextView>(R.id.payment_status_name).text = getString(R.string.pending_payment_cycle)
            requireView().findViewById<TextView>(R.id.payment_status_name).setTextColor(ContextCompat.getColor(requireContext() , enumCarrierPaymentStatus?.colorResource!!))
            requireView().findViewById<TextView>(R.id.fa_payment_status_icon).text = getString(enumCarrierPaymentStatus?.iconResource!!)
            requireView().findViewById<TextView>(R.id.fa_payment_status_icon).setTextColor(ContextCompat.getColor(requireContext() , enumCarrierPaymentStatus?.colorResource!!))
            requireView().findViewById<LinearLayout>(R.id.cl_payment_status_background).background = changeStorkDynamically(10f , 2 , ContextCompat.getColor(requireContext() , enumCarrierPaymentStatus?.colorResource!!) , ContextCompat.getColor(requireContext() , R.color.white))

            requireView().findViewById<TextView>(R.id.tv_payday).visibility = View.VISIBLE
            // For Declined, the payday line shows the status name instead of a date; every other
            // carrier status gets the payday label, a space and the formatted date.
            if (enumCarrierPaymentStatus == EnumCarrierPaymentStatus.Declined)
                requireView().findViewById<TextView>(R.id.tv_payday).text = getString(enumCarrierPaymentStatus?.nameResource!!)
            else
                requireView().findViewById<TextView>(R.id.tv_payday).text = getString(R.string.payday)  + " " + formatDateForPayDay(payday,enumLocale)
        }
        else{
            // In plain mode the payday line is removed from layout (GONE, not INVISIBLE), and
            // title, colour, icon and outline all come from enumPaymentStatus, which must be
            // non-null here.
            requireView().findViewById<TextView>(R.id.tv_payday).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.payment_status_name).text = getString(enumPaymentStatus?.nameResource!!)
            requireView().findViewById<TextView>(R.id.payment_status_name).setTextColor(ContextCompat.getColor(requireContext() , enumPaymentStatus?.colorResource!!))
            requireView().findViewById<TextView>(R.id.fa_payment_status_icon).text = getString(enumPaymentStatus?.iconResource!!)
            requireView().findViewById<TextView>(R.id.fa_payment_status_icon).setTextColor(ContextCompat.getColor(requireContext() , enumPaymentStatus?.colorResource!!))
            requireView().findViewById<LinearLayout>(R.id.cl_payment_status_background).background = changeStorkDynamically(10f , 2 , ContextCompat.getColor(requireContext() , enumPaymentStatus?.colorResource!!) , ContextCompat.getColor(requireContext() , R.color.white))
        }
    }

    /**
     * Absent keys leave their fields null. The payday and locale keys are read only alongside the
     * carrier key, and a missing payday falls back to an empty string.
     */
    override fun getExtras() {
        if (arguments != null) {
            if (requireArguments().containsKey("ENUM_PAYMENT_STATUS"))
                enumPaymentStatus = Objects.requireNonNull(requireArguments().getParcelable("ENUM_PAYMENT_STATUS") as EnumPaymentStatus?)
            if (requireArguments().containsKey("ENUM_CARRIER_PAYMENT_STATUS")){
                enumCarrierPaymentStatus = Objects.requireNonNull(requireArguments().getParcelable("ENUM_CARRIER_PAYMENT_STATUS") as EnumCarrierPaymentStatus?)
                payday = requireArguments().getString("PAYDAY_DATE" , "")
                enumLocale = Objects.requireNonNull(requireArguments().getParcelable("ENUM_LOCALE") as EnumLocale?)
            }
        }
    }

    /**
     * Uses the same mode test as setViewData: the carrier icon gets the Regular font style, and
     * the plain status icon gets Solid.
     */
    private fun setFontAwesome(){
        if (enumCarrierPaymentStatus != null)
            UtilitiesText.useFontAwesome(activity , requireView().findViewById(R.id.fa_payment_status_icon) , EnumFontType.Regular)
        else
            UtilitiesText.useFontAwesome(activity , requireView().findViewById(R.id.fa_payment_status_icon) , EnumFontType.Solid)
    }

    @Suppress("SameParameterValue")
    private fun changeStorkDynamically(storkRadius: Float , storkWidth : Int , storkColor : Int , backgroundColor: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.cornerRadius = storkRadius
        shape.setStroke(storkWidth, storkColor)
        shape.setColor(backgroundColor)
        return shape
    }

    private fun formatDateForPayDay(currentDate : String? , enumLocale: EnumLocale?) : String {
        // Parsed as a zone-less date-time with a fixed US locale, so parsing doesn't depend on the
        // device language; DateFormat.parse(String) ignores any text after the seconds.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" , Locale.US)

        var date: Date? = null

        // A parse failure is only logged and leaves date null, in which case the raw string is
        // shown instead.
        try {
            date = dateFormat.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        // With no parsed date, the caller gets the raw input string back unchanged.
        if (date == null) return currentDate.orEmpty()

        // Output is the short weekday, the unpadded day, the full month name and the year in the
        // chosen locale, so the time of day is dropped.
        return SimpleDateFormat("EEE d MMMM yyyy" , EnumLocale.getSystemLocaleLocale(enumLocale)).format(date)
    }

    companion object {
        /**
         * Only the status key goes into the bundle, so getExtras leaves the carrier fields, payday
         * and locale null.
         */
        fun newInstance(enumPaymentStatus: EnumPaymentStatus): FragmentTransactionDetailsPaymentStatus {
            val fragmentTransactionDetailsPaymentStatus = FragmentTransactionDetailsPaymentStatus()
            val argument = Bundle()
            argument.putSerializable("ENUM_PAYMENT_STATUS" , enumPaymentStatus)
            fragmentTransactionDetailsPaymentStatus.arguments = argument
            return fragmentTransactionDetailsPaymentStatus
        }

        fun newInstance(enumCarrierPaymentStatus : EnumCarrierPaymentStatus,paydayDate : String , enumLocale: EnumLocale): FragmentTransactionDetailsPaymentStatus {
            val fragmentTransactionDetailsPaymentStatus = FragmentTransactionDetailsPaymentStatus()
            val argument = Bundle()
            argument.putSerializable("ENUM_CARRIER_PAYMENT_STATUS" , enumCarrierPaymentStatus)
            argument.putString("PAYDAY_DATE" , paydayDate)
            argument.putParcelable("ENUM_LOCALE" , enumLocale)
            fragmentTransactionDetailsPaymentStatus.arguments = argument
            return fragmentTransactionDetailsPaymentStatus
        }
    }
}
