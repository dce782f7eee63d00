/*
 * Binds a transaction's header data to views that are looked up once, at construction, from the
 * header view passed to from. Each setter shows its view when given a value and hides or clears it
 * on null. Price and price unit share pricingLayout, so whichever of setPrice or setPriceUnit runs
 * last decides whether that layout is visible. Date and reference id share dateIdLayoutsContainer,
 * which is hidden only when both of them are hidden. The extract methods read styleable attributes
 * from a TypedArray and hand the values to a callback.
 */
package com.evdezo.transactions_api_module.ui.components.transaction.delegate

import android.annotation.SuppressLint
import android.content.res.TypedArray
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.evdezo.base_module.utilities.clear
import com.evdezo.base_module.utilities.clearText
import com.evdezo.base_module.utilities.getDeviceLocal
import com.evdezo.base_module.utilities.getStringOrNull
import com.evdezo.base_module.utilities.localizeNumbers
import com.evdezo.base_module.utilities.setGone
import com.evdezo.base_module.utilities.setVisible
import com.evdezo.base_module.utilities.toCommaSeparatedString
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.fontAwesome.IconStyle
import com.evdezo.base_module.utilities.fontAwesome.setFaIcon
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.ui.components.transaction.constants.TransactionType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

/**
 * The constructor is private, so instances are created only through from.
 */
class TransactionViewHeaderDelegate private constructor(jobViewHeader: View) {
    companion object {
        internal fun from(jobViewHeader: View) = TransactionViewHeaderDelegate(jobViewHeader)
    }

