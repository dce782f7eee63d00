/*
 * Binds the transactions layout to typed fields: a SwipeRefreshLayout root holding a TextView, a
 * LinearLayout, a ProgressBar and a RecyclerView. Its views and IDs match the jobs binding in this
 * package, but it inflates its own layout resource, so the two layouts can change independently.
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

public final class ContentActivityDisplayTransactionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets this field and srlRoot to the same view.
   */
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

  private ContentActivityDisplayTransactionsBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static ContentActivityDisplayTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityDisplayTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent,
    // because bind needs the new root as the tree to search.
    View root = inflater.inflate(R.layout.content_activity_display_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityDisplayTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order fa_no_transactions, ll_no_transactions, pb_loading,
    // rv_my_shipments. A null from findViewById breaks out with id set to that child, so only the
    // first absent one is reported even when several are missing.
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

      // The cast throws ClassCastException if bind is handed a root of another type.
      SwipeRefreshLayout srlRoot = (SwipeRefreshLayout) rootView;

      return new ContentActivityDisplayTransactionsBinding((SwipeRefreshLayout) rootView,
          faNoTransactions, llNoTransactions, pbLoading, rvMyShipments, srlRoot);
    }
    // Turns the numeric ID into its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
