/*
 * Binds the transaction location item: a ConstraintLayout root with top and bottom divider views,
 * a FrameLayout icon container, and two TextViews for the location and its icon. The inflate
 * overloads create the tree from the layout resource and pass the root to bind. bind looks up all
 * five views in declaration order, then either builds the holder or throws naming the first absent
 * view.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ItemTransactionLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so whatever widget class carries this id in the layout is accepted
   * without a cast.
   */
  @NonNull
  public final View dividerLocationBottom;

  @NonNull
  public final View dividerLocationTop;

  @NonNull
  public final FrameLayout layoutIconContainer;

  @NonNull
  public final TextView tvTransactionLocation;

  @NonNull
  public final TextView tvTransactionLocationIcon;

  private ItemTransactionLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLocationBottom, @NonNull View dividerLocationTop,
      @NonNull FrameLayout layoutIconContainer, @NonNull TextView tvTransactionLocation,
      @NonNull TextView tvTransactionLocationIcon) {
    this.rootView = rootView;
    this.dividerLocationBottom = dividerLocationBottom;
    this.dividerLocationTop = dividerLocationTop;
    this.layoutIconContainer = layoutIconContainer;
    this.tvTransactionLocation = tvTransactionLocation;
    this.tvTransactionLocationIcon = tvTransactionLocationIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. When attachToParent is true it is added with addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_transaction_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionLocationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run bottom divider, top divider, container, location, icon. If both dividers were
      // missing, only divider_location_bottom would appear in the exception, because the first
      // break skips the rest.
      id = R.id.divider_location_bottom;
      View dividerLocationBottom = rootView.findViewById(id);
      if (dividerLocationBottom == null) {
        break missingId;
      }

      id = R.id.divider_location_top;
      View dividerLocationTop = rootView.findViewById(id);
      if (dividerLocationTop == null) {
        break missingId;
      }

      id = R.id.layout_icon_container;
      FrameLayout layoutIconContainer = rootView.findViewById(id);
      if (layoutIconContainer == null) {
        break missingId;
      }

      id = R.id.tv_transaction_location;
      TextView tvTransactionLocation = rootView.findViewById(id);
      if (tvTransactionLocation == null) {
        break missingId;
      }

      id = R.id.tv_transaction_location_icon;
      TextView tvTransactionLocationIcon = rootView.findViewById(id);
      if (tvTransactionLocationIcon == null) {
        break missingId;
      }

      // Casting to ConstraintLayout here means bind on a root of another type throws
      // ClassCastException even when every child view is present.
      return new ItemTransactionLocationBinding((ConstraintLayout) rootView, dividerLocationBottom,
          dividerLocationTop, layoutIconContainer, tvTransactionLocation,
          tvTransactionLocationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
