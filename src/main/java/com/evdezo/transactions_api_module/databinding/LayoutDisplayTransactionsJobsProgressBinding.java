/*
 * Binds the jobs progress layout to typed fields; its LinearLayout root holds four TextViews for
 * cancelled, completed, in-progress and new transactions. Inflating through either overload, or
 * calling bind on an existing root, yields the same kind of holder. bind requires all four ids to
 * be present under the root and throws otherwise.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class LayoutDisplayTransactionsJobsProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelledTransactions;

  @NonNull
  public final TextView tvCompletedTransactions;

  @NonNull
  public final TextView tvInProgressTransactions;

  @NonNull
  public final TextView tvNewTransactions;

  private LayoutDisplayTransactionsJobsProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelledTransactions, @NonNull TextView tvCompletedTransactions,
      @NonNull TextView tvInProgressTransactions, @NonNull TextView tvNewTransactions) {
    this.rootView = rootView;
    this.tvCancelledTransactions = tvCancelledTransactions;
    this.tvCompletedTransactions = tvCompletedTransactions;
    this.tvInProgressTransactions = tvInProgressTransactions;
    this.tvNewTransactions = tvNewTransactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayTransactionsJobsProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so this overload never touches a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayTransactionsJobsProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. Attaching
    // happens separately when attachToParent is true, and that path calls addView on parent, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_display_transactions_jobs_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayTransactionsJobsProgressBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup sets id first so the throw below can name it. The order here (cancelled,
      // completed, in progress, new) decides which id is reported when several are missing.
      id = R.id.tv_cancelled_transactions;
      TextView tvCancelledTransactions = rootView.findViewById(id);
      if (tvCancelledTransactions == null) {
        break missingId;
      }

      id = R.id.tv_completed_transactions;
      TextView tvCompletedTransactions = rootView.findViewById(id);
      if (tvCompletedTransactions == null) {
        break missingId;
      }

      id = R.id.tv_in_progress_transactions;
      TextView tvInProgressTransactions = rootView.findViewById(id);
      if (tvInProgressTransactions == null) {
        break missingId;
      }

      id = R.id.tv_new_transactions;
      TextView tvNewTransactions = rootView.findViewById(id);
      if (tvNewTransactions == null) {
        break missingId;
      }

      return new LayoutDisplayTransactionsJobsProgressBinding((LinearLayout) rootView,
          tvCancelledTransactions, tvCompletedTransactions, tvInProgressTransactions,
          tvNewTransactions);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
