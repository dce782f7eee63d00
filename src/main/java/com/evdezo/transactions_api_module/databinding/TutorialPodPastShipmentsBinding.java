/*
 * Binds a tutorial overlay rooted at a ConstraintLayout with one close button and one text view.
 * bind looks up btn_close_target, then tv_tutorial_text. It returns a holder only when both exist
 * and otherwise throws with the missing id's name. inflate builds the layout and calls bind.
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

public final class TutorialPodPastShipmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing in this class sets a listener on it; any click handling belongs to the caller.
   */
  @NonNull
  public final Button btnCloseTarget;

  @NonNull
  public final TextView tvTutorialText;

  private TutorialPodPastShipmentsBinding(@NonNull ConstraintLayout rootView,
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
  public static TutorialPodPastShipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPodPastShipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout is returned even when attaching,
    // which is done next by addView.
    View root = inflater.inflate(R.layout.tutorial_pod_past_shipments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPodPastShipmentsBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new TutorialPodPastShipmentsBinding((ConstraintLayout) rootView, btnCloseTarget,
          tvTutorialText);
    }
    // id is btn_close_target if the button was absent, otherwise tv_tutorial_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
