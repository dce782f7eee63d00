/*
 * Holds typed references to the views of the bottom_sheet_carriers_list layout, which has a
 * CoordinatorLayout root. The inflate methods inflate that layout and hand the root to bind. bind
 * looks up each required child by id, wraps the nested search-list view in its own
 * BottomSheetCarriersSearchListBinding, and builds the instance through the private constructor. A
 * missing child makes bind throw a NullPointerException naming that view's resource, so every
 * public field is non-null once an instance exists.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdezo.carrierlist.R;

public final class BottomSheetCarriersListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetCarriersSearchListBinding carriersSearchBottomSheet;

  @NonNull
  public final ConstraintLayout clCarriersContainer;

  /**
   * Same object as the root view, since bind casts rootView for this field.
   */
  @NonNull
  public final CoordinatorLayout clCarriersList;

  @NonNull
  public final FloatingActionButton fabAddCarriers;

  @NonNull
  public final RecyclerView rvCarriersList;

  @NonNull
  public final SwipeRefreshLayout srlRoot;

  @NonNull
  public final TextView tvNoCarriers;

  private BottomSheetCarriersListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetCarriersSearchListBinding carriersSearchBottomSheet,
      @NonNull ConstraintLayout clCarriersContainer, @NonNull CoordinatorLayout clCarriersList,
      @NonNull FloatingActionButton fabAddCarriers, @NonNull RecyclerView rvCarriersList,
      @NonNull SwipeRefreshLayout srlRoot, @NonNull TextView tvNoCarriers) {
    this.rootView = rootView;
    this.carriersSearchBottomSheet = carriersSearchBottomSheet;
    this.clCarriersContainer = clCarriersContainer;
    this.clCarriersList = clCarriersList;
    this.fabAddCarriers = fabAddCarriers;
    this.rvCarriersList = rvCarriersList;
    this.srlRoot = srlRoot;
    this.tvNoCarriers = tvNoCarriers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCarriersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCarriersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout's root comes back rather than the parent;
    // attaching is done by hand below, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_carriers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCarriersListBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails and breaks out of the labelled
    // block, the code after it can name the missing view.
    int id;
    missingId: {
      id = R.id.carriers_search_bottom_sheet;
      View carriersSearchBottomSheet = rootView.findViewById(id);
      if (carriersSearchBottomSheet == null) {
        break missingId;
      }
      // The nested bind checks its own children and throws with its own missing id, so a failure
      // there never reaches the message below.
      BottomSheetCarriersSearchListBinding binding_carriersSearchBottomSheet = BottomSheetCarriersSearchListBinding.bind(carriersSearchBottomSheet);

      id = R.id.cl_carriers_container;
      ConstraintLayout clCarriersContainer = rootView.findViewById(id);
      if (clCarriersContainer == null) {
        break missingId;
      }

      // A root that isn't a CoordinatorLayout throws ClassCastException here rather than the
      // missing-view error.
      CoordinatorLayout clCarriersList = (CoordinatorLayout) rootView;

      id = R.id.fab_add_carriers;
      FloatingActionButton fabAddCarriers = rootView.findViewById(id);
      if (fabAddCarriers == null) {
        break missingId;
      }

      id = R.id.rv_carriers_list;
      RecyclerView rvCarriersList = rootView.findViewById(id);
      if (rvCarriersList == null) {
        break missingId;
      }

      id = R.id.srl_root;
      SwipeRefreshLayout srlRoot = rootView.findViewById(id);
      if (srlRoot == null) {
        break missingId;
      }

      id = R.id.tv_no_carriers;
      TextView tvNoCarriers = rootView.findViewById(id);
      if (tvNoCarriers == null) {
        break missingId;
      }

      return new BottomSheetCarriersListBinding((CoordinatorLayout) rootView,
          binding_carriersSearchBottomSheet, clCarriersContainer, clCarriersList, fabAddCarriers,
          rvCarriersList, srlRoot, tvNoCarriers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
