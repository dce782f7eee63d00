/*
 * Binds the expanded vehicle item layout, whose root LinearLayout is also exposed as llRoot, plus
 * a radio button and a vehicle text. bind looks up the two remaining children by ID and throws on
 * the first missing one.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.addcarrier.R;

public final class ItemVehiclesCategoriesExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself rather than a separately found child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RadioButton rbGroupChild;

  @NonNull
  public final TextView tvVehicle;

  private ItemVehiclesCategoriesExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RadioButton rbGroupChild,
      @NonNull TextView tvVehicle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rbGroupChild = rbGroupChild;
    this.tvVehicle = tvVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehiclesCategoriesExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehiclesCategoriesExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicles_categories_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehiclesCategoriesExpandedBinding bind(@NonNull View rootView) {
    // Cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-ID path can report anything.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // rb_group_child is checked before tv_vehicle. If both are missing, only rb_group_child is
      // named.
      id = R.id.rb_group_child;
      RadioButton rbGroupChild = rootView.findViewById(id);
      if (rbGroupChild == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = rootView.findViewById(id);
      if (tvVehicle == null) {
        break missingId;
      }

      // rootView and llRoot are passed as the same object, so getRoot() and llRoot return the same
      // view.
      return new ItemVehiclesCategoriesExpandedBinding((LinearLayout) rootView, llRoot, rbGroupChild,
          tvVehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
