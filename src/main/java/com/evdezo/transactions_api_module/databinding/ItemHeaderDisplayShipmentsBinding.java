/*
 * Wraps the shipment date header layout in an object whose fields point at its views, so callers
 * look the views up once instead of calling findViewById each time. Both inflate overloads end in
 * bind. Callers can also pass an existing root to bind directly, and bind checks each required
 * view and throws if one is missing.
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

public final class ItemHeaderDisplayShipmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvDateHeader;

  private ItemHeaderDisplayShipmentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDate, @NonNull TextView tvDateHeader) {
    this.rootView = rootView;
    this.llDate = llDate;
    this.tvDateHeader = tvDateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderDisplayShipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderDisplayShipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_display_shipments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderDisplayShipmentsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // llDate is the root view itself, not a child, so it and getRoot return the same
      // LinearLayout; a root of another type fails here with a ClassCastException.
      LinearLayout llDate = (LinearLayout) rootView;

      id = R.id.tv_date_header;
      TextView tvDateHeader = rootView.findViewById(id);
      if (tvDateHeader == null) {
        break missingId;
      }

      return new ItemHeaderDisplayShipmentsBinding((LinearLayout) rootView, llDate, tvDateHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
