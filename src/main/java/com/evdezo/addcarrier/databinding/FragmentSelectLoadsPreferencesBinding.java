/*
 * Holds the root CoordinatorLayout of the select-loads-preferences fragment layout, with no child
 * views bound by ID. Both inflate overloads end in bind, which only checks the view for null and
 * casts it.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.addcarrier.R;

public final class FragmentSelectLoadsPreferencesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentSelectLoadsPreferencesBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLoadsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLoadsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_loads_preferences, parent, false);
    if (attachToParent) {
      // Attaching happens here only on request. A true flag with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLoadsPreferencesBinding bind(@NonNull View rootView) {
    // The explicit check stops a null from reaching the cast. Casting null would succeed and yield
    // a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSelectLoadsPreferencesBinding((CoordinatorLayout) rootView);
  }
}
