/*
 * Turns payment method screen state and models into named analytics events with property pairs,
 * passed through eventOf. Bank keys become bank names through the given bank list, and a key not
 * in that list gives an empty name.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.analytics

import com.evdezo.analytics.model.eventOf
import com.evdezo.transactions_api_module.ui.paymentmethods.StaticModel
import com.evdezo.transactions_api_module.ui.paymentmethods.main.MainPaymentMethodsViewState
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.response.PaymentMethod

/**
 * The analytics events of the payment method screens; each function only builds the event, the
 * caller tracks it.
 */
object PaymentMethodsEvents {

    fun viewPaymentMethodsEvent(state: MainPaymentMethodsViewState.Success) =
        eventOf("View Payment Methods", "Number Of Payment Methods" to state.list.size)

    fun clickAddPaymentMethodsEvent() = eventOf("Click Add Payment Method")

    fun viewSignupPaymentMethodsEvent() = eventOf("View Signup Payment Methods")

    fun skipPaymentMethodsEvent() = eventOf("Skip Signup Payment Methods")

    fun addPaymentEvent(paymentMethod: PaymentMethod, banks: List<StaticModel>, isRegistration: Boolean) =
        eventOf(
            "Add Payment Method",
            "Payment Method" to paymentMethod.paymentMethodKey,
            "Bank" to bankName(paymentMethod.paymentMethodDataFields.bankKey, banks),
            "Default" to paymentMethod.isDefault,
            "Registration" to isRegistration
        )

    /**
     * One property per changed field, as PaymentMethod.getDiff words it, with bank keys given as
     * bank names.
     */
    fun updatePaymentEvent(oldMethod: PaymentMethod, newMethod: PaymentMethod, banks: List<StaticModel>) =
        eventOf(
            "Update Payment Method",
            "Payment Method" to newMethod.paymentMethodKey,
            *oldMethod.getDiff(newMethod).map { (field, change) ->
                if (field == "bank")
                    // For the bank field, getDiff's wording is replaced by the two bank names read
                    // from the old and new methods, giving "from A to B". Every other field keeps
                    // getDiff's own text.
                    field to "from ${bankName(oldMethod.paymentMethodDataFields.bankKey, banks)} to ${bankName(newMethod.paymentMethodDataFields.bankKey, banks)}"
                else
                    field to change
            }.toTypedArray()
        )

    fun deletePaymentMethodsEvent(paymentMethod: PaymentMethod) =
        eventOf(
            "Delete Payment Method",
            "Payment Method" to paymentMethod.paymentMethodKey,
            "Default" to paymentMethod.isDefault
        )

    /**
     * Searches the list in order and the first match wins. A missing key or an empty list gives an
     * empty string rather than null, so the event still carries the property.
     */
    private fun bankName(bankKey: String, banks: List<StaticModel>): String =
        banks.firstOrNull { it.key == bankKey }?.name ?: ""
}
