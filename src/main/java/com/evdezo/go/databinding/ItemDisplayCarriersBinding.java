/*
 * Binds the item_display_carriers layout, whose root is a CardView, to typed fields for its six
 * required child views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks each child up by id in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class ItemDisplayCarriersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView faPhone;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvDotStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  /**
   * Refers to the same CardView as rootView, because bind fills it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final CardView view;

  private ItemDisplayCarriersBinding(@NonNull CardView rootView, @NonNull TextView faPhone,
      @NonNull RelativeLayout rlStatus, @NonNull TextView tvDotStatus, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvStatus, @NonNull CardView view) {
    this.rootView = rootView;
    this.faPhone = faPhone;
    this.rlStatus = rlStatus;
    this.tvDotStatus = tvDotStatus;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayCarriersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayCarriersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attach stays
    // false and addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_display_carriers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayCarriersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the null check, so breaking out leaves id at the first
    // missing view; if tv_name is absent, tv_phone and tv_status are never looked up.
    missingId: {
      id = R.id.fa_phone;
      TextView faPhone = rootView.findViewById(id);
      if (faPhone == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = rootView.findViewById(id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tv_dot_status;
      TextView tvDotStatus = rootView.findViewById(id);
      if (tvDotStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      CardView view = (CardView) rootView;

      return new ItemDisplayCarriersBinding((CardView) rootView, faPhone, rlStatus, tvDotStatus,
          tvName, tvPhone, tvStatus, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