    private val dateTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_date)
    private val priceTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_price)
    private val loadTypeTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_load_type)
    private val priceUnitTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_price_unite)
    private val referenceIdTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_reference_id)
    private val numberOfRequestsTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_number_of_requests)
    private val pricingLayout: View = jobViewHeader.findViewById<View>(R.id.layout_transaction_pricing)

    private val bonusTransactionTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_type_has_bonus)
    private val returnedTransactionTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_type_returned)
    private val confirmedTransactionTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_type_confirmed)
    private val unconfirmedTransactionTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_type_unconfirmed)
    private val recommendedTransactionTextView: TextView =
        jobViewHeader.findViewById<TextView>(R.id.tv_transaction_type_recommended)
    /**
     * This container is shared by dateTextView and referenceIdTextView, and setDate and
     * setReferenceId both check the other view before hiding it.
     */
    private val dateIdLayoutsContainer: View = jobViewHeader.findViewById(R.id.date_id_container)

    @SuppressLint("DefaultLocale")
    internal fun setLoadType(type: EnumTransactionType, shorten: Boolean) {
        when (type) {
            EnumTransactionType.Import -> setLoadType(
                if (shorten.not()) R.string.import_transaction else null,
                R.string.fa_ports_ship,
                R.color.colorLoadTypeImport
            )
            EnumTransactionType.Export -> setLoadType(
                if (shorten.not()) R.string.export_transaction else null,
                R.string.fa_ports_ship,
                R.color.colorLoadTypeExport
            )
            EnumTransactionType.Domestic -> setLoadType(
                if (shorten.not()) R.string.domestic_transaction else null,
                R.string.fa_vehicle_type,
                R.color.colorLoadTypeDomestic
            )
            EnumTransactionType.CrossBorder -> setLoadType(
                if (shorten.not()) R.string.cross_border else null,
                R.string.fa_cross_borders,
                R.color.colorLoadTypeCrossBorders
            )
            else -> Unit
        }
    }

    @SuppressLint("DefaultLocale")
    private fun setLoadType(@StringRes text: Int?, @StringRes faIcon: Int, @ColorRes tint: Int) {
        with(loadTypeTextView) {
            setVisible()
            setText(getStringOrNull(text))
            setTextColor(ContextCompat.getColor(context, tint))
            // The icon uses the same tint resource as the text color, so both share one color.
            setFaIcon(faIcon, IconStyle.Solid, tint = tint)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setPriceUnit(priceUnit: String?) {

        // A null unit hides the whole pricing layout. That also hides a price already set, unless
        // setPrice runs afterwards with a value.
        if (priceUnit == null) {
            priceUnitTextView.clear()
            pricingLayout.setGone()
        } else {
            pricingLayout.setVisible()
            with(priceUnitTextView) {
                setVisible()
                text = priceUnit
            }
        }

    }

    internal fun setPrice(price: Double?) {

        if (price == null) {
            priceTextView.clear()
            pricingLayout.setGone()
        } else {
            pricingLayout.setVisible()
            with(priceTextView) {
                // Negative prices are clamped to zero, so -5.0 is shown as 0.
                val quantity = max(0.0, price) // Invalidity check
                setVisible()
                setFaIcon(R.string.fa_transaction_price, IconStyle.Solid)
                text = quantity.toCommaSeparatedString()
            }
        }

    }

    @SuppressLint("SetTextI18n")
    internal fun setNumberOfRequests(requests: Int?) {

        with(numberOfRequestsTextView) {
            if (requests == null) {
                setGone()
                clearText()
            } else {
                // Negative counts are clamped in the same way, so -3 is shown as 0.
                val quantity = max(0, requests) // Invalidity check
                setVisible()
                text = context.getString(R.string.number_of_requests, quantity.toCommaSeparatedString())
            }
        }
    }

    internal fun setReferenceId(reference: String?) {
        with(referenceIdTextView) {
            // A blank string such as "  " counts as missing, the same as null.
            if (reference.isNullOrBlank()) {
                setGone()
                clearText()
                // The container stays visible if the date is showing. A later setDate with a value
                // shows it again even when it was hidden here.
                if (dateTextView.visibility != View.VISIBLE) dateIdLayoutsContainer.setGone()
            } else {
                setVisible()
                dateIdLayoutsContainer.setVisible()
                // A "#" prefix is added only when it is absent, so "123" becomes "#123" and "#123"
                // stays unchanged.
                text = when (reference.startsWith("#")) {
                    true -> reference.localizeNumbers(context)
                    else -> "#${reference.localizeNumbers(context)}"
                }
            }
        }
    }

    internal fun setTransactionTypes(types: List<TransactionType>?) {
        // A null or empty list hides all five badges. A non-empty list only makes its listed
        // badges visible and never hides the others, so a badge shown by an earlier call stays
        // visible even when its type is no longer listed.
        if (types.isNullOrEmpty()) {
            bonusTransactionTextView.setGone()
            returnedTransactionTextView.setGone()
            confirmedTransactionTextView.setGone()
            unconfirmedTransactionTextView.setGone()
            recommendedTransactionTextView.setGone()
        } else {
            types.forEach { transactionType ->
                when (transactionType) {
                    TransactionType.HAS_BONUS -> bonusTransactionTextView.setVisible()
                    TransactionType.RETURNED -> returnedTransactionTextView.setVisible()
                    TransactionType.CONFIRMED -> confirmedTransactionTextView.setVisible()
                    TransactionType.UNCONFIRMED -> unconfirmedTransactionTextView.setVisible()
                    TransactionType.RECOMMENDED -> recommendedTransactionTextView.setVisible()
                }
            }
        }
    }

    internal fun setDate(isoTimestamp: String?) {
        with(dateTextView) {
            if (isoTimestamp.isNullOrBlank()) {
                clearText()
                setGone()
                // This mirrors setReferenceId: the shared container is hidden only when the
                // reference id is also not visible.
                if (referenceIdTextView.visibility != View.VISIBLE) dateIdLayoutsContainer.setGone()
            } else {
                setVisible()
                dateIdLayoutsContainer.setVisible()
                // A non-blank timestamp that does not match the parse pattern makes
                // SimpleDateFormat.parse throw ParseException, which propagates out of this call.
                text = formatDate(isoTimestamp, context.getDeviceLocal())
            }
        }
    }

    private fun formatDate(isoTimestamp: String, local: Locale): String? {
        val date: Date? = parseIsoDate(isoTimestamp)
        return date?.let { formatIsoDate(it, local) }
    }

    private fun parseIsoDate(isoTimestamp: String): Date? {
        // The timestamp is read as UTC. parse(String) needs only a leading match, so trailing text
        // such as fractional seconds or a zone suffix is ignored. A new formatter is built on
        // every call.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.parse(isoTimestamp)
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatIsoDate(isoDate: Date, local: Locale): String {
        // No time zone is set on this formatter, so the date is shown in the device's default
        // zone. For example, a timestamp at T23:30:00 UTC is displayed as the next calendar day in
        // a UTC+1 zone.
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", local)
        return simpleDateFormat.format(isoDate)
    }

    internal fun extractPrice(typedArray: TypedArray, block: (price: Double) -> Unit) {
        // If the attribute is absent the default 0F is used, so the callback always receives a
        // value and never null.
        block(typedArray.getFloat(R.styleable.TransactionView_price, 0F).toDouble())
    }

    internal fun extractLoadType(
        typedArray: TypedArray,
        block: (loadType: EnumTransactionType) -> Unit
    ) {
        // If the attribute is absent, the default 2 is passed to fromXmlEnumValue.
        block(EnumTransactionType.fromXmlEnumValue(typedArray.getInt(R.styleable.TransactionView_loadType, 2)))
    }

    internal fun extractNumberOfRequests(typedArray: TypedArray, block: (requests: Int?) -> Unit) {
        // Int.MIN_VALUE marks an absent attribute and is turned into null. An attribute explicitly
        // set to Int.MIN_VALUE is therefore also reported as null.
        val value = typedArray.getInt(R.styleable.TransactionView_numberOfRequests, Int.MIN_VALUE)
        block(if (value != Int.MIN_VALUE) value else null)
    }

}
