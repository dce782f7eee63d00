/*
 * View binding for the layout layout_target_cropping_spotlight, whose root is a ConstraintLayout
 * holding a close button and a tutorial text view. inflate inflates detached, attaches to the
 * parent only when asked, then calls bind. bind looks up the button first and then the text view,
 * and the first one missing ends the block with its id and throws a NullPointerException naming
 * that resource.
 */
package com.evdezo.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.base_module.R;

public final class LayoutTargetCroppingSpotlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseTarget;

  @NonNull
  public final TextView tvTutorialText;

  private LayoutTargetCroppingSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseTarget, @NonNull TextView tvTutorialText) {
    this.rootView = rootView;
    this.btnCloseTarget = btnCloseTarget;
    this.tvTutorialText = tvTutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTargetCroppingSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTargetCroppingSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_target_cropping_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTargetCroppingSpotlightBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the lookup most recently tried, which is the one reported if
    // the block is left early.
    missingId: {
      id = R.id.btn_close_target;
      Button btnCloseTarget = rootView.findViewById(id);
      if (btnCloseTarget == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_text;
      TextView tvTutorialText = rootView.findViewById(id);
      if (tvTutorialText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new LayoutTargetCroppingSpotlightBinding((ConstraintLayout) rootView, btnCloseTarget,
          tvTutorialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
