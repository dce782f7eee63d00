/*
 * Binds the transaction info layout to thirteen typed fields; its LinearLayout root carries
 * carrier, shipper, vehicle type, number of vehicles, commodity and weight views. Callers get an
 * instance from either inflate overload, which inflates the layout resource and delegates to bind,
 * or from bind on an existing root. bind resolves the views one by one, so the holder is built
 * only if every required id is found. Otherwise no partial binding is returned, and a
 * NullPointerException names the missing id.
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

public final class LayoutDisplayTransactionsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faCarrierIcon;

  @NonNull
  public final TextView faMultiVehicleType;

  @NonNull
  public final TextView faShipper;

  @NonNull
  public final TextView faVehicleType;

  /**
   * These three LinearLayouts are children found by id, not the root, so they are distinct objects
   * from rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llCarrierInfo;

  @NonNull
  public final LinearLayout llNumberOfVehicles;

  @NonNull
  public final LinearLayout llShipper;

  @NonNull
  public final TextView tvCarrierName;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvNumberOfVehicles;

  @NonNull
  public final TextView tvShipper;

  @NonNull
  public final TextView tvVehicleType;

  @NonNull
  public final TextView tvWeight;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private LayoutDisplayTransactionsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faCarrierIcon, @NonNull TextView faMultiVehicleType,
      @NonNull TextView faShipper, @NonNull TextView faVehicleType,
      @NonNull LinearLayout llCarrierInfo, @NonNull LinearLayout llNumberOfVehicles,
      @NonNull LinearLayout llShipper, @NonNull TextView tvCarrierName,
      @NonNull TextView tvCommodity, @NonNull TextView tvNumberOfVehicles,
      @NonNull TextView tvShipper, @NonNull TextView tvVehicleType, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.faCarrierIcon = faCarrierIcon;
    this.faMultiVehicleType = faMultiVehicleType;
    this.faShipper = faShipper;
    this.faVehicleType = faVehicleType;
    this.llCarrierInfo = llCarrierInfo;
    this.llNumberOfVehicles = llNumberOfVehicles;
    this.llShipper = llShipper;
    this.tvCarrierName = tvCarrierName;
    this.tvCommodity = tvCommodity;
    this.tvNumberOfVehicles = tvNumberOfVehicles;
    this.tvShipper = tvShipper;
    this.tvVehicleType = tvVehicleType;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayTransactionsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot derive layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayTransactionsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout root itself rather than parent, and bind receives that root. addView then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_display_transactions_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayTransactionsInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Thirteen lookups follow in declaration order, each one overwriting id before its call. For
      // example, if ll_shipper is absent, the first six lookups succeed and the seventh returns
      // null. The exception then names ll_shipper, and the later lookups are never tried.
      id = R.id.fa_carrier_icon;
      TextView faCarrierIcon = rootView.findViewById(id);
      if (faCarrierIcon == null) {
        break missingId;
      }

      id = R.id.fa_multi_vehicle_type;
      TextView faMultiVehicleType = rootView.findViewById(id);
      if (faMultiVehicleType == null) {
        break missingId;
      }

      id = R.id.fa_shipper;
      TextView faShipper = rootView.findViewById(id);
      if (faShipper == null) {
        break missingId;
      }

      id = R.id.fa_vehicle_type;
      TextView faVehicleType = rootView.findViewById(id);
      if (faVehicleType == null) {
        break missingId;
      }

      id = R.id.ll_carrier_info;
      LinearLayout llCarrierInfo = rootView.findViewById(id);
      if (llCarrierInfo == null) {
        break missingId;
      }

      id = R.id.ll_number_of_vehicles;
      LinearLayout llNumberOfVehicles = rootView.findViewById(id);
      if (llNumberOfVehicles == null) {
        break missingId;
      }

      id = R.id.ll_shipper;
      LinearLayout llShipper = rootView.findViewById(id);
      if (llShipper == null) {
        break missingId;
      }

      id = R.id.tv_carrier_name;
      TextView tvCarrierName = rootView.findViewById(id);
      if (tvCarrierName == null) {
        break missingId;
      }

      id = R.id.tv_commodity;
      TextView tvCommodity = rootView.findViewById(id);
      if (tvCommodity == null) {
        break missingId;
      }

      id = R.id.tv_number_of_vehicles;
      TextView tvNumberOfVehicles = rootView.findViewById(id);
      if (tvNumberOfVehicles == null) {
        break missingId;
      }

      id = R.id.tv_shipper;
      TextView tvShipper = rootView.findViewById(id);
      if (tvShipper == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = rootView.findViewById(id);
      if (tvVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Only the root is cast here. Each child was already typed by its assignment from
      // findViewById's generic return, so a child of the wrong widget class fails above with
      // ClassCastException.
      return new LayoutDisplayTransactionsInfoBinding((LinearLayout) rootView, faCarrierIcon,
          faMultiVehicleType, faShipper, faVehicleType, llCarrierInfo, llNumberOfVehicles, llShipper,
          tvCarrierName, tvCommodity, tvNumberOfVehicles, tvShipper, tvVehicleType, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
