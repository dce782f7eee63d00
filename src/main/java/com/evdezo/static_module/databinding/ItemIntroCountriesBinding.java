/*
 * Gives typed access to one item_intro_countries row: a LinearLayout root holding a flag image, a
 * radio button and a country label. An instance comes from inflate, which inflates detached and
 * calls bind, or from bind on an existing row view. bind fails with the first absent id, and
 * llRoot is the root itself, so llRoot and getRoot return the same object.
 */
package com.evdezo.static_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.static_module.R;

public final class ItemIntroCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  /**
   * The same object as rootView; bind takes it from the root by cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RadioButton rbIndicator;

  @NonNull
  public final TextView tvCountry;

  private ItemIntroCountriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llRoot, @NonNull RadioButton rbIndicator,
      @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.llRoot = llRoot;
    this.rbIndicator = rbIndicator;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned view the row root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_intro_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroCountriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      // The root itself serves as ll_root, so there is no lookup or null check for it; a root that
      // is not a LinearLayout throws ClassCastException here, after iv_flag has been found but
      // before the later lookups.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rb_indicator;
      RadioButton rbIndicator = rootView.findViewById(id);
      if (rbIndicator == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      return new ItemIntroCountriesBinding((LinearLayout) rootView, ivFlag, llRoot, rbIndicator,
          tvCountry);
    }
    // At this point id holds whichever of iv_flag, rb_indicator or tv_country failed first, in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
