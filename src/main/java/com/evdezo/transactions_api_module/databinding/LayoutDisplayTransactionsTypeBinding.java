/*
 * Wraps one inflated transaction-type layout whose root is a LinearLayout and holds fixed
 * references to its nine text views, so callers skip repeated lookups. Both inflate overloads lead
 * into bind. bind resolves each required view by id in a fixed order. It then either builds the
 * holder through the private constructor or throws on the first id it cannot find. getRoot hands
 * back the same LinearLayout that bind received, so the holder and the view tree share one
 * lifetime.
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

public final class LayoutDisplayTransactionsTypeBinding implements ViewBinding {
  /**
   * Same object that bind was given; getRoot returns it unchanged to satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faBonus;

  @NonNull
  public final TextView faCalender;

  @NonNull
  public final TextView faConfirmed;

  @NonNull
  public final TextView faId;

  @NonNull
  public final TextView faReturn;

  @NonNull
  public final TextView faSuggested;

  @NonNull
  public final TextView faTransactionType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTransactionTypeHeader;

  /**
   * Private so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private LayoutDisplayTransactionsTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faBonus, @NonNull TextView faCalender, @NonNull TextView faConfirmed,
      @NonNull TextView faId, @NonNull TextView faReturn, @NonNull TextView faSuggested,
      @NonNull TextView faTransactionType, @NonNull TextView tvDate,
      @NonNull TextView tvTransactionTypeHeader) {
    this.rootView = rootView;
    this.faBonus = faBonus;
    this.faCalender = faCalender;
    this.faConfirmed = faConfirmed;
    this.faId = faId;
    this.faReturn = faReturn;
    this.faSuggested = faSuggested;
    this.faTransactionType = faTransactionType;
    this.tvDate = tvDate;
    this.tvTransactionTypeHeader = tvTransactionTypeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayTransactionsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from one and nothing is attached, so the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayTransactionsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // fixed at false and attaching is left to addView below. This means the returned view is
    // always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.layout_display_transactions_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayTransactionsTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.fa_bonus;
      TextView faBonus = rootView.findViewById(id);
      if (faBonus == null) {
        break missingId;
      }

      id = R.id.fa_calender;
      TextView faCalender = rootView.findViewById(id);
      if (faCalender == null) {
        break missingId;
      }

      id = R.id.fa_confirmed;
      TextView faConfirmed = rootView.findViewById(id);
      if (faConfirmed == null) {
        break missingId;
      }

      id = R.id.fa_id;
      TextView faId = rootView.findViewById(id);
      if (faId == null) {
        break missingId;
      }

      id = R.id.fa_return;
      TextView faReturn = rootView.findViewById(id);
      if (faReturn == null) {
        break missingId;
      }

      id = R.id.fa_suggested;
      TextView faSuggested = rootView.findViewById(id);
      if (faSuggested == null) {
        break missingId;
      }

      id = R.id.fa_transaction_type;
      TextView faTransactionType = rootView.findViewById(id);
      if (faTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_header;
      TextView tvTransactionTypeHeader = rootView.findViewById(id);
      if (tvTransactionTypeHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException instead
      // of the error below if the root is not a LinearLayout.
      return new LayoutDisplayTransactionsTypeBinding((LinearLayout) rootView, faBonus, faCalender,
          faConfirmed, faId, faReturn, faSuggested, faTransactionType, tvDate,
          tvTransactionTypeHeader);
    }
    // Example: if fa_bonus is found but fa_calender is not, id still holds R.id.fa_calender, and
    // the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
