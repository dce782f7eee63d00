/*
 * Binds fragment_assigned_carriers: a RelativeLayout root with four text views and two frame
 * layouts. Creation goes through inflate, which loads the layout with or without a parent, and
 * then through bind, which resolves each child by ID before the private constructor stores them.
 * Nothing is cached between calls, so every inflate or bind produces a new holder.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.go.R;

public final class FragmentAssignedCarriersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faCall;

  @NonNull
  public final TextView faCarrier;

  @NonNull
  public final TextView faEditCarrier;

  /**
   * flCall and flEditCarrier are typed as FrameLayout, so the matching views in the layout must be
   * a FrameLayout or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final FrameLayout flCall;

  @NonNull
  public final FrameLayout flEditCarrier;

  @NonNull
  public final TextView tvCarrierName;

  private FragmentAssignedCarriersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView faCall, @NonNull TextView faCarrier, @NonNull TextView faEditCarrier,
      @NonNull FrameLayout flCall, @NonNull FrameLayout flEditCarrier,
      @NonNull TextView tvCarrierName) {
    this.rootView = rootView;
    this.faCall = faCall;
    this.faCarrier = faCarrier;
    this.faEditCarrier = faEditCarrier;
    this.flCall = flCall;
    this.flEditCarrier = flEditCarrier;
    this.tvCarrierName = tvCarrierName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignedCarriersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignedCarriersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assigned_carriers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, not only one produced by inflate, as long as its
   * root is a RelativeLayout.
   */
  @NonNull
  public static FragmentAssignedCarriersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The six lookups run in constructor order; if both fa_call and fl_call are absent, only
    // fa_call is reported, since it is checked first.
    missingId: {
      id = R.id.fa_call;
      TextView faCall = (TextView) rootView.findViewById(id);
      if (faCall == null) {
        break missingId;
      }

      id = R.id.fa_carrier;
      TextView faCarrier = (TextView) rootView.findViewById(id);
      if (faCarrier == null) {
        break missingId;
      }

      id = R.id.fa_edit_carrier;
      TextView faEditCarrier = (TextView) rootView.findViewById(id);
      if (faEditCarrier == null) {
        break missingId;
      }

      id = R.id.fl_call;
      FrameLayout flCall = (FrameLayout) rootView.findViewById(id);
      if (flCall == null) {
        break missingId;
      }

      id = R.id.fl_edit_carrier;
      FrameLayout flEditCarrier = (FrameLayout) rootView.findViewById(id);
      if (flEditCarrier == null) {
        break missingId;
      }

      id = R.id.tv_carrier_name;
      TextView tvCarrierName = (TextView) rootView.findViewById(id);
      if (tvCarrierName == null) {
        break missingId;
      }

      return new FragmentAssignedCarriersBinding((RelativeLayout) rootView, faCall, faCarrier,
          faEditCarrier, flCall, flEditCarrier, tvCarrierName);
    }
    // The resource name is looked up only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
