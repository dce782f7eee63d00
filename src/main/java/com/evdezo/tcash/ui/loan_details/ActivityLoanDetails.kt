/*
 * Shows one loan's details: overall totals and paid/remaining bars come from the loan passed in
 * the launching intent, while the selected period's monthly installment, load targets and
 * installment list come from a view model's state. onCreate reads the intent extras first, because
 * the lazily built view model and the toolbar both read loanModel and enumAppName, and only then
 * subscribes to the view state. Each emitted state redraws the screen: locale, currency, arrow
 * enabling, a shimmer while loading, and the per-period figures. The arrows ask the view model for
 * the previous or next period, and the answer returns as a new state. Tapping an installment or
 * the request-more-loads button logs an analytics event and then navigates.
 */
package com.evdezo.tcash.ui.loan_details

import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.evdezo.base_module.navigation.Navigator
import com.evdezo.base_module.navigation.Target
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesDates
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.tcash.R
import com.evdezo.tcash.analytics.Events
import com.evdezo.tcash.enums.EnumLoanType
import com.evdezo.tcash.models.InstallmentModel
import com.evdezo.tcash.models.LoanModel
import com.evdezo.tcash.ui.base.ActivityBaseTCash
import com.evdezo.tcash.utils.UtilitiesTCash
import kotlinx.android.synthetic.main.content_activity_loan_details.*
import kotlinx.android.synthetic.main.layout_loan_details_periods.*
import kotlinx.android.synthetic.main.layout_monthly_installment_required.*
import kotlinx.android.synthetic.main.layout_monthly_installments_list.*
import kotlinx.android.synthetic.main.layout_monthly_loads_required.*
import kotlinx.android.synthetic.main.layout_progress.*
import kotlinx.android.synthetic.main.layout_toolbar_loan_details.*
import java.util.Date

class ActivityLoanDetails : ActivityBaseTCash() {

    /**
     * Set in getExtras and read when the view model is first created, so it must be assigned
     * before viewModel is touched.
     */
    private lateinit var enumAppName: EnumAppName
    /**
     * Starts as the Egypt currency and is overwritten by each view state; the installment adapter
     * keeps whatever value this holds when it is built.
     */
    var currencyResource = R.string.currency_egypt
    private lateinit var loanModel: LoanModel
    /**
     * Assigned only when a state carrying a loan is shown; both click handlers read it, so they
     * assume such a state has already arrived.
     */
    private lateinit var accountKey: String
    private lateinit var currentEnumLocale: EnumLocale

