/*
 * Binds the layout_display_shipment_confirmed layout, a LinearLayout root with two required
 * TextViews, to typed fields. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up fa_confirmed then tv_confirmed and throws naming the first one not found.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class LayoutDisplayShipmentConfirmedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faConfirmed;

  @NonNull
  public final TextView tvConfirmed;

  private LayoutDisplayShipmentConfirmedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faConfirmed, @NonNull TextView tvConfirmed) {
    this.rootView = rootView;
    this.faConfirmed = faConfirmed;
    this.tvConfirmed = tvConfirmed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayShipmentConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no layout params are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayShipmentConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout params; attach is false so the root itself is
    // returned, and addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_display_shipment_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayShipmentConfirmedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fa_confirmed;
      TextView faConfirmed = rootView.findViewById(id);
      if (faConfirmed == null) {
        break missingId;
      }

      id = R.id.tv_confirmed;
      TextView tvConfirmed = rootView.findViewById(id);
      if (tvConfirmed == null) {
        break missingId;
      }

      return new LayoutDisplayShipmentConfirmedBinding((LinearLayout) rootView, faConfirmed,
          tvConfirmed);
    }
    // Reached only after a break, with id naming the view that was missing; getResourceName gives
    // it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
