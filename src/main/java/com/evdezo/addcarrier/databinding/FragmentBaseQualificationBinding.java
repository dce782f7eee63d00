/*
 * Binds the base qualification layout. The inflate overloads turn the layout resource into views,
 * and bind looks up five required children by ID under the FrameLayout root. bind hands them to
 * the private constructor, which stores them as public final fields. The instance only holds
 * references: it keeps no other state and does not change the views.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.evdezo.addcarrier.R;

public final class FragmentBaseQualificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout flContainerQualification;

  @NonNull
  public final LinearLayout llTermsAndConditions;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTermsAndConditions;

  private FragmentBaseQualificationBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull FrameLayout flContainerQualification,
      @NonNull LinearLayout llTermsAndConditions, @NonNull TextView tvSkip,
      @NonNull TextView tvTermsAndConditions) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flContainerQualification = flContainerQualification;
    this.llTermsAndConditions = llTermsAndConditions;
    this.tvSkip = tvSkip;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params built for a parent type.
   */
  @NonNull
  public static FragmentBaseQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent without
    // attaching. addView below does the attach, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_base_qualification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseQualificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first required view
    // not found, in the order checked here. Reaching the return means all five were found.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl_container_qualification;
      FrameLayout flContainerQualification = rootView.findViewById(id);
      if (flContainerQualification == null) {
        break missingId;
      }

      id = R.id.ll_terms_and_conditions;
      LinearLayout llTermsAndConditions = rootView.findViewById(id);
      if (llTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TextView tvTermsAndConditions = rootView.findViewById(id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      return new FragmentBaseQualificationBinding((FrameLayout) rootView, btnNext,
          flContainerQualification, llTermsAndConditions, tvSkip, tvTermsAndConditions);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // tv_skip passes the first three checks, breaks at the fourth, and reports the tv_skip name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
