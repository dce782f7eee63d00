/*
 * Binds the jobs layout to final typed fields: a SwipeRefreshLayout root containing a TextView, a
 * LinearLayout, a ProgressBar and a RecyclerView. Both inflate overloads funnel into bind, which
 * resolves the four children in a fixed order and stops at the first one not found. Only a fully
 * resolved set of views ever reaches the private constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ContentActivityDisplayJobsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView faNoTransactions;

  @NonNull
  public final LinearLayout llNoTransactions;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMyShipments;

  @NonNull
  public final SwipeRefreshLayout srlRoot;

  private ContentActivityDisplayJobsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView faNoTransactions, @NonNull LinearLayout llNoTransactions,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvMyShipments,
      @NonNull SwipeRefreshLayout srlRoot) {
    this.rootView = rootView;
    this.faNoTransactions = faNoTransactions;
    this.llNoTransactions = llNoTransactions;
    this.pbLoading = pbLoading;
    this.rvMyShipments = rvMyShipments;
    this.srlRoot = srlRoot;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityDisplayJobsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityDisplayJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_activity_display_jobs, parent, false);
    // Manual attach after a detached inflate; this requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityDisplayJobsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still names the lookup that returned null, and getResourceName turns it into
    // the readable name used in the exception message. For example, a missing pb_loading is
    // reported by that ID's name rather than by a number.
    missingId: {
      id = R.id.fa_no_transactions;
      TextView faNoTransactions = rootView.findViewById(id);
      if (faNoTransactions == null) {
        break missingId;
      }

      id = R.id.ll_no_transactions;
      LinearLayout llNoTransactions = rootView.findViewById(id);
      if (llNoTransactions == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_my_shipments;
      RecyclerView rvMyShipments = rootView.findViewById(id);
      if (rvMyShipments == null) {
        break missingId;
      }

      // Reuses the root as srlRoot. A root that is not a SwipeRefreshLayout fails here with
      // ClassCastException.
      SwipeRefreshLayout srlRoot = (SwipeRefreshLayout) rootView;

      return new ContentActivityDisplayJobsBinding((SwipeRefreshLayout) rootView, faNoTransactions,
          llNoTransactions, pbLoading, rvMyShipments, srlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
