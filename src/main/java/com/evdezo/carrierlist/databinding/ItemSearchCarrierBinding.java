/*
 * Binds the item_search_carrier layout, whose root is itself the ConstraintLayout exposed as
 * clCarrierSearch, plus two required text views. inflate creates the layout and calls bind. bind
 * checks each child by id and throws, naming the first one missing.
 */
package com.evdezo.carrierlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.carrierlist.R;

public final class ItemSearchCarrierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCarrierSearch;

  @NonNull
  public final TextView faWheel;

  @NonNull
  public final TextView tvCarrierName;

  private ItemSearchCarrierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCarrierSearch, @NonNull TextView faWheel,
      @NonNull TextView tvCarrierName) {
    this.rootView = rootView;
    this.clCarrierSearch = clCarrierSearch;
    this.faWheel = faWheel;
    this.tvCarrierName = tvCarrierName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCarrierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. It must be non-null
    // when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_search_carrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCarrierBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist. clCarrierSearch and rootView are the
      // same object.
      ConstraintLayout clCarrierSearch = (ConstraintLayout) rootView;

      // fa_wheel is checked first, so if both children are missing the message names fa_wheel.
      id = R.id.fa_wheel;
      TextView faWheel = rootView.findViewById(id);
      if (faWheel == null) {
        break missingId;
      }

      id = R.id.tv_carrier_name;
      TextView tvCarrierName = rootView.findViewById(id);
      if (tvCarrierName == null) {
        break missingId;
      }

      return new ItemSearchCarrierBinding((ConstraintLayout) rootView, clCarrierSearch, faWheel,
          tvCarrierName);
    }
    // Reached only after a break, with id set to the missing view's id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
