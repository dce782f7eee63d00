/*
 * Shows a list of StaticPaymentMethod entries to pick from and reports the tapped one through the
 * callback given at construction. ListAdapter diffs each submitted list with
 * StaticPaymentMethod.DIFF_UTIL, onCreateViewHolder inflates payment_methods_item, and
 * onBindViewHolder passes the element at that position to the holder, which fills the label and
 * icon from the method's resource ids.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.add

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticPaymentMethod
import kotlinx.android.synthetic.main.payment_methods_item.view.*

internal class AddPaymentMethodAdapter(private val callback: (StaticPaymentMethod) -> Unit) : ListAdapter<StaticPaymentMethod, AddPaymentMethodAdapter.AddPaymentMethodsViewHolder>(StaticPaymentMethod.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPaymentMethodsViewHolder =
        AddPaymentMethodsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_methods_item, parent, false))

    override fun onBindViewHolder(holder: AddPaymentMethodsViewHolder, position: Int) {
        // currentList is the list last submitted and diffed, so position indexes it directly.
        val model = currentList[position]
        holder.bind(model)
    }

    inner class AddPaymentMethodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: StaticPaymentMethod): StaticPaymentMethod {
            itemView.text_payment.text = itemView.context.getString(model.name)
            itemView.image_payment_icon.apply { setImageResource(model.icon) }
            // The listener is replaced on every bind, so a recycled row reports its current
            // method, not one it showed earlier.
            itemView.main_view.setOnClickListener { callback(model) }
            return model
        }
    }
}
