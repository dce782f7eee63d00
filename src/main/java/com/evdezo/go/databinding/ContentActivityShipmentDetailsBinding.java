/*
 * Holds typed references to the content_activity_shipment_details layout, whose LinearLayout root
 * contains a button, a nested scroll view and thirteen frame layouts. Either inflate loads the
 * layout and passes the root to bind, and bind looks up all fifteen children in a fixed order. It
 * builds the holder only when every one of them is present. The frame layouts are exposed as plain
 * containers, and this class puts nothing into them.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

/**
 * Instances do not change after construction: every field is final and is set once, from bind.
 */
public final class ContentActivityShipmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout that lacks it is reported as btn_received_by_go no matter
   * what else is missing.
   */
  @NonNull
  public final Button btnReceivedByGo;

  @NonNull
  public final FrameLayout flAccessories;

  @NonNull
  public final FrameLayout flAccountManager;

  @NonNull
  public final FrameLayout flAddresses;

  @NonNull
  public final FrameLayout flAssignedCarriers;

  @NonNull
  public final FrameLayout flBids;

  @NonNull
  public final FrameLayout flComments;

  @NonNull
  public final FrameLayout flDeposits;

  @NonNull
  public final FrameLayout flDocuments;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final FrameLayout flReferenceLoad;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Checked last; if every frame layout is found but scroll_view is absent, the error names
   * scroll_view rather than an earlier view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Parameter order matches the lookup order in bind, which passes its locals through unchanged.
   */
  private ContentActivityShipmentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReceivedByGo, @NonNull FrameLayout flAccessories,
      @NonNull FrameLayout flAccountManager, @NonNull FrameLayout flAddresses,
      @NonNull FrameLayout flAssignedCarriers, @NonNull FrameLayout flBids,
      @NonNull FrameLayout flComments, @NonNull FrameLayout flDeposits,
      @NonNull FrameLayout flDocuments, @NonNull FrameLayout flInfo, @NonNull FrameLayout flMap,
      @NonNull FrameLayout flPrice, @NonNull FrameLayout flReferenceLoad,
      @NonNull FrameLayout flTitle, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnReceivedByGo = btnReceivedByGo;
    this.flAccessories = flAccessories;
    this.flAccountManager = flAccountManager;
    this.flAddresses = flAddresses;
    this.flAssignedCarriers = flAssignedCarriers;
    this.flBids = flBids;
    this.flComments = flComments;
    this.flDeposits = flDeposits;
    this.flDocuments = flDocuments;
    this.flInfo = flInfo;
    this.flMap = flMap;
    this.flPrice = flPrice;
    this.flReferenceLoad = flReferenceLoad;
    this.flTitle = flTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed from the interface's View return to LinearLayout, so callers get the layout's own
    // type without casting.
    return rootView;
  }

  @NonNull
  public static ContentActivityShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.content_activity_shipment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses findViewById on rootView, which searches rootView and its descendants. Each result is
   * cast to the field's type, so a view with the right ID but another class fails with
   * ClassCastException rather than taking the null path.
   */
  @NonNull
  public static ContentActivityShipmentDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_received_by_go;
      Button btnReceivedByGo = (Button) rootView.findViewById(id);
      if (btnReceivedByGo == null) {
        break missingId;
      }

      id = R.id.fl_accessories;
      FrameLayout flAccessories = (FrameLayout) rootView.findViewById(id);
      if (flAccessories == null) {
        break missingId;
      }

      id = R.id.fl_account_manager;
      FrameLayout flAccountManager = (FrameLayout) rootView.findViewById(id);
      if (flAccountManager == null) {
        break missingId;
      }

      id = R.id.fl_addresses;
      FrameLayout flAddresses = (FrameLayout) rootView.findViewById(id);
      if (flAddresses == null) {
        break missingId;
      }

      id = R.id.fl_assigned_carriers;
      FrameLayout flAssignedCarriers = (FrameLayout) rootView.findViewById(id);
      if (flAssignedCarriers == null) {
        break missingId;
      }

      id = R.id.fl_bids;
      FrameLayout flBids = (FrameLayout) rootView.findViewById(id);
      if (flBids == null) {
        break missingId;
      }

      id = R.id.fl_comments;
      FrameLayout flComments = (FrameLayout) rootView.findViewById(id);
      if (flComments == null) {
        break missingId;
      }

      id = R.id.fl_deposits;
      FrameLayout flDeposits = (FrameLayout) rootView.findViewById(id);
      if (flDeposits == null) {
        break missingId;
      }

      id = R.id.fl_documents;
      FrameLayout flDocuments = (FrameLayout) rootView.findViewById(id);
      if (flDocuments == null) {
        break missingId;
      }

      id = R.id.fl_info;
      FrameLayout flInfo = (FrameLayout) rootView.findViewById(id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = (FrameLayout) rootView.findViewById(id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.fl_price;
      FrameLayout flPrice = (FrameLayout) rootView.findViewById(id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.fl_reference_load;
      FrameLayout flReferenceLoad = (FrameLayout) rootView.findViewById(id);
      if (flReferenceLoad == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a tree whose root is another class
      // throws ClassCastException even after all fifteen lookups succeed.
      return new ContentActivityShipmentDetailsBinding((LinearLayout) rootView, btnReceivedByGo,
          flAccessories, flAccountManager, flAddresses, flAssignedCarriers, flBids, flComments,
          flDeposits, flDocuments, flInfo, flMap, flPrice, flReferenceLoad, flTitle, scrollView);
    }
    // getResourceName turns the numeric ID held in id into its full resource name, so a missing
    // fl_map gives a message that ends in fl_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
