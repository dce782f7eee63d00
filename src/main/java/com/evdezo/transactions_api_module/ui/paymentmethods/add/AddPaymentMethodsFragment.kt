/*
 * Shows the payment method types a user can add, and sends a tap either to the shared registration
 * flow or to the form screen. onCreateView reads the app name and registration mode from the
 * arguments. This has to happen before onViewCreated, because the view model factory and the tap
 * handler both read those values. The view model gets one InitEvent with the registration flag,
 * and every list it emits is passed to the adapter. That subscription is held in a
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.analytics.AnalyticsExt
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.register.RegisterProcessViewModel
import com.evdezo.transactions_api_module.register.RegisterProcessViewModelFactory
import com.evdezo.transactions_api_module.ui.paymentmethods.analytics.PaymentMethodsEvents
import com.evdezo.transactions_api_module.ui.paymentmethods.main.PaymentMethodsFragmentArgs
import com.evdezo.transactions_api_module.ui.paymentmethods.remote.NetworkInjections
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class AddPaymentMethodsFragment : Fragment() {

    private lateinit var adapter: AddPaymentMethodAdapter

    /**
     * The factory lambda runs on the first access of viewModel, which is in onViewCreated, so
     * appName must already be set from the arguments by then.
     */
    private val viewModel: AddPaymentMethodViewModel by viewModels {
        val repository = NetworkInjections.provideRepository(
            BaseModelPreferenceHelper(requireContext(), appName),
            requireContext()
        )
        AddPaymentViewModelFactory(repository)
    }

    private val compositeDisposable = CompositeDisposable()
    private lateinit var appName: EnumAppName
    /**
     * Scoped to the activity, so any screen in the same activity that asks for it gets this same
     * instance. It stays null without arguments, and the ?. calls on it then do nothing.
     */
    private var registerProcessViewModel: RegisterProcessViewModel? = null
    private var isRegistration: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            val args = PaymentMethodsFragmentArgs.fromBundle(it)
            appName = args.appname
            // Read straight from the bundle rather than from the generated args; a missing key
            // gives false.
            val isRegistration = arguments?.getBoolean("Registration") ?: false
            this.isRegistration = isRegistration


            registerProcessViewModel = ViewModelProvider(
                requireActivity(),
                RegisterProcessViewModelFactory(appName)
            ).get(RegisterProcessViewModel::class.java)

        }

        // The inflater is cloned onto a themed context, so the layout always inflates with the
        // Material app theme, whatever the host activity's theme is.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme_Material)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        return localInflater.inflate(R.layout.add_payment_methods_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends a single InitEvent that passes the registration mode on to the view model.
        viewModel.processEvents(
            Observable.just(
                AddPaymentMethodViewModel.InitEvent(
                    isRegistration
                )
            )
        )

        // item.name is a string resource, so the same resolved name goes either to the shared
        // registration view model or, outside registration, into the navigation to the form along
        // with the item and appName.
        adapter = AddPaymentMethodAdapter { item ->
            (if (isRegistration) {
               registerProcessViewModel?.paymentMethodSelected(item, getString(item.name))
            } else {
                findNavController().navigate(
                    AddPaymentMethodsFragmentDirections.actionAddPaymentMethodsFragmentToFormPaymentMethodsFragment(
                        item,
                        appName,
                        getString(item.name)
                    )
                )
            })


        }

        // The skip link is visible only during registration.
        requireView().findViewById<TextView>(R.id.tv_skip).isVisible = isRegistration
        requireView().findViewById<TextView>(R.id.tv_skip).setOnClickListener {

            // The event is tracked before the shared view model is told about the skip.
            AnalyticsExt.trackEvent(PaymentMethodsEvents.skipPaymentMethodsEvent())

            registerProcessViewModel?.paymentMethodSkipped()
        }


        requireView().findViewById<RecyclerView>(R.id.recycler_payment_methods).adapter = adapter

        // Each emitted state replaces the adapter's whole list.
        compositeDisposable.add(
            viewModel.states()
                .subscribe(adapter::submitList)
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the state subscription when the fragment is destroyed.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, but only in registration mode.
        if (isRegistration) {
            AnalyticsExt.trackEvent(PaymentMethodsEvents.viewSignupPaymentMethodsEvent())
        }
    }
}
