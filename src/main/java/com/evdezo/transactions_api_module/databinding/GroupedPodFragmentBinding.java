/*
 * Gives typed access to the views of the grouped_pod_fragment layout, whose root is a
 * SwipeRefreshLayout. inflate builds the layout, and bind finds three child views by id and casts
 * the root. bind then finds the view under vs_empty_transactions and passes it to
 * EmptyViewStateNoTransactionsBinding.bind, storing that nested binding instead of the raw view. A
 * missing view makes bind throw a NullPointerException naming its resource.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evdezo.transactions_api_module.R;

public final class GroupedPodFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMyShipments;

  @NonNull
  public final ShimmerFrameLayout sflShipments;

  /**
   * Same object as rootView, since bind fills both from the one root, so srlRoot and getRoot() are
   * interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout srlRoot;

  /**
   * Built by EmptyViewStateNoTransactionsBinding.bind from the view found under id
   * vs_empty_transactions.
   */
  @NonNull
  public final EmptyViewStateNoTransactionsBinding vsEmptyTransactions;

  private GroupedPodFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvMyShipments,
      @NonNull ShimmerFrameLayout sflShipments, @NonNull SwipeRefreshLayout srlRoot,
      @NonNull EmptyViewStateNoTransactionsBinding vsEmptyTransactions) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvMyShipments = rvMyShipments;
    this.sflShipments = sflShipments;
    this.srlRoot = srlRoot;
    this.vsEmptyTransactions = vsEmptyTransactions;
  }

  @NonNull
  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedPodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedPodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grouped_pod_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedPodFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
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

      id = R.id.sfl_shipments;
      ShimmerFrameLayout sflShipments = rootView.findViewById(id);
      if (sflShipments == null) {
        break missingId;
      }

      // This cast runs before the last lookup, so a root of another type throws ClassCastException
      // even if vs_empty_transactions is also missing.
      SwipeRefreshLayout srlRoot = (SwipeRefreshLayout) rootView;

      id = R.id.vs_empty_transactions;
      View vsEmptyTransactions = rootView.findViewById(id);
      if (vsEmptyTransactions == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from this call rather than through
      // the missingId path. Only a null lookup here breaks out of the block.
      EmptyViewStateNoTransactionsBinding binding_vsEmptyTransactions = EmptyViewStateNoTransactionsBinding.bind(vsEmptyTransactions);

      return new GroupedPodFragmentBinding((SwipeRefreshLayout) rootView, pbLoading, rvMyShipments,
          sflShipments, srlRoot, binding_vsEmptyTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
