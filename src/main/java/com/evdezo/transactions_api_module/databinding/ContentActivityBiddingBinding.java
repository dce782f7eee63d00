/*
 * View binding for the content_activity_bidding layout: a ConstraintLayout root holding fourteen
 * required views, among them two radio buttons, two RelativeLayouts, a bidding price EditText with
 * its unit text, an address RecyclerView and a request button. inflate builds the tree and defers
 * to bind, which looks each view up by id in a fixed order and passes them all to the private
 * constructor. If any lookup returns null, bind stops at that view and throws NullPointerException
 * naming its resource, so a partly filled binding is never created.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class ContentActivityBiddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestShipment;

  @NonNull
  public final EditText etBiddingPrice;

  @NonNull
  public final TextView faDifferentVehicleType;

  @NonNull
  public final TextView faShipmentType;

  @NonNull
  public final LinearLayout llDifferentVehicleType;

  @NonNull
  public final RadioButton rbBiddingPrice;

  @NonNull
  public final RadioButton rbEvdezoPrice;

  @NonNull
  public final RelativeLayout rlBiddingPrice;

  @NonNull
  public final RelativeLayout rlEvdezoPrice;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final TextView tvBiddingPriceUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShipmentType;

  @NonNull
  public final TextView tvEvdezoPriceUnit;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ContentActivityBiddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestShipment, @NonNull EditText etBiddingPrice,
      @NonNull TextView faDifferentVehicleType, @NonNull TextView faShipmentType,
      @NonNull LinearLayout llDifferentVehicleType, @NonNull RadioButton rbBiddingPrice,
      @NonNull RadioButton rbEvdezoPrice, @NonNull RelativeLayout rlBiddingPrice,
      @NonNull RelativeLayout rlEvdezoPrice, @NonNull RecyclerView rvAddresses,
      @NonNull TextView tvBiddingPriceUnit, @NonNull TextView tvPrice,
      @NonNull TextView tvShipmentType, @NonNull TextView tvEvdezoPriceUnit) {
    this.rootView = rootView;
    this.btnRequestShipment = btnRequestShipment;
    this.etBiddingPrice = etBiddingPrice;
    this.faDifferentVehicleType = faDifferentVehicleType;
    this.faShipmentType = faShipmentType;
    this.llDifferentVehicleType = llDifferentVehicleType;
    this.rbBiddingPrice = rbBiddingPrice;
    this.rbEvdezoPrice = rbEvdezoPrice;
    this.rlBiddingPrice = rlBiddingPrice;
    this.rlEvdezoPrice = rlEvdezoPrice;
    this.rvAddresses = rvAddresses;
    this.tvBiddingPriceUnit = tvBiddingPriceUnit;
    this.tvPrice = tvPrice;
    this.tvShipmentType = tvShipmentType;
    this.tvEvdezoPriceUnit = tvEvdezoPriceUnit;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false while still passing parent, so the parent can supply the root's
    // layout params; attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_activity_bidding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityBiddingBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so the error below reports the first absent view
    // in this order; e.g. if both et_bidding_price and tv_price are absent, only et_bidding_price
    // is named.
    missingId: {
      id = R.id.btn_request_shipment;
      Button btnRequestShipment = rootView.findViewById(id);
      if (btnRequestShipment == null) {
        break missingId;
      }

      id = R.id.et_bidding_price;
      EditText etBiddingPrice = rootView.findViewById(id);
      if (etBiddingPrice == null) {
        break missingId;
      }

      id = R.id.fa_different_vehicle_type;
      TextView faDifferentVehicleType = rootView.findViewById(id);
      if (faDifferentVehicleType == null) {
        break missingId;
      }

      id = R.id.fa_shipment_type;
      TextView faShipmentType = rootView.findViewById(id);
      if (faShipmentType == null) {
        break missingId;
      }

      id = R.id.ll_different_vehicle_type;
      LinearLayout llDifferentVehicleType = rootView.findViewById(id);
      if (llDifferentVehicleType == null) {
        break missingId;
      }

      id = R.id.rb_bidding_price;
      RadioButton rbBiddingPrice = rootView.findViewById(id);
      if (rbBiddingPrice == null) {
        break missingId;
      }

      id = R.id.rb_evdezo_price;
      RadioButton rbEvdezoPrice = rootView.findViewById(id);
      if (rbEvdezoPrice == null) {
        break missingId;
      }

      id = R.id.rl_bidding_price;
      RelativeLayout rlBiddingPrice = rootView.findViewById(id);
      if (rlBiddingPrice == null) {
        break missingId;
      }

      id = R.id.rl_evdezo_price;
      RelativeLayout rlEvdezoPrice = rootView.findViewById(id);
      if (rlEvdezoPrice == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = rootView.findViewById(id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.tv_bidding_price_unit;
      TextView tvBiddingPriceUnit = rootView.findViewById(id);
      if (tvBiddingPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shipment_type;
      TextView tvShipmentType = rootView.findViewById(id);
      if (tvShipmentType == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fourteen views were found.
      id = R.id.tv_evdezo_price_unit;
      TextView tvEvdezoPriceUnit = rootView.findViewById(id);
      if (tvEvdezoPriceUnit == null) {
        break missingId;
      }

      return new ContentActivityBiddingBinding((ConstraintLayout) rootView, btnRequestShipment,
          etBiddingPrice, faDifferentVehicleType, faShipmentType, llDifferentVehicleType,
          rbBiddingPrice, rbEvdezoPrice, rlBiddingPrice, rlEvdezoPrice, rvAddresses,
          tvBiddingPriceUnit, tvPrice, tvShipmentType, tvEvdezoPriceUnit);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
