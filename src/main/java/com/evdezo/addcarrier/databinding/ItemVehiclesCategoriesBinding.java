/*
 * Binds one vehicle category row: a CardView root with a header made of a radio button, an image,
 * a category text and an arrow text. The row also holds an indicator strip and a nested
 * RecyclerView. bind requires all seven children and throws on the first absent ID. The
 * three-argument inflate lets the row get layout params from a parent without being attached to
 * it.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.addcarrier.R;

public final class ItemVehiclesCategoriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a TextView, so the view under fa_arrow must be a TextView or a subclass for the
   * lookup's cast to pass.
   */
  @NonNull
  public final TextView faArrow;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final RadioButton rbGroupHeader;

  @NonNull
  public final RelativeLayout rlRootHeader;

  /**
   * Only stored here: no adapter or layout manager is set, so the list shows nothing until a
   * caller sets them.
   */
  @NonNull
  public final RecyclerView rvChildren;

  @NonNull
  public final TextView tvVehicleCategory;

  private ItemVehiclesCategoriesBinding(@NonNull CardView rootView, @NonNull TextView faArrow,
      @NonNull ImageView ivVehicle, @NonNull LinearLayout llIndicators,
      @NonNull RadioButton rbGroupHeader, @NonNull RelativeLayout rlRootHeader,
      @NonNull RecyclerView rvChildren, @NonNull TextView tvVehicleCategory) {
    this.rootView = rootView;
    this.faArrow = faArrow;
    this.ivVehicle = ivVehicle;
    this.llIndicators = llIndicators;
    this.rbGroupHeader = rbGroupHeader;
    this.rlRootHeader = rlRootHeader;
    this.rvChildren = rvChildren;
    this.tvVehicleCategory = tvVehicleCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehiclesCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehiclesCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. When parent is a RecyclerView, attachToParent should
    // stay false, because RecyclerView adds its item views itself.
    View root = inflater.inflate(R.layout.item_vehicles_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehiclesCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: fa_arrow, iv_vehicle, ll_indicators, rb_group_header,
    // rl_root_header, rv_children, tv_vehicle_category. With both iv_vehicle and rv_children
    // missing, only iv_vehicle is reported.
    missingId: {
      id = R.id.fa_arrow;
      // The assignment casts the result, so a wrong view type under this ID raises
      // ClassCastException rather than reaching the break.
      TextView faArrow = rootView.findViewById(id);
      if (faArrow == null) {
        break missingId;
      }

      id = R.id.iv_vehicle;
      ImageView ivVehicle = rootView.findViewById(id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.ll_indicators;
      LinearLayout llIndicators = rootView.findViewById(id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.rb_group_header;
      RadioButton rbGroupHeader = rootView.findViewById(id);
      if (rbGroupHeader == null) {
        break missingId;
      }

      id = R.id.rl_root_header;
      RelativeLayout rlRootHeader = rootView.findViewById(id);
      if (rlRootHeader == null) {
        break missingId;
      }

      id = R.id.rv_children;
      RecyclerView rvChildren = rootView.findViewById(id);
      if (rvChildren == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_category;
      TextView tvVehicleCategory = rootView.findViewById(id);
      if (tvVehicleCategory == null) {
        break missingId;
      }

      // Needs a CardView root. rlRootHeader and llIndicators are children found by ID, not the
      // root.
      return new ItemVehiclesCategoriesBinding((CardView) rootView, faArrow, ivVehicle,
          llIndicators, rbGroupHeader, rlRootHeader, rvChildren, tvVehicleCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
