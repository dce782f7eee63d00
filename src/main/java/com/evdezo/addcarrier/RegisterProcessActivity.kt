/*
 * Runs a registration flow inside a navigation host fragment and ties a stepper view to its
 * NavController. Step states emitted by the view model move the flow between screens. The
 * navigation graph and the stepper menu are both chosen from the app name read from the intent, so
 * the two must list the same steps. The app name and token extras are passed into the graph's
 * start arguments and into every emitted step. Back and up presses are both routed through
 * onSupportNavigateUp, which decides for each destination whether to leave, step back or stay.
 */
package com.evdezo.addcarrier

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.evdezo.addcarrier.components.stepper.StepperNavListener
import com.evdezo.base_module.navigation.Navigator
import com.evdezo.base_module.navigation.Target
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.transactions_api_module.register.RegisterProcessViewModel
import com.evdezo.transactions_api_module.register.RegisterProcessViewModelFactory
import com.evdezo.transactions_api_module.register.StepsViewState
import kotlinx.android.synthetic.main.activity_register_process.*
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RegisterProcessActivity : AppCompatActivity(), StepperNavListener {

    private val appName by lazy {
        // The !! throws on first access if the launching intent lacks this extra, and that first
        // access happens in initViews.
        intent.extras?.getParcelable<EnumAppName>("ENUM_APPNAME")!!
    }
    val preferenceHelper: BaseModelPreferenceHelper by lazy {
        BaseModelPreferenceHelper(this, appName)
    }
    private val mixpanelToken: String by lazy {
        // Like appName, this throws when first read if the intent has no such string extra.
        intent.extras?.getString("MIX_PANEL_TOKEN_KEY")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_process)
        // Must run after setContentView, since it reads toolbar_main and stepper from the inflated
        // layout.
        initViews()
        observeStepsStates()
    }

    /**
     * Created on first use in observeStepsStates, and keyed to this activity so it survives
     * configuration changes.
     */
    private val viewModel: RegisterProcessViewModel by lazy {
        ViewModelProvider(
            this,
            RegisterProcessViewModelFactory(
                appName
            )
        ).get(
            RegisterProcessViewModel::class.java
        )
    }


    private fun initViews() {
        setSupportActionBar(toolbar_main)
        findNavControllerFromFragmentContainer().apply {
            // The Carrier app uses register_process_nav, and any other app name uses
            // register_add_carrier_nav.
            setGraph(
                if (appName == EnumAppName.Carrier) R.xml.register_process_nav else R.xml.register_add_carrier_nav,
                bundleOf().apply {
                    putParcelable("ENUM_APPNAME", appName)
                    putString("MIX_PANEL_TOKEN_KEY", mixpanelToken)
                    putString("mobile_number", intent.extras?.getString("mobile_number"))
                    putString("otpModel", intent.extras?.getString("otpModel"))
                }
            )
        }.also { controller ->
            setupActionBarWithNavController(controller)
        }
        // Runs after setGraph, so the stepper binds to a controller that already has its graph.
        setupGraphWithStepper()
        findNavControllerFromFragmentContainer().addOnDestinationChangedListener { _, destination, _ ->
            val id = destination.id
            stepper.visibility = View.VISIBLE
            tv_brief.visibility = View.VISIBLE
            // The up arrow is hidden on the upload documents and load preferences steps and shown
            // everywhere else, while the stepper and brief are made visible on every change.
            if (id == R.id.register_upload_documents || id == R.id.loadPreferencesFragment) {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            } else {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

    }

    /**
     * Leaves the activity from the carrier info step, otherwise navigates up within the flow.
     */
    override fun onBackPressed() {
        // Only the carrier info step falls through to the default back behaviour, which leaves the
        // activity. Every other destination goes through onSupportNavigateUp.
        if (findNavControllerFromFragmentContainer().currentDestination?.id != null && findNavControllerFromFragmentContainer().currentDestination?.id == R.id.carrierInfoFragment) {
            super.onBackPressed()
        } else {
            onSupportNavigateUp()
        }

    }

    private fun setupGraphWithStepper() {
        stepper.apply {
            setMenuId(
                if (appName == EnumAppName.Carrier)
                    R.menu.register_process_menu else R.menu.register_add_carrier_menu
            )
            // Makes this activity the receiver of the stepper's navigation callbacks.
            stepperNavListener = this@RegisterProcessActivity
            setupWithNavController(
                findNavControllerFromFragmentContainer()
            )
        }
    }


    private fun observeStepsStates() {
        viewModel.apply {
            // drop(0) skips no values, so every emitted state reaches onEach.
            registrationStepsViewState.drop(0).onEach {
                // apply changes the state's own bundle in place, so the target fragment receives
                // the app name and token.
                val args = it.args.apply {
                    putParcelable("ENUM_APPNAME", appName)
                    putString("MIX_PANEL_TOKEN_KEY", mixpanelToken)
                }
                // A brief of -1 leaves the current brief text unchanged.
                if (it.brief != -1) tv_brief.text = getString(
                    it.brief
                )
                when (it) {
                    is StepsViewState.VehicleInfo -> {
                        findNavControllerFromFragmentContainer().navigate(
                            R.id.action_carrierInfoFragment_to_vehicleInfoFragment,
                            args
                        )

                    }
                    is StepsViewState.UploadDocuments -> {
                        findNavControllerFromFragmentContainer().navigate(
                            R.id.actionRegisterVehicleInfoToFragmentUploadDocuments,
                            args
                        )
                    }
                    is StepsViewState.LoadPreferences -> {
                        findNavControllerFromFragmentContainer().navigate(
                            R.id.loadPreferencesFragment,
                            args
                        )
                    }
                    // This branch matches AddPaymentMethod by equality rather than by type.
                    StepsViewState.AddPaymentMethod -> {
                        findNavControllerFromFragmentContainer().navigate(
                            R.id.register_add_payment,
                            args
                        )
                    }
                    is StepsViewState.FormPaymentMethodStep -> {
                        // The form payment step advances through the stepper instead of by a
                        // navigation id.
                        stepper.goToNextStep(args)
                    }
                }
            }.launchIn(lifecycleScope)
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavControllerFromFragmentContainer()
        when (navController.currentDestination?.id) {
            R.id.carrierInfoFragment -> {
                // From this destination onBackPressed calls the default handler, so the activity
                // is left without looping back here.
                onBackPressed()

            }
            R.id.register_upload_documents -> {
                if (appName == EnumAppName.Carrier) {
                    // Up from upload documents leaves the flow, going to Splash for Carrier or to
                    // CarrierList otherwise.
                    Navigator.assistedNavigation(this, Target.Splash)
                } else {
                    Navigator.assistedNavigation(this, Target.CarrierList)
                }
            }
            R.id.vehicleInfoFragment -> {
                // Goes to carrier info through a forward action, rebuilding its arguments from the
                // intent extras the same way initViews does.
                navController.navigate(
                    R.id.action_vehicleInfoFragment_to_carrierInfoFragment,
                    bundleOf().apply {
                        putParcelable("ENUM_APPNAME", appName)
                        putString("MIX_PANEL_TOKEN_KEY", mixpanelToken)
                        putString("mobile_number", intent.extras?.getString("mobile_number"))
                        putString("otpModel", intent.extras?.getString("otpModel"))
                    }
                )
            }

            R.id.loadPreferencesFragment -> {
                // stays on this step
            }
            R.id.register_form_payment -> {
                // Up from the payment form is handed to the view model instead of the
                // NavController.
                viewModel.documentsUploaded()
            }
            R.id.register_add_payment -> {
                // Pops back to upload documents and removes it too, because inclusive is true.
                navController.popBackStack(R.id.register_upload_documents, true)
            }
            else -> {
                // Falls back to the activity default when the controller has nothing to pop.
                return navController.navigateUp() || super.onSupportNavigateUp()
            }
        }
        return true
    }


    /**
     * Finds the nav controller from the fragment container.
     */
    private fun findNavControllerFromFragmentContainer(): NavController {

        // The cast throws if frame_stepper does not hold a NavHostFragment. The lookup runs again
        // on every call.
        val navHostFragment =
            supportFragmentManager.findFragmentById(
                R.id.frame_stepper
            ) as NavHostFragment
        return navHostFragment.navController
    }


}
