/*
 * View binding for the layout view_filter_multi_select, whose root is a ConstraintLayout holding
 * an indicator image, a selection text view and an FaTextView title. inflate inflates detached,
 * attaches to the parent only when attachToParent is true, then calls bind. bind looks up the
 * indicator, the selection text and the title in that order. At the first one missing it leaves
 * the labelled block with that id and throws a NullPointerException naming the resource.
 */
package com.evdezo.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.base_module.R;
import com.evdezo.base_module.components.text_views.FaTextView;

public final class ViewFilterMultiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvSelection;

  @NonNull
  public final FaTextView tvTitle;

  private ViewFilterMultiSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView tvSelection, @NonNull FaTextView tvTitle) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvSelection = tvSelection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no LayoutParams until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation detached, and the addView below runs only on request; a
    // null parent with true throws there.
    View root = inflater.inflate(R.layout.view_filter_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block with id set is how the first missing view is reported below.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_selection;
      TextView tvSelection = rootView.findViewById(id);
      if (tvSelection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findViewById is generic, so the result is assigned as FaTextView and the layout must
      // define tv_title as that class.
      FaTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ViewFilterMultiSelectBinding((ConstraintLayout) rootView, ivIndicator, tvSelection,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
