/*
 * Gives typed access to the views of the item_carrier_horizontal layout. inflate creates the
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws, naming the first missing id. Unlike the item_carrier
 * binding in this package, it has no location, track, right background or swipe views, and it adds
 * a Guideline and a transaction status text. The root must be a CardView, exposed both by getRoot
 * and by view.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evdezo.carrierlist.R;

public final class ItemCarrierHorizontalBinding implements ViewBinding {
  /**
   * The CardView passed to bind. getRoot returns it, and it is the same object as the view field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView faCarrierCall;

  @NonNull
  public final TextView faLastSeen;

  @NonNull
  public final TextView faLocationProvide;

  @NonNull
  public final TextView faShipment;

  @NonNull
  public final TextView faSpeed;

  @NonNull
  public final LinearLayout flCall;

  @NonNull
  public final LinearLayout flShipment;

  /**
   * A ConstraintLayout guideline. It is required like the rest, so a layout without the guideline
   * id makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout llForeground;

  @NonNull
  public final TextView tvCall;

  /**
   * Declared as a plain View, not a TextView, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View tvDotStatus;

  @NonNull
  public final TextView tvLastSeen;

  @NonNull
  public final TextView tvLocationProvider;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransactionStatus;

  @NonNull
  public final TextView tvVehicleType;

  /**
   * Repeats the root under the layout's name for it; it is not a separate child view.
   */
  @NonNull
  public final CardView view;

  /**
   * Private, so the only way in is bind, which has already checked each argument. The parameters
   * are positional and must stay in step with the call in bind.
   */
  private ItemCarrierHorizontalBinding(@NonNull CardView rootView,
      @NonNull TextView faCarrierCall, @NonNull TextView faLastSeen,
      @NonNull TextView faLocationProvide, @NonNull TextView faShipment,
      @NonNull TextView faSpeed, @NonNull LinearLayout flCall, @NonNull LinearLayout flShipment,
      @NonNull Guideline guideline, @NonNull ConstraintLayout llForeground,
      @NonNull TextView tvCall, @NonNull View tvDotStatus, @NonNull TextView tvLastSeen,
      @NonNull TextView tvLocationProvider, @NonNull TextView tvName, @NonNull TextView tvSpeed,
      @NonNull TextView tvStatus, @NonNull TextView tvTransactionStatus,
      @NonNull TextView tvVehicleType, @NonNull CardView view) {
    this.rootView = rootView;
    this.faCarrierCall = faCarrierCall;
    this.faLastSeen = faLastSeen;
    this.faLocationProvide = faLocationProvide;
    this.faShipment = faShipment;
    this.faSpeed = faSpeed;
    this.flCall = flCall;
    this.flShipment = flShipment;
    this.guideline = guideline;
    this.llForeground = llForeground;
    this.tvCall = tvCall;
    this.tvDotStatus = tvDotStatus;
    this.tvLastSeen = tvLastSeen;
    this.tvLocationProvider = tvLocationProvider;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvTransactionStatus = tvTransactionStatus;
    this.tvVehicleType = tvVehicleType;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarrierHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarrierHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make the inflater return the parent,
    // and bind would then search the wrong view. The parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_carrier_horizontal, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarrierHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups follow this order, and the first id that cannot be found is the one reported.
      id = R.id.fa_carrier_call;
      TextView faCarrierCall = rootView.findViewById(id);
      if (faCarrierCall == null) {
        break missingId;
      }

      id = R.id.fa_last_seen;
      TextView faLastSeen = rootView.findViewById(id);
      if (faLastSeen == null) {
        break missingId;
      }

      id = R.id.fa_location_provide;
      TextView faLocationProvide = rootView.findViewById(id);
      if (faLocationProvide == null) {
        break missingId;
      }

      id = R.id.fa_shipment;
      TextView faShipment = rootView.findViewById(id);
      if (faShipment == null) {
        break missingId;
      }

      id = R.id.fa_speed;
      TextView faSpeed = rootView.findViewById(id);
      if (faSpeed == null) {
        break missingId;
      }

      id = R.id.fl_call;
      LinearLayout flCall = rootView.findViewById(id);
      if (flCall == null) {
        break missingId;
      }

      id = R.id.fl_shipment;
      LinearLayout flShipment = rootView.findViewById(id);
      if (flShipment == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_foreground;
      ConstraintLayout llForeground = rootView.findViewById(id);
      if (llForeground == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_dot_status;
      View tvDotStatus = rootView.findViewById(id);
      if (tvDotStatus == null) {
        break missingId;
      }

      id = R.id.tv_last_seen;
      TextView tvLastSeen = rootView.findViewById(id);
      if (tvLastSeen == null) {
        break missingId;
      }

      id = R.id.tv_location_provider;
      TextView tvLocationProvider = rootView.findViewById(id);
      if (tvLocationProvider == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // tv_transaction_status is checked after tv_status, so a layout missing both reports
      // tv_status.
      id = R.id.tv_transaction_status;
      TextView tvTransactionStatus = rootView.findViewById(id);
      if (tvTransactionStatus == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = rootView.findViewById(id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a non-CardView root passes every id
      // check first and then fails with ClassCastException.
      CardView view = (CardView) rootView;

      return new ItemCarrierHorizontalBinding((CardView) rootView, faCarrierCall, faLastSeen,
          faLocationProvide, faShipment, faSpeed, flCall, flShipment, guideline, llForeground,
          tvCall, tvDotStatus, tvLastSeen, tvLocationProvider, tvName, tvSpeed, tvStatus,
          tvTransactionStatus, tvVehicleType, view);
    }
    // Only a break reaches this line, so id is the id that was not found. Its full resource name,
    // for example com.evdezo.carrierlist:id/guideline, ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
