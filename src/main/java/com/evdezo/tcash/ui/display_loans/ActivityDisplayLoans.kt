/*
 * Shows the loans for a list of borrower keys. onCreate reads the intent extras, which also starts
 * Mixpanel, then observes the view model and asks it to load loans for those keys. Each state
 * update toggles the loading shimmer and stores the locale and account key. Once loading ends with
 * a list, it switches between the empty state and the list, submits the loans and logs a view
 * event. Tapping a loan opens its details and logs the click with its position.
 */
package com.evdezo.tcash.ui.display_loans

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.tcash.R
import com.evdezo.tcash.analytics.Events
import com.evdezo.tcash.ui.base.ActivityBaseTCash
import com.evdezo.tcash.utils.NavigationHelperTCash

import kotlinx.android.synthetic.main.activity_display_loans.*
import kotlinx.android.synthetic.main.content_activity_display_loans.*

class ActivityDisplayLoans : ActivityBaseTCash() {
    private lateinit var mixpanelToken: String
    private lateinit var enumAppName: EnumAppName
    // Created lazily on first access, which happens in initializeObservers after getExtras has set
    // enumAppName. Touching it earlier would throw, because enumAppName is lateinit.
    private val viewModel: DisplayLoansViewModel by viewModels {
        DisplayLoansInjection.inject(this, enumAppName).let { DisplayLoansViewModelFactory(it) }
    }
    private lateinit var currentEnumLocale: EnumLocale
    private lateinit var borrowersKeysList: ArrayList<String>
    private lateinit var currentAccountKey: String
    // Built on first use, which happens only after a state with a loans list arrives, so
    // currentEnumLocale is already set. Creating it also attaches it to recycler_view. The locale
    // captured at that moment stays fixed even if later states carry another one.
    private val displayLoansAdapter: DisplayLoansAdapter by lazy {
        DisplayLoansAdapter(this, currentEnumLocale) { loanModel, indexOfLoanItem ->
            NavigationHelperTCash().navigateToLoanDetails(this, loanModel, enumAppName, mixpanelToken)
            Events.logClickOnViewLoans(currentAccountKey, loanModel.number, indexOfLoanItem, loanModel.remainingAmount)
        }.apply {
            recycler_view.adapter = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_loans)
        setSupportActionBar(toolbar_main)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.loans)
        // Must run before initializeObservers and getLoans, which depend on the extras. It must
        // also run before onResume, so that Mixpanel is ready for the base class timer.
        getExtras()
        initializeObservers()
        viewModel.getLoans(borrowersKeysList)
    }

    // Non-null, so the base class starts and stops this timer on each resume and stop.
    override fun getScreenTimerEvent(): String = "Time on Display Loans Page"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getExtras() {
        // Every extra is required; a missing key fails here with a NullPointerException from !!.
        borrowersKeysList = intent.extras?.getStringArrayList("BorrowersListKeys")!!
        enumAppName = intent.extras?.getParcelable("enumAppName")!!
        mixpanelToken = intent.extras?.getString("MixpanelToken")!!
        initializeMixpanel(mixpanelToken)
    }

    private fun initializeObservers() {
        viewModel.viewState.observe(this, Observer { viewState ->
            loading_shimmer.isVisible = viewState.isLoading
            if (viewState.isLoading)
                loading_shimmer.startShimmer()
            else
                loading_shimmer.stopShimmer()
            currentEnumLocale = viewState.enumLocale
            currentAccountKey = viewState.accountKey
            // States that are still loading only change the shimmer and the stored locale and key.
            // The list and analytics update only after a finished load with a non-null list.
            if (!viewState.isLoading && viewState.loansList != null) {
                controlVisibility(viewState.isEmptyList)
                displayLoansAdapter.submitList(viewState.loansList)
                Events.logViewLoans(viewState.accountKey, viewState.loansList.toString(), viewState.loansList.size)
            }
        })
    }

    // Shows exactly one of the empty-state layout and the list.
    private fun controlVisibility(isShowEmptyList: Boolean) {
        ll_empty_state.isVisible = isShowEmptyList
        recycler_view.isVisible = !isShowEmptyList
    }
}
