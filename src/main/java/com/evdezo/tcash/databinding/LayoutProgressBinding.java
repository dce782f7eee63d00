/*
 * Binds the views of the layout_progress layout to typed fields. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each required view by ID and builds the
 * binding only when all seven are found; otherwise it throws, naming the first missing ID. Callers
 * then set texts and bar weights through the public fields and reach the layout's root through
 * getRoot.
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
 * View binding for layout_progress (a paid / remaining bar), included in the loans screens.
 */
public final class LayoutProgressBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout, so
   * the root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompletedText;

  @NonNull
  public final TextView tvCompletedValue;

  @NonNull
  public final TextView tvRemainingText;

  @NonNull
  public final TextView tvRemainingValue;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvCompletedProgress;

  @NonNull
  public final TextView tvRemainingProgress;

  /**
   * Private, so only bind creates a binding, and only once every view has been found.
   */
  private LayoutProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCompletedText, @NonNull TextView tvCompletedValue, @NonNull TextView tvRemainingText, @NonNull TextView tvRemainingValue, @NonNull LinearLayout llProgress, @NonNull TextView tvCompletedProgress, @NonNull TextView tvRemainingProgress) {
    this.rootView = rootView;
    this.tvCompletedText = tvCompletedText;
    this.tvCompletedValue = tvCompletedValue;
    this.tvRemainingText = tvRemainingText;
    this.tvRemainingValue = tvRemainingValue;
    this.llProgress = llProgress;
    this.tvCompletedProgress = tvCompletedProgress;
    this.tvRemainingProgress = tvRemainingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; the parent, when given, still supplies layout params,
    // and attaching happens below with addView.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.tv_completed_text;
      TextView tvCompletedText = rootView.findViewById(id);
      if (tvCompletedText == null) {
        break missingId;
      }

      id = R.id.tv_completed_value;
      TextView tvCompletedValue = rootView.findViewById(id);
      if (tvCompletedValue == null) {
        break missingId;
      }

      id = R.id.tv_remaining_text;
      TextView tvRemainingText = rootView.findViewById(id);
      if (tvRemainingText == null) {
        break missingId;
      }

      id = R.id.tv_remaining_value;
      TextView tvRemainingValue = rootView.findViewById(id);
      if (tvRemainingValue == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tv_completed_progress;
      TextView tvCompletedProgress = rootView.findViewById(id);
      if (tvCompletedProgress == null) {
        break missingId;
      }

      id = R.id.tv_remaining_progress;
      TextView tvRemainingProgress = rootView.findViewById(id);
      if (tvRemainingProgress == null) {
        break missingId;
      }

      return new LayoutProgressBinding((LinearLayout) rootView, tvCompletedText, tvCompletedValue, tvRemainingText, tvRemainingValue, llProgress, tvCompletedProgress, tvRemainingProgress);
    }
    // getResourceName gives the full name of that ID, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
