/*
 * Binds the transaction address row layout to five required TextViews under a LinearLayout root:
 * an address type label and icon, the address, the area and city, and the time. inflate creates
 * the view tree and hands it to bind. bind can also be called on a view a caller already holds,
 * and it returns a new holder each time.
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

public final class ItemTransactionDetailsAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faAddressType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvAreaCity;

  @NonNull
  public final TextView tvTime;

  private ItemTransactionDetailsAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faAddressType, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressType, @NonNull TextView tvAreaCity, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.faAddressType = faAddressType;
    this.tvAddress = tvAddress;
    this.tvAddressType = tvAddressType;
    this.tvAreaCity = tvAreaCity;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionDetailsAddressesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionDetailsAddressesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params; when
    // attachToParent is set, addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.item_transaction_details_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionDetailsAddressesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fa_address_type;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth. The first null result ends the sequence without checking the rest.
      TextView faAddressType = rootView.findViewById(id);
      if (faAddressType == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = rootView.findViewById(id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tv_area_city;
      TextView tvAreaCity = rootView.findViewById(id);
      if (tvAreaCity == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a missing view is
      // reported before a wrong root type would throw ClassCastException.
      return new ItemTransactionDetailsAddressesBinding((LinearLayout) rootView, faAddressType,
          tvAddress, tvAddressType, tvAreaCity, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
