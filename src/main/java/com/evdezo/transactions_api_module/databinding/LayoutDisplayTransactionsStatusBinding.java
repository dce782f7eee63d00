/*
 * Binds the transaction status layout to typed fields. Its LinearLayout root holds a status text,
 * a price value row, a per label and a price unit label, and a marketplace bids row with its
 * count. The inflate overloads create the tree and pass its root to bind, which resolves the seven
 * required views in order. It returns a holder only when all are found and otherwise throws with
 * the missing resource name.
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

public final class LayoutDisplayTransactionsStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llMarketplaceBids and llPriceValue are child rows found by id, distinct from the root
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout llMarketplaceBids;

  @NonNull
  public final LinearLayout llPriceValue;

  @NonNull
  public final TextView tvNoOfBids;

  @NonNull
  public final TextView tvPer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStatus;

  private LayoutDisplayTransactionsStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMarketplaceBids, @NonNull LinearLayout llPriceValue,
      @NonNull TextView tvNoOfBids, @NonNull TextView tvPer, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llMarketplaceBids = llMarketplaceBids;
    this.llPriceValue = llPriceValue;
    this.tvNoOfBids = tvNoOfBids;
    this.tvPer = tvPer;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayTransactionsStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayTransactionsStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and always returns the detached root.
    // addView attaches it when attachToParent is true, which fails with a NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_display_transactions_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayTransactionsStatusBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // If, say, tv_no_of_bids and tv_status are both absent, the two row lookups succeed and the
      // third breaks out. Only tv_no_of_bids is named, and tv_status is never reached.
      id = R.id.ll_marketplace_bids;
      LinearLayout llMarketplaceBids = rootView.findViewById(id);
      if (llMarketplaceBids == null) {
        break missingId;
      }

      id = R.id.ll_price_value;
      LinearLayout llPriceValue = rootView.findViewById(id);
      if (llPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_bids;
      TextView tvNoOfBids = rootView.findViewById(id);
      if (tvNoOfBids == null) {
        break missingId;
      }

      id = R.id.tv_per;
      TextView tvPer = rootView.findViewById(id);
      if (tvPer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view, so each field of the new holder
      // is non-null as annotated.
      return new LayoutDisplayTransactionsStatusBinding((LinearLayout) rootView, llMarketplaceBids,
          llPriceValue, tvNoOfBids, tvPer, tvPrice, tvPriceUnit, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
