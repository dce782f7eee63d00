/*
 * Binds the grouped shipments header layout to typed fields for callers; its LinearLayout root
 * holds a payment status background, an icon and a name. Both inflate overloads lead into bind,
 * which resolves each required view under the root in a fixed order. It fails fast with the
 * resource name of the first view it cannot find.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ItemHeaderGroupedDisplayShipmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPaymentStatusBackground;

  @NonNull
  public final TextView faPaymentStatusIcon;

  @NonNull
  public final LinearLayout llPaymentStatus;

  @NonNull
  public final TextView tvPaymentStatusName;

  private ItemHeaderGroupedDisplayShipmentsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPaymentStatusBackground,
      @NonNull TextView faPaymentStatusIcon, @NonNull LinearLayout llPaymentStatus,
      @NonNull TextView tvPaymentStatusName) {
    this.rootView = rootView;
    this.clPaymentStatusBackground = clPaymentStatusBackground;
    this.faPaymentStatusIcon = faPaymentStatusIcon;
    this.llPaymentStatus = llPaymentStatus;
    this.tvPaymentStatusName = tvPaymentStatusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderGroupedDisplayShipmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderGroupedDisplayShipmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attachToRoot
    // stays false. Attaching is done explicitly below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_header_grouped_display_shipments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderGroupedDisplayShipmentsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_payment_status_background;
      ConstraintLayout clPaymentStatusBackground = rootView.findViewById(id);
      if (clPaymentStatusBackground == null) {
        break missingId;
      }

      id = R.id.fa_payment_status_icon;
      TextView faPaymentStatusIcon = rootView.findViewById(id);
      if (faPaymentStatusIcon == null) {
        break missingId;
      }

      // llPaymentStatus is the root itself rather than a found child, so it needs no null check,
      // but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llPaymentStatus = (LinearLayout) rootView;

      id = R.id.tv_payment_status_name;
      TextView tvPaymentStatusName = rootView.findViewById(id);
      if (tvPaymentStatusName == null) {
        break missingId;
      }

      return new ItemHeaderGroupedDisplayShipmentsBinding((LinearLayout) rootView,
          clPaymentStatusBackground, faPaymentStatusIcon, llPaymentStatus, tvPaymentStatusName);
    }
    // Reached only through a break, and id still holds the lookup that failed. For example, with
    // the background and icon found but the name view absent, id is R.id.tv_payment_status_name
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
