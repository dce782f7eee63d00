/*
 * Holds typed references to the carrier_filters_view layout: a HorizontalScrollView root wrapping
 * a ChipGroup. bind checks for the ChipGroup by id and throws a NullPointerException naming it if
 * absent. FragmentNavigationCarriersMapBinding calls this bind on its nested filters view.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.evdezo.carrierlist.R;

public final class CarrierFiltersViewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Refers to the same HorizontalScrollView that getRoot returns.
   */
  @NonNull
  public final HorizontalScrollView scrollViewChips;

  private CarrierFiltersViewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView scrollViewChips) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.scrollViewChips = scrollViewChips;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarrierFiltersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarrierFiltersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carrier_filters_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarrierFiltersViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup sits inside a labelled block, so a null result breaks out to the code that turns
    // the id in hand into a resource name for the error.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      // Casting after the ChipGroup check means a wrong root type throws ClassCastException only
      // once the chip group was found.
      HorizontalScrollView scrollViewChips = (HorizontalScrollView) rootView;

      return new CarrierFiltersViewBinding((HorizontalScrollView) rootView, chipGroup,
          scrollViewChips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
