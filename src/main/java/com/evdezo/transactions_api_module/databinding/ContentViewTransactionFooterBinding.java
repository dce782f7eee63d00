/*
 * Holds typed references to the views of the transaction footer layout, so callers can fill it in
 * without looking views up again. Either inflate overload loads
 * R.layout.content_view_transaction_footer and hands the root to bind. bind finds each child by id
 * in a fixed order and wraps the financial summary subtree in its own
 * LayoutFinancialLoadSummaryBinding. Only after that does it build the object through the private
 * constructor. All fields are final and set once, so an instance stays tied to the tree it was
 * bound to, and a new tree needs a new call to bind.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.base_module.components.text_views.FaTextView;
import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.ui.components.transaction.JobsProgressBar;

/**
 * Instances come only from bind, since the constructor is private. Every public field is therefore
 * non-null once bind returns, and callers can read them without null checks.
 */
public final class ContentViewTransactionFooterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout
   * before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: it wraps the subtree found under
   * layout_transaction_financial_summary, so that subtree's children are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutFinancialLoadSummaryBinding layoutTransactionFinancialSummary;

  @NonNull
  public final JobsProgressBar pbTransactionJobs;

  @NonNull
  public final TextView tvTransactionBiddingStatus;

  @NonNull
  public final FaTextView tvTransactionCarrierName;

  @NonNull
  public final TextView tvTransactionCommodity;

  @NonNull
  public final TextView tvTransactionLoadStatus;

  @NonNull
  public final TextView tvTransactionNumberOfTrucks;

  @NonNull
  public final FaTextView tvTransactionShipperName;

  @NonNull
  public final TextView tvTransactionStatus;

  @NonNull
  public final TextView tvTransactionTruckType;

  @NonNull
  public final TextView tvTransactionWeight;

  @NonNull
  public final TextView tvTransactionWeightCommodityDivider;

  @NonNull
  public final TextView tvTransactionWeightUnit;

  @NonNull
  public final View viewTransactionBiddingStatusIndicator;

  @NonNull
  public final View viewTransactionLoadStatusIndicator;

  @NonNull
  public final View viewTransactionStatusIndicator;

  /**
   * Only stores references, with no checks of its own, because bind has already found and checked
   * every view before it calls this.
   */
  private ContentViewTransactionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFinancialLoadSummaryBinding layoutTransactionFinancialSummary,
      @NonNull JobsProgressBar pbTransactionJobs, @NonNull TextView tvTransactionBiddingStatus,
      @NonNull FaTextView tvTransactionCarrierName, @NonNull TextView tvTransactionCommodity,
      @NonNull TextView tvTransactionLoadStatus, @NonNull TextView tvTransactionNumberOfTrucks,
      @NonNull FaTextView tvTransactionShipperName, @NonNull TextView tvTransactionStatus,
      @NonNull TextView tvTransactionTruckType, @NonNull TextView tvTransactionWeight,
      @NonNull TextView tvTransactionWeightCommodityDivider,
      @NonNull TextView tvTransactionWeightUnit,
      @NonNull View viewTransactionBiddingStatusIndicator,
      @NonNull View viewTransactionLoadStatusIndicator,
      @NonNull View viewTransactionStatusIndicator) {
    this.rootView = rootView;
    this.layoutTransactionFinancialSummary = layoutTransactionFinancialSummary;
    this.pbTransactionJobs = pbTransactionJobs;
    this.tvTransactionBiddingStatus = tvTransactionBiddingStatus;
    this.tvTransactionCarrierName = tvTransactionCarrierName;
    this.tvTransactionCommodity = tvTransactionCommodity;
    this.tvTransactionLoadStatus = tvTransactionLoadStatus;
    this.tvTransactionNumberOfTrucks = tvTransactionNumberOfTrucks;
    this.tvTransactionShipperName = tvTransactionShipperName;
    this.tvTransactionStatus = tvTransactionStatus;
    this.tvTransactionTruckType = tvTransactionTruckType;
    this.tvTransactionWeight = tvTransactionWeight;
    this.tvTransactionWeightCommodityDivider = tvTransactionWeightCommodityDivider;
    this.tvTransactionWeightUnit = tvTransactionWeightUnit;
    this.viewTransactionBiddingStatusIndicator = viewTransactionBiddingStatusIndicator;
    this.viewTransactionLoadStatusIndicator = viewTransactionLoadStatusIndicator;
    this.viewTransactionStatusIndicator = viewTransactionStatusIndicator;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so adding it to a parent or changing it
   * acts on the inflated tree itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back detached and without layout params
   * taken from a container.
   */
  @NonNull
  public static ContentViewTransactionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater build layout params of the parent's type for the root,
   * even though the root is not attached during inflation. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ContentViewTransactionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always held back here (false) and done below with addView, so bind sees the
    // same root whether or not it was attached.
    View root = inflater.inflate(R.layout.content_view_transaction_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in the order written, and the first id that findViewById cannot find
   * under rootView ends the search, so only that id is reported. rootView must itself be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ContentViewTransactionFooterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.layout_transaction_financial_summary;
      View layoutTransactionFinancialSummary = rootView.findViewById(id);
      if (layoutTransactionFinancialSummary == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the summary subtree, so a child missing there
      // throws before the remaining footer views are looked up.
      LayoutFinancialLoadSummaryBinding binding_layoutTransactionFinancialSummary = LayoutFinancialLoadSummaryBinding.bind(layoutTransactionFinancialSummary);

      id = R.id.pb_transaction_jobs;
      JobsProgressBar pbTransactionJobs = rootView.findViewById(id);
      if (pbTransactionJobs == null) {
        break missingId;
      }

      id = R.id.tv_transaction_bidding_status;
      TextView tvTransactionBiddingStatus = rootView.findViewById(id);
      if (tvTransactionBiddingStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_carrier_name;
      FaTextView tvTransactionCarrierName = rootView.findViewById(id);
      if (tvTransactionCarrierName == null) {
        break missingId;
      }

      id = R.id.tv_transaction_commodity;
      TextView tvTransactionCommodity = rootView.findViewById(id);
      if (tvTransactionCommodity == null) {
        break missingId;
      }

      id = R.id.tv_transaction_load_status;
      TextView tvTransactionLoadStatus = rootView.findViewById(id);
      if (tvTransactionLoadStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_number_of_trucks;
      TextView tvTransactionNumberOfTrucks = rootView.findViewById(id);
      if (tvTransactionNumberOfTrucks == null) {
        break missingId;
      }

      id = R.id.tv_transaction_shipper_name;
      FaTextView tvTransactionShipperName = rootView.findViewById(id);
      if (tvTransactionShipperName == null) {
        break missingId;
      }

      id = R.id.tv_transaction_status;
      TextView tvTransactionStatus = rootView.findViewById(id);
      if (tvTransactionStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_truck_type;
      TextView tvTransactionTruckType = rootView.findViewById(id);
      if (tvTransactionTruckType == null) {
        break missingId;
      }

      id = R.id.tv_transaction_weight;
      TextView tvTransactionWeight = rootView.findViewById(id);
      if (tvTransactionWeight == null) {
        break missingId;
      }

      id = R.id.tv_transaction_weight_commodity_divider;
      TextView tvTransactionWeightCommodityDivider = rootView.findViewById(id);
      if (tvTransactionWeightCommodityDivider == null) {
        break missingId;
      }

      id = R.id.tv_transaction_weight_unit;
      TextView tvTransactionWeightUnit = rootView.findViewById(id);
      if (tvTransactionWeightUnit == null) {
        break missingId;
      }

      id = R.id.view_transaction_bidding_status_indicator;
      View viewTransactionBiddingStatusIndicator = rootView.findViewById(id);
      if (viewTransactionBiddingStatusIndicator == null) {
        break missingId;
      }

      id = R.id.view_transaction_load_status_indicator;
      View viewTransactionLoadStatusIndicator = rootView.findViewById(id);
      if (viewTransactionLoadStatusIndicator == null) {
        break missingId;
      }

      id = R.id.view_transaction_status_indicator;
      View viewTransactionStatusIndicator = rootView.findViewById(id);
      if (viewTransactionStatusIndicator == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast is where a root of another
      // layout type would fail.
      return new ContentViewTransactionFooterBinding((ConstraintLayout) rootView,
          binding_layoutTransactionFinancialSummary, pbTransactionJobs, tvTransactionBiddingStatus,
          tvTransactionCarrierName, tvTransactionCommodity, tvTransactionLoadStatus,
          tvTransactionNumberOfTrucks, tvTransactionShipperName, tvTransactionStatus,
          tvTransactionTruckType, tvTransactionWeight, tvTransactionWeightCommodityDivider,
          tvTransactionWeightUnit, viewTransactionBiddingStatusIndicator,
          viewTransactionLoadStatusIndicator, viewTransactionStatusIndicator);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, if
    // tv_transaction_weight is absent, the message ends in id/tv_transaction_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
