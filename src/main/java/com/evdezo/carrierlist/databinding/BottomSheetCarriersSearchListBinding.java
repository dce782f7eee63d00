/*
 * Holds typed references to the views of the bottom_sheet_carriers_search_list layout, whose root
 * is a ConstraintLayout. inflate passes the inflated root to bind. bind requires the RecyclerView
 * and the empty-state TextView by id and throws a NullPointerException naming the first one
 * absent. BottomSheetCarriersListBinding calls the same bind on its nested view.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.carrierlist.R;

public final class BottomSheetCarriersSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCarrierSearchList;

  @NonNull
  public final RecyclerView rvCarriersSearch;

  @NonNull
  public final TextView tvNoCarriers;

  private BottomSheetCarriersSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCarrierSearchList, @NonNull RecyclerView rvCarriersSearch,
      @NonNull TextView tvNoCarriers) {
    this.rootView = rootView;
    this.clCarrierSearchList = clCarrierSearchList;
    this.rvCarriersSearch = rvCarriersSearch;
    this.tvNoCarriers = tvNoCarriers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCarriersSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCarriersSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflating; passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_carriers_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCarriersSearchListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the failure message after the labelled block names the
    // right view.
    int id;
    missingId: {
      // The root itself serves as clCarrierSearchList, so the constructor gets it twice; a root of
      // another type throws ClassCastException before any lookup.
      ConstraintLayout clCarrierSearchList = (ConstraintLayout) rootView;
      id = R.id.rv_carriers_search;
      RecyclerView rvCarriersSearch = rootView.findViewById(id);
      if (rvCarriersSearch == null) {
        break missingId;
      }

      id = R.id.tv_no_carriers;
      TextView tvNoCarriers = rootView.findViewById(id);
      if (tvNoCarriers == null) {
        break missingId;
      }

      return new BottomSheetCarriersSearchListBinding(clCarrierSearchList, clCarrierSearchList,
          rvCarriersSearch, tvNoCarriers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
