/*
 * Shows past shipments grouped under sticky headers and renders the view model's state into the
 * list, the shimmer, the empty view, the refresh spinner, the bottom progress bar and toasts.
 * onCreate must read the arguments that newInstance stores before createView builds the adapter
 * and onViewCreated attaches it and starts observing. The view model's repository is built lazily
 * from appName and an access privilege taken from the display type and the carrier key. Tapping an
 * item fills the stored intent and starts it. A one-time spotlight tutorial can block interaction
 * until its close button is pressed.
 */
package com.evdezo.transactions_api_module.ui.pastloads

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle
import com.evdezo.apibasemodule.APIHelper
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper
import com.evdezo.base_module.utilities.helper.MixPanelLogHelper
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.DisplayGroupedTransactionsAdapterPast
import com.evdezo.transactions_api_module.ui.adapters.display_transactions.IDisplayShipments
import com.evdezo.transactions_api_module.ui.components.recycler_view.StickyHeaderItemDecorator
import com.evdezo.transactions_api_module.ui.pastloads.utils.Extentions
import com.evdezo.transactions_api_module.ui.pastloads.utils.setViewAndChildrenEnabled
import com.evdezo.transactions_api_module.utils.shouldShow

class FragmentGroupedPODs: BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built on first use from appName, so nothing may read it before onCreate assigns appName. It
     * holds the tutorial-seen flag. It is given appName itself, while the repository's helper gets
     * EnumAppName.getPrefName(appName).
     */
    internal val preferenceHelper: BaseModelPreferenceHelper by lazy {
        BaseModelPreferenceHelper(requireContext(), appName)
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"


        @JvmStatic
        @JvmOverloads
        fun newInstance(
            sectionNumber: Int,
            enumDisplayTransactionsType: EnumDisplayTransactionsType?,
            appName: EnumAppName,
            mixpanelToken: String,
            nextIntent: Intent,
            carrierAccountKey: String? = null
        ): FragmentGroupedPODs {
            return FragmentGroupedPODs().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                    // Null is accepted here, but createView asserts the value with !!, so a null
                    // type fails when the view is built.
                    putSerializable("ENUM_DISPLAY_TRANSACTIONS_TYPE", enumDisplayTransactionsType)
                    putParcelable("ENUM_APPNAME", appName)
                    putParcelable("pod_next_intent", nextIntent)
                    putString("MIX_PANEL_TOKEN_KEY", mixpanelToken)
                    // A null key is stored as is. loadDataAccessPrivilege then falls back to
                    // Unspecified for non-partner types.
                    putString("com.evdezo.transactions_api_module.constants.KEY_CARRIER_ACCOUNT_KEY", carrierAccountKey)
                }
            }
        }
    }

    /**
     * The factory block runs on the first access of viewModel, which is the observe call in
     * onViewCreated. By then appName is set, and loadDataAccessPrivilege is read once for the life
     * of the repository.
     */
    private val viewModel: GroupedPODsViewModel by viewModels {
        val repo = GroupedTransactionsRepository(
            BaseModelPreferenceHelper(requireContext(), EnumAppName.getPrefName(appName)),
            APIHelper(requireActivity(), EnumAppName.getPrefName(appName)),
            appName,
            loadDataAccessPrivilege
        )
        GroupedPODViewModelFactory(
            repo
        )
    }
    private var enumDisplayTransactionsType : EnumDisplayTransactionsType? = null
    private lateinit var appName: EnumAppName
    private lateinit var mixPanelToken: String
    /**
     * Comes from the arguments, or from setNextIntent when none was set. A null value makes item
     * clicks do nothing.
     */
    private var nextIntent: Intent? = null
    /**
     * Kept in a field so the close button and onDestroy can finish the running tutorial.
     */
    private var spotlight : Spotlight? = null
    /**
     * Assigned in createView. render, initTransactionsList and onRefresh all read it, so
     * createView has to run before them.
     */
    private lateinit var displayGroupedTransactionsAdapterPast: DisplayGroupedTransactionsAdapterPast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enumDisplayTransactionsType = arguments?.getSerializable("ENUM_DISPLAY_TRANSACTIONS_TYPE") as EnumDisplayTransactionsType?
        appName = arguments?.getParcelable<EnumAppName>("ENUM_APPNAME")!!
        // The cast fails if the token is absent, so a fragment built without newInstance crashes
        // here.
        mixPanelToken = arguments?.getString("MIX_PANEL_TOKEN_KEY") as String
        nextIntent = arguments?.getParcelable("pod_next_intent")
    }

    override fun getExtras() {
    }

    override fun initializeObservers() {
    }

    override fun initializeValues() {
    }

    override fun getContentView() = R.layout.grouped_pod_fragment

    private lateinit var mixPanel: MixpanelAPI

    override fun createView(rootView: View) {

        mixPanel = MixpanelAPI.getInstance(requireContext(), mixPanelToken)
        displayGroupedTransactionsAdapterPast =
            DisplayGroupedTransactionsAdapterPast(
                requireContext(),
                object : IDisplayShipments {
                    // The same Intent object is reused on every click, so each click overwrites
                    // the extras of the previous one. The casts require
                    // EnumDisplayTransactionsType to be Parcelable.
                    override fun onClick(
                        shipmentModel: TransactionModel,
                        position: Int,
                        enumDisplayTransactionsType: EnumDisplayTransactionsType
                    ) {
                        nextIntent?.let {
                            it.putExtra(
                                "TRANSACTION_MODEL",
                                shipmentModel
                            )
                            // The same enum value goes under two keys. The receiving screen can
                            // read either one.
                            it.putExtra("ENUM_SHIPMENT_TYPE", enumDisplayTransactionsType as Parcelable)
                            it.putExtra(
                                "ENUM_DISPLAY_TRANSACTIONS_TYPE",
                                enumDisplayTransactionsType as Parcelable
                            )
                            startActivity(it)
                        }
                    }

                    // The tutorial waits until the list has a non-zero size. It starts only if the
                    // fragment is still visible and resumed, so a callback that arrives after
                    // leaving the screen starts nothing.
                    override fun onFirstItemReady(itemView: View) {

                        if (!Extentions.hasSeenPodPasShipmentsTutorial(preferenceHelper)) {
                            requireView().findViewById<RecyclerView>(R.id.rv_my_shipments)
                                .afterMeasured {
                                    if (isVisible && isResumed) {
                                        startTutorial(itemView)
                                    }
                            }
                        }
                    }

                    override fun onStatusClicked(model: TransactionModel, position: Int) {

                    }
                },
                enumDisplayTransactionsType!!,
                appName
            )
    }

    /**
     * Posted to the UI thread. A null shipments list leaves the current items in place. Every
     * other field is applied on every render.
     */
    private fun render(viewState: GroupedPODsViewState) {
        requireActivity().runOnUiThread {
            viewState.apply {
                shipments?.let {
                    displayGroupedTransactionsAdapterPast.submitList(it)
                }
                shouldShimmerShipment(isLoading)
                shouldShowEmpty(emptyResponse)
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_root).run {
                    // isLoadingBefore drives the pull-to-refresh spinner. isLoadingMore, below,
                    // drives the bottom progress bar.
                    isRefreshing = isLoadingBefore
                }
                requireView().findViewById<ProgressBar>(R.id.pb_loading).run {
                    shouldShow(isLoadingMore)
                }

                // A state is shown again when a new view starts observing, so a state that still
                // holds an errorMessage shows its toast again after the view is recreated.
                errorMessage?.let {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_root).setOnRefreshListener(this)

        // The adapter is attached before observing, so the first rendered state already has a list
        // to fill.
        initTransactionsList()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.viewState.observe(viewLifecycleOwner) {
            render(it)
        }
    }

    /**
     * Interactions are disabled first. Building the spotlight is posted so that itemView's height
     * and width are final before they size the highlight.
     */
    internal fun startTutorial(itemView: View) {

        enableScreenInteractions(false)

        itemView.post {

            val frameLayout = FrameLayout(requireContext())

            val overlay = layoutInflater.inflate(R.layout.tutorial_pod_past_shipments, frameLayout)

            // RoundedRectangle takes the item's height and width, a corner radius of 20 and a 500
            // ms animation.
            val current = Target.Builder()
                .setShape(
                    RoundedRectangle(
                        itemView.height.toFloat(),
                        itemView.width.toFloat(),
                        20F,
                        500,
                        DecelerateInterpolator(2f)
                    )
                )
                .setAnchor(itemView)
                .setOverlay(overlay)
                .setOnTargetListener(object : OnTargetListener {
                    override fun onStarted() {
                        overlay.findViewById<TextView>(R.id.tv_tutorial_text)
                            .setText(R.string.tutorial_past_shipments_pod)
                    }

                    override fun onEnded() {
                    }

                })
                .build()

            spotlight = Spotlight.Builder(requireActivity())
                .setTargets(arrayListOf(current))
                .setBackgroundColorRes(R.color.spotlightBackground)
                .setDuration(1000)
                .setAnimation(DecelerateInterpolator(2F))
                .build()


            // This is the only place that turns interactions back on. Closing also stores the seen
            // flag, so onFirstItemReady never starts the tutorial again.
            overlay.findViewById<View>(R.id.btn_close_target)
                ?.setOnClickListener {
                    spotlight?.finish()
                    Extentions.setHasSeenPodPasShipmentsTutorial(preferenceHelper, true)
                    enableScreenInteractions(true)
                }

            spotlight?.start()
        }
    }

    /**
     * Finishing here keeps the spotlight overlay from outliving the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        spotlight?.finish()
    }


    /**
     * The sticky-header decorator reads group headers from the same adapter the list shows. The
     * list uses a vertical, non-reversed layout.
     */
    private fun initTransactionsList() {
        requireView().findViewById<RecyclerView>(R.id.rv_my_shipments).apply {
            addItemDecoration(
                StickyHeaderItemDecorator(displayGroupedTransactionsAdapterPast)
            )
            layoutManager =
                LinearLayoutManager(requireContext(),RecyclerView.VERTICAL, false)
            adapter = displayGroupedTransactionsAdapterPast
        }
    }

    /**
     * The list is cleared before the reload, so stale items vanish while the view model fetches
     * fresh data.
     */
    override fun onRefresh() {
        displayGroupedTransactionsAdapterPast.submitList(null)
        viewModel.forceRefresh()
    }

    private fun setFontAwesome() {
        UtilitiesText.useFontAwesome(
            activity,
            requireView().findViewById(R.id.fa_no_transactions),
            EnumFontType.Solid
        )
    }

    /**
     * The icon font is applied again every time the empty view is shown.
     */
    internal fun shouldShowEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            setFontAwesome()
            requireView().findViewById<View>(R.id.vs_empty_transactions).visibility = View.VISIBLE
        }else{
            requireView().findViewById<View>(R.id.vs_empty_transactions).visibility = View.GONE
        }
    }

    /**
     * The shimmer starts when loading begins and stops before it is hidden, so it does not run
     * while invisible.
     */
    internal fun shouldShimmerShipment(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_shipments).visibility =
                View.VISIBLE
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_shipments).startShimmer()
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_shipments).stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.sfl_shipments).visibility =
                View.GONE
        }
    }

    /**
     * The timer starts on each resume and stops on each stop, so every visible stretch is timed on
     * its own.
     */
    override fun onResume() {
        super.onResume()
        MixPanelLogHelper.startEventTimer(mixPanel, "time on past loads")
    }

    override fun onStop() {
        super.onStop()
        MixPanelLogHelper.stopEventTimer(mixPanel, "time on past loads")
    }

    /**
     * The host is told through the listener, if one is set. The swipe layout and all its children
     * are toggled, and suppressLayout(true) freezes the list's layout and scrolling while
     * disabled.
     */
    internal fun enableScreenInteractions(isEnabled: Boolean){
        viewEnabledListener?.setViewEnabled(isEnabled)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_root).setViewAndChildrenEnabled(isEnabled)
        requireView().findViewById<RecyclerView>(R.id.rv_my_shipments)?.suppressLayout(!isEnabled)
    }


    /**
     * Only fills an empty slot. With newInstance, onCreate already sets nextIntent from the
     * arguments, so a later call leaves it unchanged.
     */
    fun setNextIntent(intent: Intent) {
        if (nextIntent == null) nextIntent = intent
    }

    /**
     * Optional. When it is null, enableScreenInteractions skips notifying the host.
     */
    private var viewEnabledListener: IEnabledListener? = null

    fun setViewEnabledListener(viewEnabledListener: IEnabledListener) {
        this.viewEnabledListener = viewEnabledListener
    }

    interface IEnabledListener {
        fun setViewEnabled(isEnabled: Boolean)
    }

    // Runs f once the view has been laid out with a non-zero size
    inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
        // Layout passes with zero width or height keep the listener registered. The first pass
        // with a real size removes it and then calls f, so f runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
    }

    /**
     * Recomputed on each read. Example: FilteredPartnerShipment gives Admin. Any other type with
     * key "k" gives Agent("k"). A missing key or missing arguments throw, and the catch turns that
     * into Unspecified.
     */
    private val loadDataAccessPrivilege: LoadDataAccessPrivilege
        get() = when(enumDisplayTransactionsType) {
            EnumDisplayTransactionsType.PartnerShipment,
            EnumDisplayTransactionsType.PartnerRequestedShipments,
            EnumDisplayTransactionsType.FilteredPartnerShipment ->
                LoadDataAccessPrivilege.Admin
            else ->
                try {
                    LoadDataAccessPrivilege.Agent(requireArguments().getString("com.evdezo.transactions_api_module.constants.KEY_CARRIER_ACCOUNT_KEY")!!)
                } catch (t: Throwable) {
                    LoadDataAccessPrivilege.Unspecified
                }
        }

}
