/*
 * Binds R.layout.empty_view_state_no_transactions, whose root must be a LinearLayout holding one
 * required text view with id fa_no_transactions. inflate loads that layout, and bind checks it and
 * wraps it.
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

/**
 * Created only through bind, so faNoTransactions is never null on a returned instance.
 */
public final class EmptyViewStateNoTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faNoTransactions;

  private EmptyViewStateNoTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faNoTransactions) {
    this.rootView = rootView;
    this.faNoTransactions = faNoTransactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewStateNoTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewStateNoTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked for, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_view_state_no_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child, the error can only name fa_no_transactions. A root that is not a
   * LinearLayout fails the cast instead.
   */
  @NonNull
  public static EmptyViewStateNoTransactionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.fa_no_transactions;
      TextView faNoTransactions = rootView.findViewById(id);
      if (faNoTransactions == null) {
        break missingId;
      }

      return new EmptyViewStateNoTransactionsBinding((LinearLayout) rootView, faNoTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