    /**
     * The factory runs on first access, in initializeObservers, and uses the intent's loan and app
     * name; touching viewModel before getExtras would throw on the uninitialized lateinit fields.
     */
    private val viewModel: LoanDetailsViewModel by viewModels {
        LoanDetailsViewModelFactory(LoanDetailsInjection.inject(this, enumAppName), loanModel)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loan_details)
        setSupportActionBar(findViewById(R.id.toolbar_main))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Must run before initializeObservers, which creates the view model from the extras read
        // here.
        getExtras()
        initializeObservers()
        setClickListeners()
        setFontAwesome()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is the up arrow enabled just above, and it behaves like the back
            // button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun getScreenTimerEvent(): String {
        return "Time on Loan Details Page"
    }

    /**
     * Built once, on the first non-empty installment list, so it captures currentEnumLocale and
     * currencyResource as they are then; later changes to either do not reach it. Because the
     * block runs only once, the divider is added only once.
     */
    private val installmentsAdapter: InstallmentsAdapter by lazy {
        val adapter =
            InstallmentsAdapter(this, currentEnumLocale, currencyResource) { installmentModel: InstallmentModel, position: Int ->
                Navigator.assistedNavigation(
                    this,
                    Target.ShipmentDetailsMyLoads(installmentModel.transactionKey),
                    false
                )
                // The loan figures logged here come from the intent's loanModel, not from the
                // period state, together with the installment tapped and its row position.
                Events.logClickOnViewTCashLoad(
                    loanModel.number,
                    loanModel.remainingAmount,
                    loanModel.remainingLoadsInRange,
                    installmentModel.installmentNumber,
                    installmentModel.installmentValue,
                    installmentModel.completionDate.toString(),
                    accountKey,
                    position
                )
            }
        this.recycler_view.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        this.recycler_view.adapter = adapter
        adapter
    }


    private fun initializeObservers() {

        // Every emission redraws the whole screen, so the steps below depend on the fields set at
        // the top of the block.
        viewModel.viewState.observe(this, Observer { state ->
            this.currentEnumLocale = state.enumLocale
            // The installment rows take the country's currency too (read when their adapter is built).
            this.currencyResource = state.currencyResource

            fillTotalLoanDetails(state.enumLocale)

            this.fa_previous_arrow.isEnabled = state.isPreviousPeriodEnabled
            this.fa_next_arrow.isEnabled = state.isNextPeriodEnabled

            // Must come after currentEnumLocale is assigned above, because fillToolbar reads that
            // lateinit field.
            fillToolbar()

            // When either date is missing, the period label keeps its previous text.
            if (state.startDate != null && state.endDate != null)
                fillLoanPeriods(state.startDate, state.endDate, state.enumLocale)

            // Shimmer appears only while the first data for a period is loading; a reload over
            // data already shown skips it. Disabling the arrows here overrides the values set
            // above, so the user cannot change period mid-load.
            if (state.isLoading && !state.isLoanDetailsAvailable) {
                this.fa_previous_arrow.isEnabled = false
                this.fa_next_arrow.isEnabled = false
                this.cl_monthly_views.visibility = GONE
                this.loading_shimmer.visibility = VISIBLE
                this.loading_shimmer.startShimmer()

            } else {
                this.cl_monthly_views.visibility = if (state.isLoanDetailsAvailable) VISIBLE else GONE
                this.loading_shimmer.visibility = GONE
                this.loading_shimmer.stopShimmer()
                // A null loan leaves the previous monthly figures in place; their container is
                // already hidden when no details are available.
                state.loanModel?.let {
                    fillMonthlyInstallment(it, state.enumLocale, state.currencyResource)
                    fillMonthlyLoads(it, state.enumLocale)
                    if (state.loanModel.installmentsList.isNullOrEmpty())
                        this.l_monthly_installments.visibility = GONE
                    else {
                        this.l_monthly_installments.visibility = VISIBLE
                        installmentsAdapter.submitList(state.loanModel.installmentsList)
                    }
                    this.accountKey = state.accountKey
                    // Logged again on every emission that reaches this point, with the period
                    // written as "start - end".
                    Events.logViewLoanDetails(
                        state.accountKey,
                        state.loanModel.number,
                        state.loanModel.remainingAmount,
                        state.loanModel.remainingLoadsInRange,
                        "${state.startDate} - ${state.endDate}"
                    )
                }
            }
            // Runs in both branches, so the button's visibility follows the state even while
            // loading.
            this.l_request_more_loads.visibility =
                if (state.canEnableMoreLoadsButton) VISIBLE else GONE
        })
    }

    private fun setClickListeners() {
        // false asks for the previous period and true for the next; the result arrives through the
        // observer as a new state.
        this.fa_previous_arrow.setOnClickListener { viewModel.getPeriods(false) }
        this.fa_next_arrow.setOnClickListener { viewModel.getPeriods(true) }
        this.fl_request_more_loads.setOnClickListener {
            Events.logClickORequestMoreTCashLoads(
                loanModel.number,
                loanModel.remainingAmount,
                loanModel.remainingLoadsInRange,
                accountKey
            )
            Navigator.assistedNavigation(this, Target.MarketPlace)
        }

    }

    private fun getExtras() {
        // Each !! throws if the extra is missing, so the screen cannot open without a loan, an app
        // name and a Mixpanel token.
        this.loanModel = intent.extras?.getParcelable<LoanModel>("LoanModel")!!
        this.enumAppName = intent.extras?.getParcelable<EnumAppName>("enumAppName")!!
        val mixpanelToken = intent.extras?.getString("MixpanelToken")!!
        initializeMixpanel(mixpanelToken)
    }

    private fun fillToolbar(){
        this.tv_toolbar_loan_type.text = getString(EnumLoanType.loanStringResource(this.loanModel.loanType))
        // The loan number's digits are converted for the current locale before being placed in the
        // string template.
        this.tv_toolbar_loan_number.text = getString(R.string.loan_number,Utilities.convertNumbersToArabic(this.loanModel.number,currentEnumLocale))
    }

    private fun setFontAwesome() {
        UtilitiesText.useFontAwesome(
            this,
            this.fa_previous_arrow,
            EnumFontType.Regular
        )
        UtilitiesText.useFontAwesome(
            this,
            this.fa_next_arrow,
            EnumFontType.Regular
        )
    }

    private fun fillTotalLoanDetails(enumLocale: EnumLocale) {
        // toInt drops any fraction of the total before the digits are localised, so 1234.9 is
        // shown as 1234.
        this.tv_total_loan_value.text =
            Utilities.convertNumbersToArabic(this.loanModel.totalAmount.toInt().toString(), enumLocale)
        // The period selects the plural form and also fills the number placeholder, so a 1-month
        // loan and a 12-month loan get different wording.
        this.tv_total_loan_period.text =
            this.resources.getQuantityString(
                R.plurals.loan_months_plural,
                this.loanModel.period,
                this.loanModel.period
            )
        this.tv_start_end_dates.text = getString(
            R.string.loan_start_end_date,
            UtilitiesDates.formatDateToDateWithMonth(
                this.loanModel.startDate,
                enumLocale
            ), UtilitiesDates.formatDateToDateWithMonth(this.loanModel.endDate, enumLocale)
        )

        this.tv_completed_text.visibility = VISIBLE
        this.tv_completed_text.text = getString(R.string.total_paid)
        this.tv_remaining_text.visibility = VISIBLE
        this.tv_remaining_text.text = getString(R.string.total_remaining)

        // The weight sum is the loan total, so a child weighted by the paid amount takes that
        // share of the row: with a total of 1000 and 400 paid, it fills 40%.
        this.ll_progress.weightSum = this.loanModel.totalAmount.toFloat()
        UtilitiesTCash().controlChartWeightTextViews(
            this.tv_completed_value, this.tv_completed_progress,
            loanModel.paidAmount.toInt(),
            enumLocale
        )
        UtilitiesTCash().controlChartWeightTextViews(
            this.tv_remaining_value, this.tv_remaining_progress,
            loanModel.remainingAmount.toInt(),
            enumLocale
        )

    }

    private fun fillLoanPeriods(startDate: Date, endDate: Date, enumLocale: EnumLocale) {
        // Shows the selected period's own dates, which are separate from the whole loan's dates in
        // fillTotalLoanDetails.
        this.tv_period_selected.text = getString(
            R.string.loan_start_end_date,
            UtilitiesDates.formatDateToDateWithMonth(
                startDate, enumLocale
            ), UtilitiesDates.formatDateToDateWithMonth(endDate, enumLocale)
        )
    }

    /**
     * Takes the state's loan and currency rather than the activity's fields, so the figures follow
     * the selected period.
     */
    private fun fillMonthlyInstallment(loanModel: LoanModel, enumLocale: EnumLocale, currencyResource: Int){
        this.tv_monthly_installment.text =
            Utilities.convertNumbersToArabic(loanModel.monthlyInstallmentVal.toInt().toString(), enumLocale)
        this.tv_currency.text = getString(currencyResource)
        // The bar's scale is the monthly installment value, with the paid and remaining
        // installment amounts for the period filling it.
        this.ll_monthly_installment_progress.weightSum = loanModel.monthlyInstallmentVal.toFloat()
        UtilitiesTCash().controlChartWeightTextViews(
            this.tv_completed_installment_value, this.tv_completed_installment_progress,
            loanModel.paidInstallmentsInRange.toInt(),
            enumLocale
        )
        UtilitiesTCash().controlChartWeightTextViews(
            this.tv_remaining_installment_value, this.tv_remaining_installment_progress,
            loanModel.remainingInstallmentsInRange.toInt(),
            enumLocale
        )
    }

    private fun fillMonthlyLoads(loanModel: LoanModel, enumLocale: EnumLocale){
        this.tv_monthly_loads.text =
            Utilities.convertNumbersToArabic(loanModel.targetedLoadsWithinRange.toString(), enumLocale)
        // The bar's scale is the target number of loads for the period, so fulfilled and remaining
        // loads are drawn as shares of that target.
        this.ll_monthly_loads_progress.weightSum = loanModel.targetedLoadsWithinRange.toFloat()
        UtilitiesTCash().controlChartWeightTextViews(
            this.tv_completed_loads_value, this.tv_completed_loads_progress,
            loanModel.fulfilledLoadsInRange,
            enumLocale
        )
        UtilitiesTCash().controlChartWeightTextViews(
            this.tv_remaining_loads_value, this.tv_remaining_loads_progress,
            loanModel.remainingLoadsInRange,
            enumLocale
        )
    }
}
