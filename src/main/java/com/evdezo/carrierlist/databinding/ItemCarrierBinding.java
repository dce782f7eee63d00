/*
 * Holds typed references to the views of the item_carrier layout so callers can reach them without
 * repeated findViewById calls. inflate builds the layout with a LayoutInflater and hands its root
 * to bind. bind resolves every required child by id in a fixed order, and either returns a binding
 * whose fields all point into that one view tree or throws, naming the first id it could not find.
 * The root must be a CardView, which getRoot and the view field both return. Every field is final,
 * so a binding never changes after it is built.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.evdezo.carrierlist.R;

public final class ItemCarrierBinding implements ViewBinding {
  /**
   * The CardView given to bind, kept private so callers reach it only through getRoot; it is the
   * same reference as view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView faCarrierCall;

  @NonNull
  public final TextView faLastSeen;

  @NonNull
  public final TextView faLocation;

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

  @NonNull
  public final LinearLayout flTrack;

  @NonNull
  public final ConstraintLayout llForeground;

  @NonNull
  public final FrameLayout rlBackgroundRight;

  /**
   * A SwipeLayout from the swipe library. bind requires it under the swipe id somewhere below the
   * root, like every other field here.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView tvCall;

  /**
   * Typed as a plain View rather than a TextView, so callers get only View methods on it unless
   * they cast.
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
  public final TextView tvVehicleType;

  /**
   * Holds the root CardView again under the layout's own name for it, so view and getRoot() return
   * the same object.
   */
  @NonNull
  public final CardView view;

  /**
   * Private, so instances come only from bind after every argument has passed its null check. The
   * arguments are positional, so a new view must go in the same place here, in the field list and
   * in the call at the end of bind.
   */
  private ItemCarrierBinding(@NonNull CardView rootView, @NonNull TextView faCarrierCall,
      @NonNull TextView faLastSeen, @NonNull TextView faLocation,
      @NonNull TextView faLocationProvide, @NonNull TextView faShipment,
      @NonNull TextView faSpeed, @NonNull LinearLayout flCall, @NonNull LinearLayout flShipment,
      @NonNull LinearLayout flTrack, @NonNull ConstraintLayout llForeground,
      @NonNull FrameLayout rlBackgroundRight, @NonNull SwipeLayout swipe, @NonNull TextView tvCall,
      @NonNull View tvDotStatus, @NonNull TextView tvLastSeen, @NonNull TextView tvLocationProvider,
      @NonNull TextView tvName, @NonNull TextView tvSpeed, @NonNull TextView tvStatus,
      @NonNull TextView tvVehicleType, @NonNull CardView view) {
    this.rootView = rootView;
    this.faCarrierCall = faCarrierCall;
    this.faLastSeen = faLastSeen;
    this.faLocation = faLocation;
    this.faLocationProvide = faLocationProvide;
    this.faShipment = faShipment;
    this.faSpeed = faSpeed;
    this.flCall = flCall;
    this.flShipment = flShipment;
    this.flTrack = flTrack;
    this.llForeground = llForeground;
    this.rlBackgroundRight = rlBackgroundRight;
    this.swipe = swipe;
    this.tvCall = tvCall;
    this.tvDotStatus = tvDotStatus;
    this.tvLastSeen = tvLastSeen;
    this.tvLocationProvider = tvLocationProvider;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvVehicleType = tvVehicleType;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarrierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false and uses parent only to build layout params for
    // the root. inflate with true would return the parent, and bind would then be handed the wrong
    // view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_carrier, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarrierBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing only the first one listed
      // is reported. For example, with tv_name and tv_speed both absent, the message names
      // tv_name.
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

      id = R.id.fa_location;
      TextView faLocation = rootView.findViewById(id);
      if (faLocation == null) {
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

      id = R.id.fl_track;
      LinearLayout flTrack = rootView.findViewById(id);
      if (flTrack == null) {
        break missingId;
      }

      id = R.id.ll_foreground;
      ConstraintLayout llForeground = rootView.findViewById(id);
      if (llForeground == null) {
        break missingId;
      }

      id = R.id.rl_background_right;
      FrameLayout rlBackgroundRight = rootView.findViewById(id);
      if (rlBackgroundRight == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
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

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = rootView.findViewById(id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds, so a root that is not a CardView ends in
      // a ClassCastException rather than the missing-view error.
      CardView view = (CardView) rootView;

      return new ItemCarrierBinding((CardView) rootView, faCarrierCall, faLastSeen, faLocation,
          faLocationProvide, faShipment, faSpeed, flCall, flShipment, flTrack, llForeground,
          rlBackgroundRight, swipe, tvCall, tvDotStatus, tvLastSeen, tvLocationProvider, tvName,
          tvSpeed, tvStatus, tvVehicleType, view);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName gives its
    // full name, such as com.evdezo.carrierlist:id/tv_name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so any binding a caller receives has all of its
    // views present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
