/*
 * Binds the domestic load preference views, which are inflated straight into a caller's parent
 * rather than under a root of their own. The only inflate form requires that parent, attaches the
 * layout to it and then binds against the parent. As a result, getRoot returns the parent, not a
 * view from the layout.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evdezo.addcarrier.R;

public final class LoadPreferenceDomesticBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent the caller supplied, or any view passed to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbDomestic;

  @NonNull
  public final ImageView ivDomestic;

  @NonNull
  public final TextView tvDomesticLoads;

  @NonNull
  public final View viewOutlineDomestic;

  private LoadPreferenceDomesticBinding(@NonNull View rootView, @NonNull CheckBox cbDomestic,
      @NonNull ImageView ivDomestic, @NonNull TextView tvDomesticLoads,
      @NonNull View viewOutlineDomestic) {
    this.rootView = rootView;
    this.cbDomestic = cbDomestic;
    this.ivDomestic = ivDomestic;
    this.tvDomesticLoads = tvDomesticLoads;
    this.viewOutlineDomestic = viewOutlineDomestic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadPreferenceDomesticBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because with a null root the inflate below would not attach anything, and
    // bind(parent) would then get null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent, so no
    // addView step is needed.
    inflater.inflate(R.layout.load_preference_domestic, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadPreferenceDomesticBinding bind(@NonNull View rootView) {
    // Lookups search the whole rootView subtree. After inflate that is the full parent, so
    // children it held before are searched as well.
    int id;
    missingId: {
      id = R.id.cb_domestic;
      CheckBox cbDomestic = rootView.findViewById(id);
      if (cbDomestic == null) {
        break missingId;
      }

      id = R.id.iv_domestic;
      ImageView ivDomestic = rootView.findViewById(id);
      if (ivDomestic == null) {
        break missingId;
      }

      id = R.id.tv_domestic_loads;
      TextView tvDomesticLoads = rootView.findViewById(id);
      if (tvDomesticLoads == null) {
        break missingId;
      }

      id = R.id.view_outline_domestic;
      View viewOutlineDomestic = rootView.findViewById(id);
      if (viewOutlineDomestic == null) {
        break missingId;
      }

      // No cast: rootView is stored as given, so any View type is accepted as the root.
      return new LoadPreferenceDomesticBinding(rootView, cbDomestic, ivDomestic, tvDomesticLoads,
          viewOutlineDomestic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
