/*
 * Shows an account's carriers on a Google map, together with a horizontal snapping strip of
 * carriers, a paged list and a search list in bottom sheets, and a row of filter chips.
 * onCreateView asks for the map, reads the extras, creates the adapters and the shared
 * GetCarriersRequest, and wires the listeners. onViewCreated then starts five coroutines that
 * collect the view model's states and hand them, with the binding and this fragment, to helper
 * functions. Map work goes through doWithMap and mapContinuations, and the gMap setter runs that
 * queue once the map arrives. Between onResume and onPause a polling job refreshes the carriers in
 * carriersListInMap every nine seconds.
 */
package com.evdezo.carrierlist.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.maps.model.DirectionsResult
import com.evdezo.base_module.model.CarrierListExtras
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus
import com.evdezo.base_module.utilities.hideKeyboard
import com.evdezo.base_module.utilities.setFontAwesome
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.analytics.Events
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.dialogs.DialogCall
import com.evdezo.carrierlist.dialogs.ViewCarrierSearchInteraction
import com.evdezo.carrierlist.factories.CarriersListFilterFactory
import com.evdezo.carrierlist.factories.CarriersListFilterType
import com.evdezo.carrierlist.models.BasicCarrierInfo
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.models.Transaction
import com.evdezo.carrierlist.network.CarrierListInjector
import com.evdezo.carrierlist.network.GetCarriersRequest
import com.evdezo.carrierlist.utilities.OnSnapPositionChangeListener
import com.evdezo.carrierlist.utilities.debounce
import com.evdezo.carrierlist.utilities.doWithActivity
import com.evdezo.carrierlist.utilities.doWithMap
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the map-ready callback and the carrier item and search interfaces; members are
 * internal so the helper functions that receive this fragment can read and change its state.
 */
