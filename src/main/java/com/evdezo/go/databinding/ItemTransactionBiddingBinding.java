/*
 * Binds the item_transaction_bidding layout, whose root is a RelativeLayout, to typed fields for
 * five TextViews and one LinearLayout. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by id in declaration order, then either constructs the binding
 * or throws a NullPointerException naming the first absent id.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ItemTransactionBiddingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faApproved;

  @NonNull
  public final TextView faApprovedButton;

  @NonNull
  public final TextView faVehicle;

  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final TextView tvCarrierName;

  @NonNull
  public final TextView tvPartnerName;

  private ItemTransactionBiddingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView faApproved, @NonNull TextView faApprovedButton,
      @NonNull TextView faVehicle, @NonNull LinearLayout llApprove,
      @NonNull TextView tvCarrierName, @NonNull TextView tvPartnerName) {
    this.rootView = rootView;
    this.faApproved = faApproved;
    this.faApprovedButton = faApprovedButton;
    this.faVehicle = faVehicle;
    this.llApprove = llApprove;
    this.tvCarrierName = tvCarrierName;
    this.tvPartnerName = tvPartnerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without container layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the root itself rather than the parent;
    // attaching is then done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_transaction_bidding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBiddingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup; for instance, a missing ll_approve stops the search before tv_carrier_name
    // and tv_partner_name.
    missingId: {
      id = R.id.fa_approved;
      TextView faApproved = rootView.findViewById(id);
      if (faApproved == null) {
        break missingId;
      }

      id = R.id.fa_approved_button;
      TextView faApprovedButton = rootView.findViewById(id);
      if (faApprovedButton == null) {
        break missingId;
      }

      id = R.id.fa_vehicle;
      TextView faVehicle = rootView.findViewById(id);
      if (faVehicle == null) {
        break missingId;
      }

      id = R.id.ll_approve;
      LinearLayout llApprove = rootView.findViewById(id);
      if (llApprove == null) {
        break missingId;
      }

      id = R.id.tv_carrier_name;
      TextView tvCarrierName = rootView.findViewById(id);
      if (tvCarrierName == null) {
        break missingId;
      }

      id = R.id.tv_partner_name;
      TextView tvPartnerName = rootView.findViewById(id);
      if (tvPartnerName == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a layout with another root type throws
      // ClassCastException here instead.
      return new ItemTransactionBiddingBinding((RelativeLayout) rootView, faApproved,
          faApprovedButton, faVehicle, llApprove, tvCarrierName, tvPartnerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
