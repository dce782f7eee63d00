/*
 * Wraps the root of the select-loads-preferences content layout. The layout has no child views
 * bound by ID, so the binding carries only its ConstraintLayout root. Callers either inflate the
 * layout through the inflate overloads, which end in bind, or call bind on a view they already
 * have.
 */
package com.evdezo.addcarrier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdezo.addcarrier.R;

public final class ContentFragmentSelectLoadsPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentFragmentSelectLoadsPreferencesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFragmentSelectLoadsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentSelectLoadsPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching is done by addView only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.content_fragment_select_loads_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentSelectLoadsPreferencesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ContentFragmentSelectLoadsPreferencesBinding((ConstraintLayout) rootView);
  }
}