class CarriersMapFragment : Fragment(), OnMapReadyCallback, ViewCarrierInteraction,
        ViewCarrierSearchInteraction {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentNavigationCarriersMapBinding? = null
    internal val binding: FragmentNavigationCarriersMapBinding get() = _binding!!
    /**
     * Paged adapter for the bottom-sheet list, created in initializeVariables before
     * prepareRecyclesView attaches it.
     */
    internal lateinit var carrierListAdapter: CarrierListAdapter

    /**
     * Adapter for the horizontal strip; it is fed from carriersListInMap through submitList.
     */
    internal lateinit var carriersListInMapAdapter: CarriersListInMapAdapter

    /**
     * Set by getExtras from the "carrier_list_extras" argument; the adapters, the request and the
     * view model all read it, so it must be set first.
     */
    internal lateinit var carrierListExtras: CarrierListExtras

    /**
     * Assigning a non-null map runs every queued continuation in the order it was added and then
     * empties the queue, so each one runs exactly once; assigning null leaves the queue untouched.
     */
    internal var gMap: GoogleMap? = null
        private set(value) {
            field = value
            if (value != null) {
                mapContinuations.forEach { it(value) }
                mapContinuations.clear()
            }
        }
    /**
     * Map actions waiting to run; doWithMap receives this list together with the current map.
     */
    internal val mapContinuations: MutableList<(gMap: GoogleMap) -> Unit> = mutableListOf()

    internal lateinit var getCarriersRequest: GetCarriersRequest

    /**
     * Lazily built on first access, which needs carrierListExtras and an attached context, so
     * nothing may touch it before getExtras has run.
     */
    internal val carrierListViewModel: CarrierListViewModel by lazy {
        CarrierListInjector.provideCarriersViewModel(
                this,
                carrierListExtras,
                requireContext()
        )
    }

    /**
     * Route currently drawn; clearPolyline removes it from the map but keeps this reference.
     */
    internal var currentPolyLine: Polyline? = null
    /**
     * Row position stored when a delete is confirmed, so code that handles the delete result can
     * find the row.
     */
    internal var deletedItemPosition = 0
    internal lateinit var carriersSearchBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * -1 means no item has been snapped in the strip yet.
     */
    internal var snapPosition = -1
    internal val snapHelper: LinearSnapHelper by lazy { createSnapHelper() }
    internal lateinit var onSnapPositionChangeListener: OnSnapPositionChangeListener
    /**
     * Marker for each carrier key, created on first use; getCarrierPositionInListFromMarker
     * matches these keys against list keys ignoring case.
     */
    internal val carriersMarkers: HashMap<String, Marker> by lazy { createCarriersMarkers() }
    /**
     * Carriers now shown in the strip; it is changed on the main thread, and the poller reads it
     * only through a main-thread snapshot.
     */
    internal var carriersListInMap = ArrayList<Carrier>()
    internal lateinit var carriersListBottomSheetBehavior: BottomSheetBehavior<CoordinatorLayout>
    internal lateinit var carriersListSearchAdapter: CarriersListSearchAdapter

    /**
     * Volatile because it can be written from another thread and is read in onResume.
     */
    @Volatile
    internal var carriersListRequireRefresh = false
    internal var searchJob: Job? = null
    /**
     * Starts as a plain Job so the cancel in onPause always has a target; each onResume replaces
     * it with a new polling job.
     */
    internal var trackCarriersInMapJob: Job = Job()

    // Periodically refreshes the positions of the carriers shown on the map.
    fun trackCarriersInMap(): Job {
        // Runs on IO in the view lifecycle scope, so it stops when onPause cancels it or when the
        // view is destroyed.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The first poll waits nine seconds, then polls repeat every nine seconds while
            // active; a resume at 0 s polls at 9, 18 and 27 s.
            delay(9000)
            while (isActive) {
                // The poll asks for the first page with real-time tracking turned on, using the
                // current filter from the shared request.
                val tempGetCarriersRequest = getCarriersRequest.copy()
                tempGetCarriersRequest.paging.pageNumber = 1
                tempGetCarriersRequest.realTrackEnabled = true
                // The snapshot is taken on Main because the list is changed there, and distinct()
                // drops duplicate entries.
                val carriersSnapshot = withContext(Dispatchers.Main) { carriersListInMap.distinct() }
                // With an empty strip no request is sent this round, but the loop keeps waiting.
                if (carriersSnapshot.isNotEmpty()) {
                    carrierListViewModel.getCarriersForMap(
                            tempGetCarriersRequest,
                            carriersSnapshot
                    )
                }
                delay(9000)
            }
        }
    }

    /**
     * Order matters: extras before the adapters and request, those before listeners and recycler
     * views. Checking the All chip in createFilterByChipsView goes through the chip listener that
     * is already set, which makes the first getCarriers call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNavigationCarriersMapBinding.inflate(layoutInflater)
        // Only asks for the map; onMapReady runs later, so map work before then goes through
        // doWithMap.
        initializeMap()
        getExtras()
        initializeVariables()
        initializeListeners()
        initializeFontAwesome(requireContext())
        prepareRecyclesView()
        createFilterByChipsView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors start here, once the view exists, and are tied to the view lifecycle.
        observeViewState()
    }

    /**
     * If the child map fragment is missing, as? yields null, no callback arrives and gMap stays
     * null.
     */
    private fun initializeMap() {
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)
    }

    /**
     * Setting gMap first drains the queued actions, then the map-ready action is run with the
     * now-present map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap
        doWithMap(gMap, mapContinuations, mapReadyAction(this))
    }

    /**
     * Reverse lookup: finds the key whose marker equals the given one, then the first strip index
     * with that key ignoring case. With markers {"A1"→m} and list [B, a1], position(1) is called.
     * The callback runs at most once and not at all without a match.
     */
    internal fun getCarrierPositionInListFromMarker(
            marker: Marker,
            position: (position: Int) -> Unit
    ) {
        for (carrier in carriersMarkers.keys) {
            val hm = carriersMarkers[carrier]
            if (hm == marker) {
                for (i in carriersListInMap.indices) {
                    if (carriersListInMap[i].basicCarrierInfo.key.equals(carrier, ignoreCase = true)) {
                        position(i)
                        break;
                    }
                }
                break
            }
        }
    }

    internal fun getCarriers(getCarriersRequest: GetCarriersRequest) {
        carrierListViewModel.getCarriers(getCarriersRequest)
    }

    private fun initializeListeners() {
        binding.apply {
            // Toggles the view model between its map and list states.
            eFabExchangeCarriersMapView.setOnClickListener {
                carrierListViewModel.changeCarriersMapState()
            }
            carriersListBottomSheet.apply {
                // View.setOnScrollChangeListener needs API 23, so older devices get no scroll
                // listener here.
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    carriersSearchBottomSheet.rvCarriersSearch.setOnScrollChangeListener(
                        carriersSearchScrollListener(binding, this@CarriersMapFragment)
                    )
                }
                srlRoot.setOnRefreshListener(
                    refreshListener(binding, this@CarriersMapFragment)
                )
                fabAddCarriers.setOnClickListener(
                    addCarriersClickListener(binding, this@CarriersMapFragment)
                )
                // Launched in the fragment's lifecycle scope rather than the view's.
                lifecycleScope.launch {
                    loadCarriersListBottomSheet(this@apply, binding, this@CarriersMapFragment)
                }
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    rvCarriersList.setOnScrollChangeListener(
                        carriersListScrollListener(eFabExchangeCarriersMapView)
                    )
                }
            }
            // Each chip change empties the strip, markers and route and shows the empty strip. It
            // then sets filterType on the shared request in place, so later polls and refreshes
            // use the new filter too. An id that matches no case only clears.
            carrierFiltersView.chipGroup.setOnCheckedChangeListener { group, checkedChipId ->
                carriersListInMap.clear()
                clearCarriersMarker()
                clearPolyline()
                carriersListInMapAdapter.submitList(carriersListInMap)
                when (checkedChipId) {
                    CarriersListFilterType.All.viewId -> {
                        // The index passed must be the checked chip's position in the group; here
                        // 0 is All.
                        changeChipsIconColor(0)
                        getCarriers(
                                getCarriersRequest.apply {
                                        filterType = CarriersListFilterType.All
                                }
                        )
                    }
                    CarriersListFilterType.InProgress.viewId -> {
                        changeChipsIconColor(1)
                        getCarriers(
                                getCarriersRequest.apply {
                                        filterType = CarriersListFilterType.InProgress
                                }
                        )
                    }
                    CarriersListFilterType.Active.viewId -> {
                        changeChipsIconColor(2)
                        getCarriers(
                                getCarriersRequest.apply {
                                        filterType = CarriersListFilterType.Active
                                }
                        )
                    }
                    CarriersListFilterType.InActive.viewId -> {
                        changeChipsIconColor(3)
                        getCarriers(
                                getCarriersRequest.apply {
                                        filterType = CarriersListFilterType.InActive
                                }
                        )
                    }
                }
            }
            setupListenersForSearchView()
        }
    }

    private fun setupListenersForSearchView() {
        binding.apply {
            // The same debounced function is shared by the text watcher and the focus listener
            // below.
            val debouncedJob = debounce(800L, viewLifecycleOwner.lifecycle.coroutineScope) { fetchType: String ->
                        searchNewCarrier(fetchType, binding, this@CarriersMapFragment)
                    }
            carrierSearchView.apply {
                faClose.setOnClickListener(faCloseClickListener(this, binding, this@CarriersMapFragment))
                faBack.setOnClickListener(faBackClickListener(this, binding, this@CarriersMapFragment))
                faSearch.setOnClickListener(faSearchClickListener(this, binding, this@CarriersMapFragment))
                edSearch.apply {
                    addTextChangedListener(searchTextWatcher(carrierSearchView, debouncedJob, binding, this@CarriersMapFragment))
                    setOnFocusChangeListener(searchFocusChangeListener(this, carrierSearchView, debouncedJob, binding, this@CarriersMapFragment))
                }
            }
        }
    }

    internal fun resetCarriersListAdapter() {
        // Reloads the paged list from its source while keeping the adapter.
        carrierListAdapter.refresh()
    }

    internal fun clearCarriersListAdapter() {
        // submitData suspends, hence the coroutine; submitting empty PagingData empties the list.
        viewLifecycleOwner.lifecycleScope.launch {
            carrierListAdapter.submitData(PagingData.empty())
        }
    }

    private fun prepareRecyclesView() {
        binding.apply {
            carriersListBottomSheet.apply {
                rvCarriersList.layoutManager = LinearLayoutManager(requireContext())
                rvCarriersList.adapter = carrierListAdapter
            }
            // The strip scrolls horizontally, while the paged list and the search list scroll
            // vertically.
            rvCarriersListInMap.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rvCarriersListInMap.adapter = carriersListInMapAdapter
            carriersListBottomSheet.carriersSearchBottomSheet.rvCarriersSearch.apply {
                layoutManager = LinearLayoutManager(
                        requireContext()
                )
                adapter = carriersListSearchAdapter
            }
            // The snap helper makes the strip settle on a single item; the snap listener is set
            // before the scroll listener that may use it.
            snapHelper.attachToRecyclerView(rvCarriersListInMap)
            onSnapPositionChangeListener = snapPositionChangeListener(binding, this@CarriersMapFragment)
            rvCarriersListInMap.addOnScrollListener(rvCarriersListInMapScrollListener(binding, this@CarriersMapFragment))
        }
    }

    /**
     * Zoom is relative to the map's minimum: with a minimum of 2 and the default zoomBy of 10 the
     * camera goes to 12.
     */
    internal fun animateCamera(
            latLng: LatLng,
            zoomBy: Float = 10F,
            bearing: Float = 0F
    ) {
        doWithMap(gMap, mapContinuations) { map ->
            map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().apply {
                                zoom(gMap!!.minZoomLevel + zoomBy)
                                bearing(bearing)
                                target(latLng)
                            }.build()
                    )
            )
        }
    }

    private fun initializeVariables() {
        carrierListAdapter = CarrierListAdapter(this, carrierListExtras.locale)
        carriersListSearchAdapter = CarriersListSearchAdapter(this)
        carriersListInMapAdapter = CarriersListInMapAdapter(this, carrierListExtras.locale)
        // The shared request starts with only this account's key; filters change it later.
        getCarriersRequest = GetCarriersRequest(
                accountsKeys = listOf(carrierListExtras.accountKey)
        )
        binding.apply {
            // Without an outline provider the app bar casts no elevation shadow.
            ablMap.outlineProvider = null
            carriersListBottomSheet.apply {
                carriersListBottomSheetBehavior = BottomSheetBehavior.from(clCarriersList)
                carriersSearchBottomSheetBehavior =
                        BottomSheetBehavior.from(carriersSearchBottomSheet.clCarrierSearchList)
                // Both sheets start hidden and cannot be dragged, so only code opens or closes
                // them.
                carriersListBottomSheetBehavior.apply {
                    isHideable = true
                    state = BottomSheetBehavior.STATE_HIDDEN
                    isDraggable = false
                    // Not fitting to contents lets the expanded sheet use the full parent height.
                    isFitToContents=false
                }
                carriersSearchBottomSheetBehavior.apply {
                    isHideable = true
                    state = BottomSheetBehavior.STATE_HIDDEN
                    isDraggable = false
                    isFitToContents=false
                }
            }
        }
    }

    private fun observeViewState() {
        // Five collectors run at the same time and end when the view lifecycle ends.
        with(carrierListViewModel) {
            viewLifecycleOwner.lifecycleScope.apply {
                launch { observeCarrierListViewState(this@with, binding, this@CarriersMapFragment) }
                launch { observeCarriersListInMapViewState(this@with, binding, this@CarriersMapFragment) }
                launch { observeCarriersMapViewState(this@with, binding, this@CarriersMapFragment) }
                launch { observeCarriersSearchListViewState(this@with, binding, this@CarriersMapFragment) }
                launch { observeDeleteCarrierViewState(this@with, binding, this@CarriersMapFragment) }
            }
        }
    }

    internal fun clearCarriersMarker() {
        // Removes each marker from the map and then empties the lookup; first use here creates the
        // lazy map.
        carriersMarkers.apply {
            values.forEach {
                it.remove()
            }
            clear()
        }
    }

    internal fun drawCarriersOnMap(carrier: Carrier) {
        // Drawing goes through doWithMap, which receives the map and the waiting-action list.
        doWithMap(gMap, mapContinuations, drawCarrierAction(this, carrier))
    }

    /**
     * Picks the route ends. For NEW and both ASSIGNED statuses the route runs from the first
     * address to the last one; otherwise it runs from the carrier's live location to the next
     * address. With addresses [pickup, drop1, drop2] and status NEW, the route is pickup to drop2.
     */
    internal fun getDirections(
            carrier: Carrier
    ) {
        // The old route is removed before a new one is requested.
        clearPolyline()
        val transaction = carrier.carrierLocation.transaction
        // Worked out first for every status; the early-status branch then replaces it.
        var destination = transaction.getAddressLocationFromOrder(getNextAddressOrder(transaction))
                .location
        val status = transaction.status
        val origin = when (status) {
            EnumShipmentStatus.NEW, EnumShipmentStatus.ASSIGNED_TO_CARRIER, EnumShipmentStatus.ASSIGNED_TO_PARTNER -> {
                // Reads the first and last address, so the list must not be empty.
                destination = transaction.addresses[transaction.addresses.size - 1].location
                transaction.addresses[0].location
            }
            else -> carrier.carrierLocation.location
        }
        val originLatLng = LatLng(origin.lat, origin.long)
        val destinationLatLng = LatLng(destination.lat, destination.long)
        // The directions call runs in a coroutine tied to the view lifecycle and gets the carrier
        // with the route ends.
        viewLifecycleOwner.lifecycleScope.launch {
            getDirectionsRoute(
                    originLatLng,
                    destinationLatLng,
                    this@CarriersMapFragment,
                    carrier
            )
        }
    }

    /**
     * Gets the next index from the status and the current order's index. If it lies inside the
     * list, it becomes that address's order value; otherwise the index is returned as it is. Index
     * 1 with addresses[1].order = 2 gives 2; index 3 with three addresses gives 3.
     */
    private fun getNextAddressOrder(transaction: Transaction): Int {
        var nextOrder =
                EnumShipmentStatus.getNextAddressOrder(transaction.status, transaction.getAddressLocationIndex(transaction.order))
        if (nextOrder < transaction.addresses.size) {
            nextOrder = transaction.addresses[nextOrder].order
        }
        return nextOrder
    }

    internal fun addPolyline(results: DirectionsResult?) {
        // Drawing runs through doWithActivity with the directions result, which may be null.
        doWithActivity(addPolylineAction(this, results))
    }

    internal fun clearPolyline() {
        currentPolyLine?.remove()
    }

    private fun getExtras() {
        arguments?.apply {
            // With no arguments nothing is assigned and the later lateinit read throws; with
            // arguments but no such key, !! throws right here.
            carrierListExtras = getParcelable("carrier_list_extras")!!
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is gone.
        _binding = null
    }

    override fun onExpandClicked(carrier: Carrier) {
        // Only logs an analytics event.
        Events.clickOnCarrier(carrier.basicCarrierInfo.name, carrier.basicCarrierInfo.mobile)
    }

    override fun onCall(carrier: Carrier) {
        val dialogCall = DialogCall.newInstance(
                carrier.basicCarrierInfo.name,
                carrier.basicCarrierInfo.mobile
        )
        // Shown in the child fragment manager under the tag "dialogCall".
        dialogCall.show(childFragmentManager, "dialogCall")
        Events.clickOnCallCarrier(
                carrier.basicCarrierInfo.name,
                carrier.basicCarrierInfo.partnerKey,
                carrier.carrierLocation.locationTime,
                carrier.carrierLocation.status.name,
                carrier.basicCarrierInfo.vehicleType.name!!
        )
    }

    override fun onViewTracking(carrier: Carrier) {
        // Switches to the map state and centres on the carrier's marker; !! throws if that key has
        // no marker.
        carrierListViewModel.changeCarriersMapState()
        animateCamera(carriersMarkers[carrier.basicCarrierInfo.key]?.position!!)
    }

    override fun onCarrierShipmentsClicked(carrier: Carrier) {
        navigateToMyShipmentDeeplink(carrier)
        Events.clickOnCarrierShipments(
                carrier.basicCarrierInfo.name,
                carrier.basicCarrierInfo.partnerKey,
                carrier.carrierLocation.locationTime,
                carrier.carrierLocation.status.name,
                carrier.basicCarrierInfo.vehicleType.name!!
        )
    }

    private fun navigateToMyShipmentDeeplink(carrier: Carrier) {
        with(carrier.basicCarrierInfo.vehicleType) {
            // With a non-blank vehicle type key, the key, name and icon are added as extra path
            // segments; otherwise the link ends after the mobile and a slash. Only the carrier
            // name is URL-encoded, and the other segments go in raw.
            val request: NavDeepLinkRequest =
                    if (carrier.basicCarrierInfo.vehicleType.key.isNotBlank()) {
                        NavDeepLinkRequest.Builder.fromUri(
                                ("http://t.apa/MS/" + carrier.basicCarrierInfo.key + "/" + URLEncoder.encode(
                                        carrier.basicCarrierInfo.name
                                ) + "/" + carrier.basicCarrierInfo.mobile + "/" + this.key + "/" + this.name + "/" + this.icon).toUri()
                        ).build()
                    } else {
                        NavDeepLinkRequest.Builder.fromUri(
                                ("http://t.apa/MS/" + carrier.basicCarrierInfo.key + "/" + URLEncoder.encode(
                                        carrier.basicCarrierInfo.name
                                ) + "/" + carrier.basicCarrierInfo.mobile + "/").toUri()
                        ).build()
                    }
            findNavController().navigate(request)
        }
    }

    override fun onCarrierDelete(carrier: Carrier, position: Int) {
        // The dialog cannot be dismissed by tapping outside; "yes" stores the position before
        // asking the view model to delete.
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.sure_delete_carrier)
                .setMessage(
                        String.format(
                                getString(R.string.delete_carrier_append),
                                carrier.basicCarrierInfo.name
                        )
                )
                .setPositiveButton(R.string.yes) { _, _ ->
                    deletedItemPosition = position
                    carrierListViewModel.deleteCarrier(carrier)
                }
                .setNegativeButton(R.string.no, carrierDeleteCancelListener())
                .create()
                .show()
    }

    private fun initializeFontAwesome(context: Context) {
        binding.carrierSearchView.apply {
            // For Arabic the back arrow points right and the search text is aligned to START; for
            // other locales the arrow points left and the text is aligned to END.
            if (carrierListExtras.locale == EnumLocale.Arabic) {
                faBack.setText(R.string.fa_right_arrow)
                edSearch.gravity = Gravity.START or Gravity.CENTER
            } else {
                faBack.setText(R.string.fa_left_arrow)
                edSearch.gravity = Gravity.END or Gravity.CENTER
            }
            faBack.setFontAwesome(context, EnumFontType.Solid)
            faClose.setFontAwesome(context, EnumFontType.Solid)
            faSearch.setFontAwesome(context, EnumFontType.Solid)
        }
    }

    /**
     * Selecting a search result locks the search field to that name and clears the search results,
     * the strip and the markers. It then fetches with a new request by phone and account, leaving
     * the shared filter request alone, and reloads the paged list.
     */
    override fun onCarrierClicked(carrierInfo: BasicCarrierInfo) {
        hideCarriersSearchBottomSheet()
        binding.apply {
            carriersListBottomSheet.rvCarriersList.visibility = View.VISIBLE
            carrierSearchView.edSearch.apply {
                setText(carrierInfo.name)
                clearFocus()
                isEnabled = false
                this@CarriersMapFragment.hideKeyboard(this)
            }
            carriersListSearchAdapter.submitList(arrayListOf<BasicCarrierInfo>())
            carriersListInMap.clear()
            // Empties the key-to-marker lookup; removal from the map itself is done by the map
            // action below.
            carriersMarkers.clear()
            doWithMap(gMap, mapContinuations, clearMarkersMapAction())
            getCarriers(
                    GetCarriersRequest(
                            carrierPhone = carrierInfo.mobile,
                            accountsKeys = listOf(carrierListExtras.accountKey)
                    )
            )
            resetCarriersListAdapter()
        }
    }

    private fun createFilterByChipsView() {
        binding.apply {
            val filtersList = CarriersListFilterFactory(
                    requireContext(),
                    CarriersListFilterType.getFiltersTypes(),
            ).createFiltersChips()
            // Chips are added in the order the factory returns them, and All is checked at the
            // end.
            for (filter in filtersList) {
                carrierFiltersView.chipGroup.addView(filter)
            }
            carrierFiltersView.chipGroup.check(CarriersListFilterType.All.viewId)
        }
    }

    /**
     * Resets the chips at positions 1 to 3 to their status colours, then tints the selected one
     * white; position 0 is not reset here. Selecting 2 gives 1 orange, 2 white and 3 red.
     */
    private fun changeChipsIconColor(selectedChipIndex: Int) {
        binding.apply {
            carrierFiltersView.chipGroup.apply {
                (getChildAt(1) as Chip).setChipIconTintResource(R.color.orange)
                (getChildAt(2) as Chip).setChipIconTintResource(R.color.green)
                (getChildAt(3) as Chip).setChipIconTintResource(R.color.red)
                (getChildAt(selectedChipIndex) as Chip).setChipIconTintResource(
                        R.color.white
                )
            }
        }
    }

    internal fun expandCarriersSearchBottomSheet() {
        controlBottomSheetVisibility(carriersSearchBottomSheetBehavior, BottomSheetBehavior.STATE_EXPANDED)
    }

    internal fun hideCarriersSearchBottomSheet() {
        controlBottomSheetVisibility(carriersSearchBottomSheetBehavior, BottomSheetBehavior.STATE_HIDDEN)
    }

    internal fun expandCarriersListBottomSheet() {
        controlBottomSheetVisibility(carriersListBottomSheetBehavior, BottomSheetBehavior.STATE_EXPANDED)
    }

    internal fun hideCarriersListBottomSheet() {
        controlBottomSheetVisibility(carriersListBottomSheetBehavior, BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun <view : View> controlBottomSheetVisibility(
            bottomSheetBehavior: BottomSheetBehavior<view>,
            bottomSheetState: Int
    ) {
        // The state is written only when it differs, so calls that are already in the target state
        // change nothing.
        if (bottomSheetBehavior.state != bottomSheetState)
            bottomSheetBehavior.state = bottomSheetState
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Adds the no-action-bar Material style without forcing it over the existing attributes;
        // onDestroy applies the app theme again with force set.
        requireActivity().theme.applyStyle(R.style.MaterialNoActionBar, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().theme.applyStyle(R.style.AppTheme_NoActionBar, true)
    }

    override fun onResume() {
        super.onResume()
        // Setting the search text again, after focusing the field, makes the text watcher run once
        // more for the stored query.
        val trackingName = binding.carrierSearchView.edSearch.text.toString()
        if (trackingName.isNotBlank()) {
            binding.carrierSearchView.edSearch.requestFocus(View.FOCUS_FORWARD)
            binding.carrierSearchView.edSearch.setText(trackingName)
        }
        // A new polling job starts on every resume, after onPause has cancelled the previous one.
        trackCarriersInMapJob = trackCarriersInMap()
        if (carriersListRequireRefresh) {
            refreshCarriersList()
        }
    }

    override fun onPause() {
        super.onPause()
        // Polling stops whenever the fragment is not resumed.
        trackCarriersInMapJob.cancel()
    }

    internal fun refreshCarriersList() {
        binding.carriersListBottomSheet.apply {
            // Shows the refresh spinner, reloads with the shared request and refreshes the paged
            // adapter.
            srlRoot.isRefreshing = true
            getCarriers(getCarriersRequest)
            carrierListAdapter.refresh()
            // A new load state listener is added on every refresh, and it removes itself once that
            // refresh has loaded.
            carrierListAdapter.addLoadStateListener(
                refreshLoadStateListener(this, this@CarriersMapFragment)
            )
        }
    }
}
