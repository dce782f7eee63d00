/*
 * Gives typed access to the views of the item_display_transactions_addresses layout, whose root is
 * a LinearLayout. bind finds two child TextViews by id and reuses the root itself as the third
 * view, then builds the binding. A missing view ends bind with a NullPointerException naming its
 * resource.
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

public final class ItemDisplayTransactionsAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faAddressType;

  /**
   * Same object as the root returned by getRoot; it has no lookup of its own.
   */
  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final TextView tvAddress;

  private ItemDisplayTransactionsAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faAddressType, @NonNull LinearLayout llItemView,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.faAddressType = faAddressType;
    this.llItemView = llItemView;
    this.tvAddress = tvAddress;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayTransactionsAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayTransactionsAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_display_transactions_addresses, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayTransactionsAddressesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fa_address_type;
      TextView faAddressType = rootView.findViewById(id);
      if (faAddressType == null) {
        break missingId;
      }

      // Cast between the two lookups: a root that is not a LinearLayout throws ClassCastException
      // only after fa_address_type is found, and before tv_address is checked.
      LinearLayout llItemView = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      return new ItemDisplayTransactionsAddressesBinding((LinearLayout) rootView, faAddressType,
          llItemView, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of whichever of the two ids failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
