/*
 * Shows saved payment methods as RecyclerView rows, diffed through PaymentMethod.DIFF_UTIL. Each
 * row looks up its static method by key for the label and icon. It names the bank by matching
 * bankKey against the list set through addBanksList. The default method gets a check mark and
 * colorAccent tint, the others black, and a tap passes the row's PaymentMethod to callback.
 * addBanksList only swaps the field, so rows already bound keep their old bank text until they are
 * bound again.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.getStaticMethodFromId
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod

import kotlinx.android.synthetic.main.payment_methods_main_item.view.*

class PaymentMethodAdapter(
    private val context: Context,
    internal val callback: (PaymentMethod) -> Unit
) :
    ListAdapter<PaymentMethod, PaymentMethodAdapter.PaymentMethodsViewHolder>(PaymentMethod.DIFF_UTIL) {

    // Starts empty, so every bank name resolves to empty text until addBanksList is called.
    private var banks = listOf<StaticModel>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodsViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_methods_main_item, parent, false)

        return PaymentMethodsViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentMethodsViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class PaymentMethodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rows whose paymentMethodKey has no static method are shown with empty text and no icon,
         * and a tap on them does nothing, since the callback needs the static method.
         */
        fun bind(model: PaymentMethod) =
            getStaticMethodFromId(model.paymentMethodKey)?.apply {

                // The first bank whose key equals the row's bankKey gives the name. No match, or
                // an empty banks list, gives an empty string.
                val bankName = banks.firstOrNull { bank ->
                    bank.key == model.paymentMethodDataFields.bankKey
                }?.name ?: ""

                itemView.text_payment.text = context.getString(name)
                // For bank B and account 42 this gives "B - 42". With no bank name the dash is
                // dropped but both spaces remain, giving "  42".
                itemView.text_payment_info.text = "$bankName ${if (bankName.isNotEmpty()) "-" else ""} ${model.paymentMethodDataFields.accountNumber}"
                itemView.image_payment_icon.setImageResource(icon)

                // Text colour, icon tint and check visibility are set in both branches because
                // rows are recycled. Otherwise a row once shown as default would keep the accent
                // look for another method.
                if (model.isDefault) {
                    itemView.image_check.visibility = VISIBLE
                    itemView.image_check.changeImageIconColor(R.color.colorAccent)
                    itemView.text_payment.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.colorAccent, null
                        )
                    )
                    itemView.image_payment_icon.changeImageIconColor(R.color.colorAccent)
                } else {
                    itemView.image_check.visibility = INVISIBLE
                    itemView.text_payment.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.black, null
                        )
                    )
                    itemView.image_payment_icon.changeImageIconColor(R.color.black)
                }

                // The listener captures this model, so a recycled row reports the method it is
                // bound to now.
                itemView.main_view.setOnClickListener {
                    callback(model)
                }
            } ?: run {
                // Every field is cleared, including the listener, so nothing from the row's
                // previous binding shows through.
                itemView.text_payment.text = ""
                itemView.text_payment_info.text = ""
                itemView.image_payment_icon.setImageDrawable(null)
                itemView.image_check.visibility = INVISIBLE
                itemView.main_view.setOnClickListener(null)
                null
            }
    }

    private fun ImageView.changeImageIconColor(
        @ColorRes color: Int
    ) {
        // mutate gives this view's drawable its own state, so the tint does not spread to other
        // views that share the resource. A null drawable is skipped.
        drawable?.mutate()?.run {
            DrawableCompat.setTint(DrawableCompat.wrap(this), ContextCompat.getColor(this@PaymentMethodAdapter.context, color))
        }
    }

    companion object {
        /**
         * Unlike bind, this always includes the dash, and a missing bank prints as "null", as in
         * "null - 42".
         */
        fun getPaymentInfo(model: PaymentMethod, banks : List<StaticModel>): String {
            val bank = banks.firstOrNull { bank ->
                bank.key == model.paymentMethodDataFields.bankKey
            }
            return "${bank?.name } - ${model.paymentMethodDataFields.accountNumber}"
        }
    }

    fun addBanksList(banks : List<StaticModel>) {
        this.banks = banks
    }
}
