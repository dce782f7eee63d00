/*
 * Holds the loads layout's views once bind has found all eight: text views, two LinearLayouts and
 * a FrameLayout. Both inflate overloads finish in bind, which looks the IDs up in a fixed order.
 * It builds the binding only when every view is present, so no field is ever null. On the first
 * miss it throws a NullPointerException naming that view's resource. getRoot returns the view bind
 * was called with.
 */
package com.evdezo.tcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdezo.tcash.R;

/**
 * View binding for layout_monthly_loads_required (the month's loads and the request-more-loads button), included in the loans screens.
 */
public final class LayoutMonthlyLoadsRequiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonthlyLoads;

  @NonNull
  public final TextView tvCompletedLoadsValue;

  @NonNull
  public final TextView tvRemainingLoadsValue;

  @NonNull
  public final LinearLayout llMonthlyLoadsProgress;

  @NonNull
  public final TextView tvCompletedLoadsProgress;

  @NonNull
  public final TextView tvRemainingLoadsProgress;

  /**
   * lRequestMoreLoads and flRequestMoreLoads share a stem but are separate views of different
   * types, a LinearLayout and a FrameLayout.
   */
  @NonNull
  public final LinearLayout lRequestMoreLoads;

  @NonNull
  public final FrameLayout flRequestMoreLoads;

  private LayoutMonthlyLoadsRequiredBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonthlyLoads, @NonNull TextView tvCompletedLoadsValue, @NonNull TextView tvRemainingLoadsValue, @NonNull LinearLayout llMonthlyLoadsProgress, @NonNull TextView tvCompletedLoadsProgress, @NonNull TextView tvRemainingLoadsProgress, @NonNull LinearLayout lRequestMoreLoads, @NonNull FrameLayout flRequestMoreLoads) {
    this.rootView = rootView;
    this.tvMonthlyLoads = tvMonthlyLoads;
    this.tvCompletedLoadsValue = tvCompletedLoadsValue;
    this.tvRemainingLoadsValue = tvRemainingLoadsValue;
    this.llMonthlyLoadsProgress = llMonthlyLoadsProgress;
    this.tvCompletedLoadsProgress = tvCompletedLoadsProgress;
    this.tvRemainingLoadsProgress = tvRemainingLoadsProgress;
    this.lRequestMoreLoads = lRequestMoreLoads;
    this.flRequestMoreLoads = flRequestMoreLoads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyLoadsRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyLoadsRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params, and the view is added
    // by hand only when asked. A null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.layout_monthly_loads_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyLoadsRequiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after any break, it names the view that was missing.
      id = R.id.tv_monthly_loads;
      TextView tvMonthlyLoads = rootView.findViewById(id);
      if (tvMonthlyLoads == null) {
        break missingId;
      }

      id = R.id.tv_completed_loads_value;
      TextView tvCompletedLoadsValue = rootView.findViewById(id);
      if (tvCompletedLoadsValue == null) {
        break missingId;
      }

      id = R.id.tv_remaining_loads_value;
      TextView tvRemainingLoadsValue = rootView.findViewById(id);
      if (tvRemainingLoadsValue == null) {
        break missingId;
      }

      id = R.id.ll_monthly_loads_progress;
      LinearLayout llMonthlyLoadsProgress = rootView.findViewById(id);
      if (llMonthlyLoadsProgress == null) {
        break missingId;
      }

      id = R.id.tv_completed_loads_progress;
      TextView tvCompletedLoadsProgress = rootView.findViewById(id);
      if (tvCompletedLoadsProgress == null) {
        break missingId;
      }

      id = R.id.tv_remaining_loads_progress;
      TextView tvRemainingLoadsProgress = rootView.findViewById(id);
      if (tvRemainingLoadsProgress == null) {
        break missingId;
      }

      // For example, if l_request_more_loads is missing, the six views already found are dropped
      // and the message names that ID.
      id = R.id.l_request_more_loads;
      LinearLayout lRequestMoreLoads = rootView.findViewById(id);
      if (lRequestMoreLoads == null) {
        break missingId;
      }

      id = R.id.fl_request_more_loads;
      // A view of another class at this ID throws ClassCastException here instead of reaching the
      // null check.
      FrameLayout flRequestMoreLoads = rootView.findViewById(id);
      if (flRequestMoreLoads == null) {
        break missingId;
      }

      return new LayoutMonthlyLoadsRequiredBinding((LinearLayout) rootView, tvMonthlyLoads, tvCompletedLoadsValue, tvRemainingLoadsValue, llMonthlyLoadsProgress, tvCompletedLoadsProgress, tvRemainingLoadsProgress, lRequestMoreLoads, flRequestMoreLoads);
    }
    // getResourceName gives the ID in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException, not a resource error, so callers must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
