/*
 * Holds the two arrow text views and the selected-period text once bind has found all three.
 * inflate always goes through bind, which either returns a complete binding or throws, so a
 * binding never holds a null view. getRoot gives back the view bind was called with, cast to
 * LinearLayout.
 */
package com.evdezo.tcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.tcash.R;

/**
 * View binding for layout_loan_details_periods (the month window and its arrows), included in the loans screens.
 */
public final class LayoutLoanDetailsPeriodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faPreviousArrow;

  @NonNull
  public final TextView tvPeriodSelected;

  @NonNull
  public final TextView faNextArrow;

  private LayoutLoanDetailsPeriodsBinding(@NonNull LinearLayout rootView, @NonNull TextView faPreviousArrow, @NonNull TextView tvPeriodSelected, @NonNull TextView faNextArrow) {
    this.rootView = rootView;
    this.faPreviousArrow = faPreviousArrow;
    this.tvPeriodSelected = tvPeriodSelected;
    this.faNextArrow = faNextArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoanDetailsPeriodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoanDetailsPeriodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params, and the view is added
    // by hand only when asked. A null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.layout_loan_details_periods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoanDetailsPeriodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after any break, it names the view that was missing.
      id = R.id.fa_previous_arrow;
      TextView faPreviousArrow = rootView.findViewById(id);
      if (faPreviousArrow == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. For example, if tv_period_selected
      // is absent, the found faPreviousArrow is dropped and the message names tv_period_selected.
      id = R.id.tv_period_selected;
      TextView tvPeriodSelected = rootView.findViewById(id);
      if (tvPeriodSelected == null) {
        break missingId;
      }

      id = R.id.fa_next_arrow;
      TextView faNextArrow = rootView.findViewById(id);
      if (faNextArrow == null) {
        break missingId;
      }

      return new LayoutLoanDetailsPeriodsBinding((LinearLayout) rootView, faPreviousArrow, tvPeriodSelected, faNextArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
