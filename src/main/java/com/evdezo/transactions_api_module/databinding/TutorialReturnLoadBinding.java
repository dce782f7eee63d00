/*
 * Binds a tutorial overlay with the same shape as the past-shipments one: a ConstraintLayout root,
 * a close button and a text view. Inflation creates the tree from tutorial_return_load. bind then
 * resolves btn_close_target followed by tv_tutorial_text, throwing on the first absent id so that
 * a returned holder is always complete.
 */
package com.evdezo.transactions_api_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.transactions_api_module.R;

public final class TutorialReturnLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id as the other tutorial binding; lookups search only this root and its
   * descendants, so the two never interfere.
   */
  @NonNull
  public final Button btnCloseTarget;

  @NonNull
  public final TextView tvTutorialText;

  private TutorialReturnLoadBinding(@NonNull ConstraintLayout rootView,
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
  public static TutorialReturnLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialReturnLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_return_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialReturnLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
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

      // Both views exist at this point; the root cast is the last thing that can fail.
      return new TutorialReturnLoadBinding((ConstraintLayout) rootView, btnCloseTarget,
          tvTutorialText);
    }
    // Holds tv_tutorial_text's id when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
