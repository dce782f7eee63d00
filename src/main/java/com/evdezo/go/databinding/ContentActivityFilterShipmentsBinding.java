/*
 * Binds the shipment filter form to final typed fields: a RelativeLayout root with a button, four
 * EditTexts, two LinearLayouts, seven FilterMultiSelectViews and four TextViews. Callers inflate
 * the form through the overloads or pass an existing root to bind, and every route ends in bind.
 * bind resolves eighteen children in field order and hands them to the private constructor. The
 * first child not found stops the lookup and raises a NullPointerException carrying its resource
 * name, so a partly built binding is never returned.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.base_module.components.filters.FilterMultiSelectView;
import com.evdezo.go.R;

public final class ContentActivityFilterShipmentsBinding implements ViewBinding {
  /**
   * The form root: getRoot returns it, and it is the view that every lookup in bind searches.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final EditText etBookingNumber;

  @NonNull
  public final EditText etContainerId;

  @NonNull
  public final EditText etShipmentId;

  @NonNull
  public final EditText etVehiclePlateNumber;

  @NonNull
  public final LinearLayout llFromDate;

  @NonNull
  public final LinearLayout llToDate;

  @NonNull
  public final FilterMultiSelectView msvCarriers;

  @NonNull
  public final FilterMultiSelectView msvCommodity;

  @NonNull
  public final FilterMultiSelectView msvLoadType;

  @NonNull
  public final FilterMultiSelectView msvPartners;

  @NonNull
  public final FilterMultiSelectView msvShippers;

  @NonNull
  public final FilterMultiSelectView msvStatus;

  @NonNull
  public final FilterMultiSelectView msvVehicleType;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromPlaceholder;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToPlaceholder;

  /**
   * Private so only bind can build an instance, which ensures every field refers to a view found
   * under rootView.
   */
  private ContentActivityFilterShipmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFilter, @NonNull EditText etBookingNumber, @NonNull EditText etContainerId,
      @NonNull EditText etShipmentId, @NonNull EditText etVehiclePlateNumber,
      @NonNull LinearLayout llFromDate, @NonNull LinearLayout llToDate,
      @NonNull FilterMultiSelectView msvCarriers, @NonNull FilterMultiSelectView msvCommodity,
      @NonNull FilterMultiSelectView msvLoadType, @NonNull FilterMultiSelectView msvPartners,
      @NonNull FilterMultiSelectView msvShippers, @NonNull FilterMultiSelectView msvStatus,
      @NonNull FilterMultiSelectView msvVehicleType, @NonNull TextView tvFrom,
      @NonNull TextView tvFromPlaceholder, @NonNull TextView tvTo,
      @NonNull TextView tvToPlaceholder) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.etBookingNumber = etBookingNumber;
    this.etContainerId = etContainerId;
    this.etShipmentId = etShipmentId;
    this.etVehiclePlateNumber = etVehiclePlateNumber;
    this.llFromDate = llFromDate;
    this.llToDate = llToDate;
    this.msvCarriers = msvCarriers;
    this.msvCommodity = msvCommodity;
    this.msvLoadType = msvLoadType;
    this.msvPartners = msvPartners;
    this.msvShippers = msvShippers;
    this.msvStatus = msvStatus;
    this.msvVehicleType = msvVehicleType;
    this.tvFrom = tvFrom;
    this.tvFromPlaceholder = tvFromPlaceholder;
    this.tvTo = tvTo;
    this.tvToPlaceholder = tvToPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityFilterShipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached, and the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityFilterShipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent, if any, only supplies layout params. With a null parent,
    // LayoutInflater drops the root's own layout_ attributes.
    View root = inflater.inflate(R.layout.content_activity_filter_shipments, parent, false);
    if (attachToParent) {
      // Attaches after inflation. The parent must be non-null whenever attachToParent is true, or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityFilterShipmentsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: each break skips the constructor call and lands on the
    // throw with id still naming the child that failed. For example, if msv_status is absent, the
    // twelve earlier lookups succeed, id is set to msv_status, and the message ends with that
    // resource name.
    missingId: {
      id = R.id.btn_filter;
      Button btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      // These IDs use camelCase while others use snake_case. Each constant must exist in R, so
      // renaming an android:id in the layout means renaming it here too.
      id = R.id.etBookingNumber;
      EditText etBookingNumber = rootView.findViewById(id);
      if (etBookingNumber == null) {
        break missingId;
      }

      id = R.id.etContainerId;
      EditText etContainerId = rootView.findViewById(id);
      if (etContainerId == null) {
        break missingId;
      }

      id = R.id.etShipmentId;
      EditText etShipmentId = rootView.findViewById(id);
      if (etShipmentId == null) {
        break missingId;
      }

      id = R.id.etVehiclePlateNumber;
      EditText etVehiclePlateNumber = rootView.findViewById(id);
      if (etVehiclePlateNumber == null) {
        break missingId;
      }

      id = R.id.llFromDate;
      LinearLayout llFromDate = rootView.findViewById(id);
      if (llFromDate == null) {
        break missingId;
      }

      id = R.id.llToDate;
      LinearLayout llToDate = rootView.findViewById(id);
      if (llToDate == null) {
        break missingId;
      }

      id = R.id.msv_carriers;
      // If the view with this ID is not a FilterMultiSelectView, this assignment throws
      // ClassCastException instead of reaching the missing-ID error.
      FilterMultiSelectView msvCarriers = rootView.findViewById(id);
      if (msvCarriers == null) {
        break missingId;
      }

      id = R.id.msv_commodity;
      FilterMultiSelectView msvCommodity = rootView.findViewById(id);
      if (msvCommodity == null) {
        break missingId;
      }

      id = R.id.msv_load_type;
      FilterMultiSelectView msvLoadType = rootView.findViewById(id);
      if (msvLoadType == null) {
        break missingId;
      }

      id = R.id.msv_partners;
      FilterMultiSelectView msvPartners = rootView.findViewById(id);
      if (msvPartners == null) {
        break missingId;
      }

      id = R.id.msv_shippers;
      FilterMultiSelectView msvShippers = rootView.findViewById(id);
      if (msvShippers == null) {
        break missingId;
      }

      id = R.id.msv_status;
      FilterMultiSelectView msvStatus = rootView.findViewById(id);
      if (msvStatus == null) {
        break missingId;
      }

      id = R.id.msv_vehicle_type;
      FilterMultiSelectView msvVehicleType = rootView.findViewById(id);
      if (msvVehicleType == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvFromPlaceholder;
      TextView tvFromPlaceholder = rootView.findViewById(id);
      if (tvFromPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvToPlaceholder;
      TextView tvToPlaceholder = rootView.findViewById(id);
      if (tvToPlaceholder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass; a root of another type
      // throws ClassCastException here.
      return new ContentActivityFilterShipmentsBinding((RelativeLayout) rootView, btnFilter,
          etBookingNumber, etContainerId, etShipmentId, etVehiclePlateNumber, llFromDate, llToDate,
          msvCarriers, msvCommodity, msvLoadType, msvPartners, msvShippers, msvStatus,
          msvVehicleType, tvFrom, tvFromPlaceholder, tvTo, tvToPlaceholder);
    }
    // Reached only through a break; getResourceName converts the stored numeric ID into its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
