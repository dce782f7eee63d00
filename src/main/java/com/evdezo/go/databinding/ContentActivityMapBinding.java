/*
 * Gives typed access to the views of the content_activity_map layout: inflate loads the layout and
 * hands the root to bind, which looks up the button and the coordinator layout by ID and wraps
 * them, with the root, in one holder whose fields are all final. The holder keeps no other state,
 * so a caller can inflate once and read the public fields afterwards, or call bind on a view tree
 * it has already inflated.
 */
package com.evdezo.go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.base_module.components.snackbar.MovableButton;
import com.evdezo.go.R;

public final class ContentActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovableButton btnOnGoingTransactions;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Private, so instances only come out of bind, which has already checked each view for null.
   */
  private ContentActivityMapBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableButton btnOnGoingTransactions, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.btnOnGoingTransactions = btnOnGoingTransactions;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the root; attaching is done separately below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.content_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_on_going_transactions;
      MovableButton btnOnGoingTransactions = (MovableButton) rootView.findViewById(id);
      if (btnOnGoingTransactions == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      return new ContentActivityMapBinding((RelativeLayout) rootView, btnOnGoingTransactions,
          coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
