/*
 * Binds the vehicle info form: a NestedScrollView root with two constraint Groups and five text
 * inputs for plate, truck type, accessories and two expiry dates. bind looks them up in
 * declaration order inside a labeled block. The first lookup that returns null exits the block,
 * and the ID left in id becomes the exception message. When all are found, they go to the private
 * constructor.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evdezo.addcarrier.R;
import com.evdezo.base_module.components.inputViews.TextInputView;

public final class FragmentVehicleInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The IDs group_profile and group_registration are also looked up by the carrier info binding.
   * Each binding resolves them only within its own root view.
   */
  @NonNull
  public final Group groupProfile;

  @NonNull
  public final Group groupRegistration;

  @NonNull
  public final TextInputView tvAccessories;

  @NonNull
  public final TextInputView tvCarrierLicenseExpiryDate;

  @NonNull
  public final TextInputView tvPlateNumber;

  @NonNull
  public final TextInputView tvTruckType;

  @NonNull
  public final TextInputView tvVehicleLicenseExpiryDate;

  private FragmentVehicleInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupProfile, @NonNull Group groupRegistration,
      @NonNull TextInputView tvAccessories, @NonNull TextInputView tvCarrierLicenseExpiryDate,
      @NonNull TextInputView tvPlateNumber, @NonNull TextInputView tvTruckType,
      @NonNull TextInputView tvVehicleLicenseExpiryDate) {
    this.rootView = rootView;
    this.groupProfile = groupProfile;
    this.groupRegistration = groupRegistration;
    this.tvAccessories = tvAccessories;
    this.tvCarrierLicenseExpiryDate = tvCarrierLicenseExpiryDate;
    this.tvPlateNumber = tvPlateNumber;
    this.tvTruckType = tvTruckType;
    this.tvVehicleLicenseExpiryDate = tvVehicleLicenseExpiryDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The attach happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleInfoBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the layout defines both groups but no tv_accessories, the third step sets id
    // to that ID and its lookup returns null. Control then jumps past the return to the throw,
    // which reports tv_accessories.
    missingId: {
      id = R.id.group_profile;
      // The generic findViewById casts on assignment, so a view of the wrong type under this ID
      // throws ClassCastException, not the missing-view error.
      Group groupProfile = rootView.findViewById(id);
      if (groupProfile == null) {
        break missingId;
      }

      id = R.id.group_registration;
      Group groupRegistration = rootView.findViewById(id);
      if (groupRegistration == null) {
        break missingId;
      }

      id = R.id.tv_accessories;
      TextInputView tvAccessories = rootView.findViewById(id);
      if (tvAccessories == null) {
        break missingId;
      }

      id = R.id.tv_carrier_license_expiry_date;
      TextInputView tvCarrierLicenseExpiryDate = rootView.findViewById(id);
      if (tvCarrierLicenseExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_plate_number;
      TextInputView tvPlateNumber = rootView.findViewById(id);
      if (tvPlateNumber == null) {
        break missingId;
      }

      id = R.id.tv_truck_type;
      TextInputView tvTruckType = rootView.findViewById(id);
      if (tvTruckType == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_license_expiry_date;
      TextInputView tvVehicleLicenseExpiryDate = rootView.findViewById(id);
      if (tvVehicleLicenseExpiryDate == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must be a NestedScrollView or the cast
      // fails.
      return new FragmentVehicleInfoBinding((NestedScrollView) rootView, groupProfile,
          groupRegistration, tvAccessories, tvCarrierLicenseExpiryDate, tvPlateNumber, tvTruckType,
          tvVehicleLicenseExpiryDate);
    }
    // The message carries the resource name rather than the raw integer, so the error shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
