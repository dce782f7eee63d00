/*
 * Binds fragment_shipment_details_bidding: a LinearLayout root holding a title text view, a
 * no-bids layout, a progress bar and a recycler view. inflate creates the tree and passes its root
 * to bind, which resolves the four children in order and either builds the holder or throws an
 * exception naming the first one missing.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class FragmentShipmentDetailsBiddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faBidsTitle;

  /**
   * Like the other children, it is exposed as-is; this class sets no visibility or content on any
   * of them.
   */
  @NonNull
  public final LinearLayout llNoBids;

  @NonNull
  public final ProgressBar pgLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentShipmentDetailsBiddingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faBidsTitle, @NonNull LinearLayout llNoBids, @NonNull ProgressBar pgLoading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.faBidsTitle = faBidsTitle;
    this.llNoBids = llNoBids;
    this.pgLoading = pgLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShipmentDetailsBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipmentDetailsBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root, not the parent,
    // which is what bind expects as its root.
    View root = inflater.inflate(R.layout.fragment_shipment_details_bidding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipmentDetailsBiddingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Example: with fa_bids_title and ll_no_bids present but pg_loading missing, the block breaks
    // with id set to R.id.pg_loading and recycler_view is never looked up.
    missingId: {
      id = R.id.fa_bids_title;
      TextView faBidsTitle = (TextView) rootView.findViewById(id);
      if (faBidsTitle == null) {
        break missingId;
      }

      id = R.id.ll_no_bids;
      LinearLayout llNoBids = (LinearLayout) rootView.findViewById(id);
      if (llNoBids == null) {
        break missingId;
      }

      id = R.id.pg_loading;
      ProgressBar pgLoading = (ProgressBar) rootView.findViewById(id);
      if (pgLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four locals are non-null here, matching the @NonNull fields they are stored in.
      return new FragmentShipmentDetailsBiddingBinding((LinearLayout) rootView, faBidsTitle,
          llNoBids, pgLoading, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
