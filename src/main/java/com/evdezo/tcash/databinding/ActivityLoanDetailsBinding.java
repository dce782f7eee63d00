/*
 * Wraps the activity_loan_details layout, exposing only its CoordinatorLayout root; no child views
 * are looked up.
 */
package com.evdezo.tcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.tcash.R;

public final class ActivityLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityLoanDetailsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned view is the layout root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_loan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanDetailsBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name rather than later; this is the only check,
    // since there are no child ids to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a CoordinatorLayout throws ClassCastException.
    return new ActivityLoanDetailsBinding((CoordinatorLayout) rootView);
  }
}
