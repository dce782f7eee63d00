/*
 * Binds a card with four text views named for new, in-progress, completed and cancelled job
 * transactions. bind first takes the root as layoutContainer. It then looks up the four text views
 * in cancelled, completed, in-progress, new order and throws naming the first id it misses.
 * inflate builds the card from view_jobs_progress_bar and delegates to bind.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ViewJobsProgressBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Points at the root card, so it and getRoot return one object.
   */
  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final TextView tvJobCancelledTransactions;

  @NonNull
  public final TextView tvJobCompletedTransactions;

  @NonNull
  public final TextView tvJobInProgressTransactions;

  @NonNull
  public final TextView tvJobNewTransactions;

  private ViewJobsProgressBarBinding(@NonNull CardView rootView,
      @NonNull CardView layoutContainer, @NonNull TextView tvJobCancelledTransactions,
      @NonNull TextView tvJobCompletedTransactions, @NonNull TextView tvJobInProgressTransactions,
      @NonNull TextView tvJobNewTransactions) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.tvJobCancelledTransactions = tvJobCancelledTransactions;
    this.tvJobCompletedTransactions = tvJobCompletedTransactions;
    this.tvJobInProgressTransactions = tvJobInProgressTransactions;
    this.tvJobNewTransactions = tvJobNewTransactions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJobsProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobsProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the returned view is the card, attached
    // afterwards if asked.
    View root = inflater.inflate(R.layout.view_jobs_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobsProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Taken from the root before any id is set, so it needs no check; a root that is not a
      // CardView fails here with ClassCastException before any lookup runs.
      CardView layoutContainer = (CardView) rootView;

      // This first assignment also ensures id has a value on every path to the error below.
      id = R.id.tv_job_cancelled_transactions;
      TextView tvJobCancelledTransactions = rootView.findViewById(id);
      if (tvJobCancelledTransactions == null) {
        break missingId;
      }

      id = R.id.tv_job_completed_transactions;
      TextView tvJobCompletedTransactions = rootView.findViewById(id);
      if (tvJobCompletedTransactions == null) {
        break missingId;
      }

      id = R.id.tv_job_in_progress_transactions;
      TextView tvJobInProgressTransactions = rootView.findViewById(id);
      if (tvJobInProgressTransactions == null) {
        break missingId;
      }

      id = R.id.tv_job_new_transactions;
      TextView tvJobNewTransactions = rootView.findViewById(id);
      if (tvJobNewTransactions == null) {
        break missingId;
      }

      // All four text views were found; the root is cast again to fill rootView.
      return new ViewJobsProgressBarBinding((CardView) rootView, layoutContainer,
          tvJobCancelledTransactions, tvJobCompletedTransactions, tvJobInProgressTransactions,
          tvJobNewTransactions);
    }
    // Example: with the cancelled and completed views present but tv_job_in_progress_transactions
    // absent, id names that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
