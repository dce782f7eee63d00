/*
 * Each function only constructs one of those classes from the binding and fragment it needs, or
 * runs one at once, so the fragment's setup reads as a list of calls. Plain functions return a new
 * object on every call, while the two that name objects return the same shared instance each time.
 * The suspend ones run their collector and return only when it does.
 */
package com.evdezo.carrierlist.ui

import android.widget.EditText
import androidx.recyclerview.widget.LinearSnapHelper
import com.evdezo.carrierlist.databinding.BottomSheetCarriersListBinding
import com.evdezo.carrierlist.databinding.CarrierSearchViewBinding
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.viewmodel.CarrierListViewModel
import com.evdezo.carrierlist.viewmodel.CarriersListInMapViewState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.maps.model.DirectionsResult

/*
 * The pieces CarriersMapFragment is put together from: each names the listener, action or
 * collector class of this package that does the work.
 */

internal fun carriersSearchScrollListener(binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    ScrollKeyboardListener(binding, fragment)

/**
 * Each call returns a new listener, so two calls never give the same object.
 */
internal fun refreshListener(binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    CarriersRefreshListener(binding, fragment)

internal fun addCarriersClickListener(binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    AddDriverClickListener(binding, fragment)

/**
 * Suspends for as long as the collector's run does, so it must be called from a coroutine that may
 * stay busy.
 */
internal suspend fun loadCarriersListBottomSheet(
    bottomSheet: BottomSheetCarriersListBinding,
    binding: FragmentNavigationCarriersMapBinding,
    fragment: CarriersMapFragment
) = InitializeListenersLoadStateCollector(bottomSheet, binding, fragment).run()

internal fun carriersListScrollListener(button: ExtendedFloatingActionButton) = ExtendOnScrollChangeListener(button)

internal fun mapReadyAction(fragment: CarriersMapFragment) = CarriersMapReadyCallback(fragment)

/**
 * Builds a new listener for every query and applies it at once, so nothing is kept between
 * searches.
 */
internal fun searchNewCarrier(query: String, binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    SearchQueryListener(binding, fragment).invoke(query)

internal fun faCloseClickListener(
    searchViewBinding: CarrierSearchViewBinding,
    binding: FragmentNavigationCarriersMapBinding,
    fragment: CarriersMapFragment
) = SearchViewClearListener(searchViewBinding, binding, fragment)

internal fun faBackClickListener(
    searchViewBinding: CarrierSearchViewBinding,
    binding: FragmentNavigationCarriersMapBinding,
    fragment: CarriersMapFragment
) = CarriersMapSearchCloseClickListener(searchViewBinding, binding, fragment)

internal fun faSearchClickListener(
    searchViewBinding: CarrierSearchViewBinding,
    binding: FragmentNavigationCarriersMapBinding,
    fragment: CarriersMapFragment
) = CarriersMapSearchOpenClickListener(searchViewBinding, binding, fragment)

internal fun searchTextWatcher(
    searchViewBinding: CarrierSearchViewBinding,
    handleOnTextChangedDebounced: (String) -> Unit,
    binding: FragmentNavigationCarriersMapBinding,
    fragment: CarriersMapFragment
) = CarriersMapSearchTextWatcher(searchViewBinding, handleOnTextChangedDebounced, binding, fragment)

internal fun searchFocusChangeListener(
    editText: EditText,
    searchViewBinding: CarrierSearchViewBinding,
    handleOnTextChangedDebounced: (String) -> Unit,
    binding: FragmentNavigationCarriersMapBinding,
    fragment: CarriersMapFragment
) = CarriersMapSearchFocusChangeListener(editText, searchViewBinding, handleOnTextChangedDebounced, binding, fragment)

/**
 * A new helper on each call, since one snap helper can be attached to only one RecyclerView at a
 * time.
 */
internal fun createSnapHelper() = LinearSnapHelper()

/**
 * A new, empty map on each call, keyed by String; the caller owns it.
 */
internal fun createCarriersMarkers() = HashMap<String, Marker>()

internal fun snapPositionChangeListener(binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    CarriersListSnapPositionListener(binding, fragment)

internal fun rvCarriersListInMapScrollListener(binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    CarriersListScrollListener(binding, fragment)

internal fun drawCarrierAction(fragment: CarriersMapFragment, carrier: Carrier) = DrawCarriersOnMapAction(fragment, carrier)

/**
 * Runs the request at once and returns whatever its invoke returns.
 */
internal fun getDirectionsRoute(from: LatLng, to: LatLng, fragment: CarriersMapFragment, carrier: Carrier) =
    DirectionsRequest(from, to, fragment, carrier).invoke()

/**
 * The results may be null; the action receives them as they are.
 */
internal fun addPolylineAction(fragment: CarriersMapFragment, results: DirectionsResult?) = AddPolylineAction(fragment, results)

/**
 * With no parentheses this returns the CarrierDeleteDismissListener object itself, the same
 * instance on every call.
 */
internal fun carrierDeleteCancelListener() = CarrierDeleteDismissListener

/**
 * Likewise returns the single MapClearAction object, not a new action.
 */
internal fun clearMarkersMapAction() = MapClearAction

internal fun refreshLoadStateListener(bottomSheet: BottomSheetCarriersListBinding, fragment: CarriersMapFragment) =
    RefreshCarriersListObserver(bottomSheet, fragment)

/** Each map update waits a moment (ObserveViewStateDelay) so a burst of states settles first. */
internal fun carriersListInMapOnEach(): suspend (CarriersListInMapViewState) -> Unit = { ObserveViewStateDelay().run() }

/**
 * This and the next two hand off to the fragment's own collect methods and suspend while those
 * collect.
 */
internal suspend fun observeCarrierListViewState(model: CarrierListViewModel, binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    fragment.collectCarrierListViewState(model, binding)

internal suspend fun observeCarriersListInMapViewState(model: CarrierListViewModel, binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    fragment.collectCarriersListInMap(model, binding)

internal suspend fun observeCarriersMapViewState(model: CarrierListViewModel, binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    fragment.collectCarriesMapViewState(model, binding)

/**
 * Unlike those, this builds a new ObserveViewStateSearchCollector on each call and runs it.
 */
internal suspend fun observeCarriersSearchListViewState(model: CarrierListViewModel, binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    ObserveViewStateSearchCollector(model, binding, fragment).run()

/**
 * Builds a new observer for the delete states and suspends in its observe.
 */
internal suspend fun observeDeleteCarrierViewState(model: CarrierListViewModel, binding: FragmentNavigationCarriersMapBinding, fragment: CarriersMapFragment) =
    DeleteCarrierStateObserver(model, binding, fragment).observe()
