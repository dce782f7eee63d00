/*
 * Holds typed references to the fragment_navigation_carriers_map layout, rooted in a
 * CoordinatorLayout. inflate hands the root to bind, which finds each required view in a fixed
 * order. For the included filters, search and carriers-list layouts, bind passes the found view to
 * that type's own bind, so this binding exposes nested bindings rather than raw views. The first
 * view missing, at this level or inside a nested layout, ends bind with a NullPointerException
 * naming it, and the root cast happens only after every lookup has passed.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.evdezo.carrierlist.R;

public final class FragmentNavigationCarriersMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablMap;

  @NonNull
  public final CarrierFiltersViewBinding carrierFiltersView;

  @NonNull
  public final CarrierSearchViewBinding carrierSearchView;

  @NonNull
  public final BottomSheetCarriersListBinding carriersListBottomSheet;

  @NonNull
  public final CoordinatorLayout clSnackBarPlace;

  @NonNull
  public final ExtendedFloatingActionButton eFabExchangeCarriersMapView;

  /**
   * Container that hosts a fragment in the layout; this binding holds only the container, not the
   * fragment inside it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvCarriersListInMap;

  private FragmentNavigationCarriersMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablMap, @NonNull CarrierFiltersViewBinding carrierFiltersView,
      @NonNull CarrierSearchViewBinding carrierSearchView,
      @NonNull BottomSheetCarriersListBinding carriersListBottomSheet,
      @NonNull CoordinatorLayout clSnackBarPlace,
      @NonNull ExtendedFloatingActionButton eFabExchangeCarriersMapView,
      @NonNull FragmentContainerView map, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvCarriersListInMap) {
    this.rootView = rootView;
    this.ablMap = ablMap;
    this.carrierFiltersView = carrierFiltersView;
    this.carrierSearchView = carrierSearchView;
    this.carriersListBottomSheet = carriersListBottomSheet;
    this.clSnackBarPlace = clSnackBarPlace;
    this.eFabExchangeCarriersMapView = eFabExchangeCarriersMapView;
    this.map = map;
    this.pbLoading = pbLoading;
    this.rvCarriersListInMap = rvCarriersListInMap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationCarriersMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationCarriersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned; with attachToParent true
    // the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_navigation_carriers_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationCarriersMapBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so breaking out of missingId leaves the id of the
    // absent view for the error message.
    int id;
    missingId: {
      id = R.id.abl_map;
      AppBarLayout ablMap = rootView.findViewById(id);
      if (ablMap == null) {
        break missingId;
      }

      id = R.id.carrier_filters_view;
      View carrierFiltersView = rootView.findViewById(id);
      if (carrierFiltersView == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so a child missing inside the filters
      // layout throws with that layout's id before later views here are checked.
      CarrierFiltersViewBinding binding_carrierFiltersView = CarrierFiltersViewBinding.bind(carrierFiltersView);

      id = R.id.carrier_search_view;
      View carrierSearchView = rootView.findViewById(id);
      if (carrierSearchView == null) {
        break missingId;
      }
      CarrierSearchViewBinding binding_carrierSearchView = CarrierSearchViewBinding.bind(carrierSearchView);

      id = R.id.carriers_list_bottom_sheet;
      View carriersListBottomSheet = rootView.findViewById(id);
      if (carriersListBottomSheet == null) {
        break missingId;
      }
      // BottomSheetCarriersListBinding.bind in turn binds its own nested search list, so this one
      // call validates two levels of layout.
      BottomSheetCarriersListBinding binding_carriersListBottomSheet = BottomSheetCarriersListBinding.bind(carriersListBottomSheet);

      id = R.id.cl_snack_bar_place;
      CoordinatorLayout clSnackBarPlace = rootView.findViewById(id);
      if (clSnackBarPlace == null) {
        break missingId;
      }

      id = R.id.e_fab_exchange_carriers_map_view;
      ExtendedFloatingActionButton eFabExchangeCarriersMapView = rootView.findViewById(id);
      if (eFabExchangeCarriersMapView == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_carriers_list_in_map;
      RecyclerView rvCarriersListInMap = rootView.findViewById(id);
      if (rvCarriersListInMap == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes last; a root of another type throws ClassCastException
      // even when every child was found.
      return new FragmentNavigationCarriersMapBinding((CoordinatorLayout) rootView, ablMap,
          binding_carrierFiltersView, binding_carrierSearchView, binding_carriersListBottomSheet,
          clSnackBarPlace, eFabExchangeCarriersMapView, map, pbLoading, rvCarriersListInMap);
    }
    // getResourceName turns the numeric id into its resource name for the message, and itself
    // throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
