/*
 * Binds a shimmer placeholder card made of four plain View blocks named for two addresses, an id
 * and a vehicle. bind checks the four ids in order and returns a holder with final references, or
 * throws naming the first missing one. inflate creates the card from shimmer_view_shipment and
 * passes it to bind.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ShimmerViewShipmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as View, so the lookup accepts any view class with this id and no ClassCastException can
   * arise for it.
   */
  @NonNull
  public final View vShimmerAddress1;

  @NonNull
  public final View vShimmerAddress2;

  @NonNull
  public final View vShimmerId;

  @NonNull
  public final View vShimmerVehicle;

  private ShimmerViewShipmentBinding(@NonNull CardView rootView, @NonNull View vShimmerAddress1,
      @NonNull View vShimmerAddress2, @NonNull View vShimmerId, @NonNull View vShimmerVehicle) {
    this.rootView = rootView;
    this.vShimmerAddress1 = vShimmerAddress1;
    this.vShimmerAddress2 = vShimmerAddress2;
    this.vShimmerId = vShimmerId;
    this.vShimmerVehicle = vShimmerVehicle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerViewShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerViewShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params only; attachment happens in the addView step, so the card
    // itself is returned.
    View root = inflater.inflate(R.layout.shimmer_view_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerViewShipmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.v_shimmer_address_1;
      View vShimmerAddress1 = rootView.findViewById(id);
      if (vShimmerAddress1 == null) {
        break missingId;
      }

      id = R.id.v_shimmer_address_2;
      View vShimmerAddress2 = rootView.findViewById(id);
      if (vShimmerAddress2 == null) {
        break missingId;
      }

      id = R.id.v_shimmer_id;
      View vShimmerId = rootView.findViewById(id);
      if (vShimmerId == null) {
        break missingId;
      }

      id = R.id.v_shimmer_vehicle;
      View vShimmerVehicle = rootView.findViewById(id);
      if (vShimmerVehicle == null) {
        break missingId;
      }

      // All four placeholders were found; the root must be a CardView for this cast to succeed.
      return new ShimmerViewShipmentBinding((CardView) rootView, vShimmerAddress1, vShimmerAddress2,
          vShimmerId, vShimmerVehicle);
    }
    // If v_shimmer_id were missing, the two address lookups would already have passed and id would
    // name v_shimmer_id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
