/*
 * Shows the saved payment methods in a list and opens the add form or the edit form for them.
 * onCreateView reads appName from the arguments. The lazily built view model needs appName, so the
 * view model must not be used before then. onViewCreated wires the list taps and the add button to
 * navigation. onStart subscribes to the view model's state stream and passes each state to render,
 * and onStop clears that subscription so states only arrive while the fragment is started.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evdezo.analytics.AnalyticsExt
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.ui.paymentmethods.getStaticMethodFromId
import com.evdezo.transactions_api_module.ui.paymentmethods.add.AddPaymentViewModelFactory
import com.evdezo.transactions_api_module.ui.paymentmethods.analytics.PaymentMethodsEvents
import com.evdezo.transactions_api_module.ui.paymentmethods.main.MainPaymentMethodsViewState.Failure
import com.evdezo.transactions_api_module.ui.paymentmethods.main.MainPaymentMethodsViewState.LOADING
import com.evdezo.transactions_api_module.ui.paymentmethods.main.MainPaymentMethodsViewState.Success
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.NetworkInjections
import com.evdezo.transactions_api_module.utils.showMessage
import io.reactivex.disposables.CompositeDisposable

class PaymentMethodsFragment : Fragment() {

    /**
     * Assigned in onViewCreated and used by render, which can only run after onStart.
     */
    private lateinit var adapter: PaymentMethodAdapter

    /**
     * Set only when arguments are present; if it was never set, reading it throws.
     */
    private lateinit var appName: EnumAppName

    /**
     * clear() rather than dispose() is used in onStop, so this same container can accept new
     * subscriptions on the next onStart.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The factory lambda runs on first access, from onStart, by which point appName has been read
     * from the arguments.
     */
    private val viewModel: PaymentMethodViewModel by viewModels {
        val prefHelper = BaseModelPreferenceHelper(requireContext(), appName)
        AddPaymentViewModelFactory(
            NetworkInjections.provideRepository(prefHelper, requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            val fragmentArgs: PaymentMethodsFragmentArgs =
                PaymentMethodsFragmentArgs.fromBundle(it)
            this.appName = fragmentArgs.appname
        }
        // Inflate with the module's Material theme
        val contextThemeWrapper: Context =
            ContextThemeWrapper(activity, R.style.AppTheme_Material)
        // Cloning the inflater with the themed context makes the inflated views use the module's
        // Material theme instead of the host activity's theme.
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.payment_methods_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // A tap looks up the static descriptor for the item's key and opens the form titled with
        // that descriptor's string resource.
        adapter = PaymentMethodAdapter(context) { paymentMethod ->
            val staticPaymentMethod =
                getStaticMethodFromId(paymentMethod.paymentMethodKey)!!
            val direction =
                PaymentMethodsFragmentDirections.actionPaymentMethodsFragmentToFormPaymentMethodsFragment(
                    staticPaymentMethod,
                    null,
                    appName,
                    getString(staticPaymentMethod.name)
                )
            // Attaching the tapped saved item lets the form open for that existing method.
            direction.setPaymentMethod(paymentMethod)
            findNavController().navigate(direction)
        }

        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_payment_methods)
        recycler.adapter = adapter

        val fabAddPayment = requireView().findViewById<FloatingActionButton>(R.id.fab_add_payment)
        // The analytics event is logged before navigating to the add screen, which also receives
        // appName.
        fabAddPayment.setOnClickListener {
            AnalyticsExt.trackEvent(PaymentMethodsEvents.clickAddPaymentMethodsEvent())
            findNavController().navigate(
                PaymentMethodsFragmentDirections.actionPaymentMethodsFragmentToAddPaymentMethodsFragment(
                    appName
                )
            )
        }
    }

    private fun render(viewState: MainPaymentMethodsViewState) {
        // The shimmer is shown only while loading, and its animation is started or stopped to
        // match.
        requireView().findViewById<ShimmerFrameLayout>(R.id.loading_shimmer)?.isVisible =
            viewState is LOADING
        if (viewState is LOADING) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.loading_shimmer)?.startShimmer()
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.loading_shimmer)?.stopShimmer()
        }
        // Loading needs nothing beyond the shimmer handling above.
        when (viewState) {
            is Success -> {
                // With zero items the empty-state group is shown; with one or more items it is
                // hidden.
                requireView().findViewById<Group>(R.id.group_empty_state).visibility =
                    if (viewState.list.isEmpty()) View.VISIBLE else View.GONE
                // The bank list is handed to the adapter before the new item list is submitted.
                adapter.addBanksList(viewState.bankList)
                adapter.submitList(viewState.list)
            }
            is Failure -> {
                // The error's stack trace is printed to the log, and its message is shown to the
                // user.
                viewState.error?.printStackTrace()
                showMessage(viewState.error!!.message)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        compositeDisposable.add(viewModel.states().subscribe {
            render(it)
        })
    }

    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }


}
