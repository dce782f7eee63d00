/*
 * Holds the installment layout's text views and its progress LinearLayout once bind has found
 * every one. Both inflate overloads finish in bind, which looks the IDs up in a fixed order. It
 * builds the binding only when all are present, so no field is ever null. On the first miss it
 * throws a NullPointerException whose message carries that view's full resource name. getRoot
 * returns the very view bind was called with.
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
 * View binding for layout_monthly_installment_required (the month's installment), included in the loans screens.
 */
public final class LayoutMonthlyInstallmentRequiredBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout. A root of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonthlyInstallment;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCompletedInstallmentValue;

  @NonNull
  public final TextView tvRemainingInstallmentValue;

  /**
   * The one LinearLayout among the child views. A different widget at this ID throws
   * ClassCastException at its lookup rather than reaching the null check.
   */
  @NonNull
  public final LinearLayout llMonthlyInstallmentProgress;

  @NonNull
  public final TextView tvCompletedInstallmentProgress;

  @NonNull
  public final TextView tvRemainingInstallmentProgress;

  private LayoutMonthlyInstallmentRequiredBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonthlyInstallment, @NonNull TextView tvCurrency, @NonNull TextView tvCompletedInstallmentValue, @NonNull TextView tvRemainingInstallmentValue, @NonNull LinearLayout llMonthlyInstallmentProgress, @NonNull TextView tvCompletedInstallmentProgress, @NonNull TextView tvRemainingInstallmentProgress) {
    this.rootView = rootView;
    this.tvMonthlyInstallment = tvMonthlyInstallment;
    this.tvCurrency = tvCurrency;
    this.tvCompletedInstallmentValue = tvCompletedInstallmentValue;
    this.tvRemainingInstallmentValue = tvRemainingInstallmentValue;
    this.llMonthlyInstallmentProgress = llMonthlyInstallmentProgress;
    this.tvCompletedInstallmentProgress = tvCompletedInstallmentProgress;
    this.tvRemainingInstallmentProgress = tvRemainingInstallmentProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyInstallmentRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyInstallmentRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params, and the view is added
    // by hand only when asked. A null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.layout_monthly_installment_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyInstallmentRequiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after any break, it still names the view that was
      // missing.
      id = R.id.tv_monthly_installment;
      TextView tvMonthlyInstallment = rootView.findViewById(id);
      if (tvMonthlyInstallment == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if tv_currency is absent, the found
      // tvMonthlyInstallment is dropped and the thrown message names tv_currency, never a later
      // ID.
      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_completed_installment_value;
      TextView tvCompletedInstallmentValue = rootView.findViewById(id);
      if (tvCompletedInstallmentValue == null) {
        break missingId;
      }

      id = R.id.tv_remaining_installment_value;
      TextView tvRemainingInstallmentValue = rootView.findViewById(id);
      if (tvRemainingInstallmentValue == null) {
        break missingId;
      }

      id = R.id.ll_monthly_installment_progress;
      LinearLayout llMonthlyInstallmentProgress = rootView.findViewById(id);
      if (llMonthlyInstallmentProgress == null) {
        break missingId;
      }

      id = R.id.tv_completed_installment_progress;
      TextView tvCompletedInstallmentProgress = rootView.findViewById(id);
      if (tvCompletedInstallmentProgress == null) {
        break missingId;
      }

      id = R.id.tv_remaining_installment_progress;
      TextView tvRemainingInstallmentProgress = rootView.findViewById(id);
      if (tvRemainingInstallmentProgress == null) {
        break missingId;
      }

      return new LayoutMonthlyInstallmentRequiredBinding((LinearLayout) rootView, tvMonthlyInstallment, tvCurrency, tvCompletedInstallmentValue, tvRemainingInstallmentValue, llMonthlyInstallmentProgress, tvCompletedInstallmentProgress, tvRemainingInstallmentProgress);
    }
    // getResourceName gives the ID in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
